package com.zenbevio.udp.udpsandbox;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenbevio.udp.udpsandbox";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "v2.0.1";
  public static final String DISTRIBUTE_URL = "https://distribute.dashboard.zenbevio.com";
}
