/*
 * Re-exports the app_name string resource id as a constant; neither class can be instantiated.
 */
package app.billing;

public final class AppResources {

    private AppResources() {
    }

    /**
     * String values.
     */
    public static final class StringResources {
        public static final int app_name = R.string.app_name;

        private StringResources() {

        }
    }
}
