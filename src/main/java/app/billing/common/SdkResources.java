/*
 * Re-exports the app_name string resource id as a constant; neither class can be instantiated.
 */
package app.billing.common;

public final class SdkResources {

    private SdkResources() {
    }

    /**
     * String values.
     */
    public static final class SdkStringResources {
        public static final int app_name = R.string.app_name;

        private SdkStringResources() {

        }
    }
}
