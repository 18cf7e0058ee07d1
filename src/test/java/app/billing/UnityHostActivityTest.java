/*
 * Checks that the test application is an SdkApplication, and that setting up UnityHostActivity
 * makes it UnityPlayer.currentActivity and runs UdpChannelProvider.onCreate once, as counted by
 * that provider's static created field.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.udp.UdpChannelProvider;

@RunWith(RobolectricTestRunner.class)
public class UnityHostActivityTest {
    @Test
    public void launcherActivityBecomesUnitysCurrentActivityAndForwardsOnCreateToTheChannelsProvider() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SdkApplication);

        UnityHostActivity activity = Robolectric.buildActivity(UnityHostActivity.class).setup().get();

        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(1, UdpChannelProvider.created);
    }
}
