/*
 * Selects an application-level extension from the CHANNEL_NAME metadata and passes the
 * Application's creation on to it. initialize creates the extension only on its first call and
 * keeps it in a static field. Later calls reuse it and call onApplicationCreate again each time.
 * The choice of provider is left to ProviderFactory.
 */
package app.billing;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import app.billing.common.Logger;
import app.platform.PlatformUtils;
import provider.ApplicationExtension;
import provider.ProviderFactory;

public class UdpInitializer {

    // Member
    // region
    static ApplicationExtension provider;

    //endregion

    //region public APIs

    /**
     * SDK initialization from the application
     *
     * @param application Application
     */
    public static void initialize(Application application) {
        if (provider == null) {
            provider = createProvider(application.getApplicationContext());
        }
        provider.onApplicationCreate(application);
    }
    //endregion

    // Helpers
    //region

    private static ApplicationExtension createProvider(Context context) {
        String channelName;
        try {
            channelName = PlatformUtils.getMetaDataValue(context, "CHANNEL_NAME");
            if (PlatformUtils.isEmpty(channelName)) {
                Logger.error("Cannot select provider");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Cannot select provider");
            // When the metadata is missing, an anonymous extension that overrides nothing is
            // returned, so initialize still completes.
            return new ApplicationExtension() {};
        }
        return ProviderFactory.loadApplicationExtension(channelName);
    }
    //endregion
}
