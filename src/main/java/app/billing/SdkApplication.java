/*
 * Application subclass that runs UdpInitializer.initialize with itself after the base onCreate
 * completes.
 */
package app.billing;

import android.app.Application;

public class SdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        UdpInitializer.initialize(this);

    }
}
