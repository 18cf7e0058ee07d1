package provider;

import android.app.Application;

/**
 * Extension class for channel-specific logic
 *
 */
public abstract class ApplicationExtension {

    /**
     * @param application application instance
     */
    public void onApplicationCreate(Application application) {
    }
}
