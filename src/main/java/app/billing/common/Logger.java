package app.billing.common;

import android.util.Log;

/**
 * Wrapper for the Android logging system to automatically tag and filter log messages from
 * the SDK. All SDK log messages will be emitted with the "prefix" value in the message body,
 * under the "tag" for easy filtering of the message stream.
 *
 * Additionally, messages with the "debug" level will only be emitted if the "enabled"
 * property is set to true.
 */
public class Logger {

  /**
   * Only debug output is gated; error, info and warn are always emitted.
   */
  private static boolean enabled = false;
  private static String prefix = "UDP";
  private static String tag = "UnityDistPlatform";

  private Logger() {
  }

  /**
   * Activate/deactivate the logger.
   *
   * @param enable if `true`, any message at the "debug" level will be emitted
   */
  public static void setEnabled(boolean enable) {
    enabled = enable;
  }

  /**
   * Configures the logger.
   *
   * @param enable        if `true`, any message at the "debug" level will be emitted
   * @param logcatTagName the tag under which the message will be emitted in the messages stream
   */
  public static void configure(boolean enable, String logcatTagName) {
    // Replaces the tag for all later messages but leaves the prefix unchanged.
    enabled = enable;
    tag = logcatTagName;
  }

  public static void debug(String message) {
    if (enabled) {
      // Formatting happens only when enabled, so disabled debug calls cost little.
      message = String.format("[%s] %s", prefix, message);
      Log.d(tag, message);
    }
  }

  public static void error(String message) {
    message = String.format("[%s] %s", prefix, message);
    Log.e(tag, message);
  }

  public static void info(String message) {
    message = String.format("[%s] %s", prefix, message);
    Log.i(tag, message);
  }

  public static void warn(String message) {
    message = String.format("[%s] %s", prefix, message);
    Log.w(tag, message);
  }

  /**
   * The prefix is applied to every later message at all levels.
   */
  public static void setPrefix(String p) {
    prefix = p;
  }
}
