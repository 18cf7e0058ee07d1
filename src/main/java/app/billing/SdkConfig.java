/*
 * Compile-time constants for the SDK build. Static final strings, booleans and ints are inlined
 * into their callers, so changing one means rebuilding those callers.
 */
package app.billing;

public final class SdkConfig {

    public static final String dashboardUrl = "https://distribute.dashboard.zenbevio.com";

    public static final String sdkVersion = "v2.1.6";

    public static final String buildType = "release";

    public static final String defaultChannel = "";

    public static final boolean testMode = false;

    public static final String udpPackageName = "com.zenbevio.udp.sdk";

    public static final int apiLevel = 8;
}
