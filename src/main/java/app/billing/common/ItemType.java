package app.billing.common;

import java.util.Locale;

/** Defines the recognized item types. */
public enum ItemType {
  inapp,
  subs;

  /**
   * Safely returns current enum value from the input string.
   *
   * @param input Should be either "inapp", "IAP", or "subs".
   * @return "inapp", or "subs".
   * @throws IllegalArgumentException
   */
  public static String parse(String input) throws IllegalArgumentException {
    // "IAP" is an accepted alias for inapp, matched case-insensitively.
    if ("IAP".equalsIgnoreCase(input)) {
      input = "inapp";
    }
    // English locale avoids Turkish dotless-i lowercasing; unknown input throws
    // IllegalArgumentException, and null throws NullPointerException.
    return ItemType.valueOf(input.toLowerCase(Locale.ENGLISH)).name();
  }
}
