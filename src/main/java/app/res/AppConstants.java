/*
 * Holds fixed build settings: the package name, a debug build type and flag, and the version code
 * and name.
 */
package app.res;

public final class AppConstants {
  public static final String PACKAGE_NAME = "com.vorbisdemo";
  public static final String BUILD_TYPE = "debug";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
