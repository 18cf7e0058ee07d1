package app.billing.common;

public final class BuildConfig {
    public static final String VERSION_NAME = "v2.0.1";
    public static final boolean DEBUG_ENABLED = false;
    public static final String PACKAGE_NAME = "com.zenbevio.udp.sdk.common";
    public static final int SCHEMA_VERSION = 2;

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
}
