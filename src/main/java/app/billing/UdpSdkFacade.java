/*
 * Forwards activity lifecycle events to a channel provider held in a static field. The provider is
 * resolved when the class is first used, from the CHANNEL_NAME metadata of
 * UnityPlayer.currentActivity at that moment. setProvider can replace it at any later point.
 */
package app.billing;

import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import app.billing.common.Logger;
import app.platform.PlatformUtils;
import provider.ChannelProvider;
import provider.ProviderFactory;

public class UdpSdkFacade {
    /**
     * Runs once per class load; each lifecycle method then calls this provider directly.
     */
    private static ChannelProvider provider = createProvider();

    public static void onCreate() {
        provider.onCreate();
    }

    public static void onStart() {
        provider.onStart();
    }

    public static void onResume() {
        provider.onResume();
    }

    public static void onPause() {
        provider.onPause();
    }

    public static void onStop() {
        provider.onStop();
    }

    public static void onDestroy() {
        provider.onDestroy();
    }

    public static void onRestart() {
        provider.onRestart();
    }

    private static ChannelProvider createProvider() {
        String channelName;
        try {
            channelName = PlatformUtils.getMetaDataValue(UnityPlayer.currentActivity, "CHANNEL_NAME");
            if (PlatformUtils.isEmpty(channelName)) {
                Logger.error("Cannot select provider");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Cannot select provider");
            // When the metadata is missing, a provider that overrides nothing is used.
            return new ChannelProvider() {};
        }
        return ProviderFactory.loadChannelProvider(channelName);
    }

    public static void setProvider(ChannelProvider serviceProvider) {
        provider = serviceProvider;
    }
}
