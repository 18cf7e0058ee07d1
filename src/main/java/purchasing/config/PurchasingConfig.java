/*
 * Fixed purchasing settings. enabled is computed by a method call at class load, so unlike the
 * others it is not inlined.
 */
package purchasing.config;

public final class PurchasingConfig {
    public static final String packageName = "com.zenbevio.purchasing";
    public static final String logLevel = "debug";
    public static final int version = 1;
    public static final String sdkVersion = "1.0";
    public static final boolean enabled = Boolean.parseBoolean("true");
}
