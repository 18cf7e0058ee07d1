package app.billing;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.ChannelProvider;

@RunWith(RobolectricTestRunner.class)
public class UnityHostActivityTest {
    @Test
    public void launcherActivityBecomesUnitysCurrentActivityAndForwardsOnCreate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SdkApplication);
        boolean[] created = new boolean[1];
        UdpSdkFacade.setProvider(new ChannelProvider() {
            @Override
            public void onCreate() {
                created[0] = true;
            }
        });

        UnityHostActivity activity = Robolectric.buildActivity(UnityHostActivity.class).setup().get();

        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(created[0]);
    }
}
