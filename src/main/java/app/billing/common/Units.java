package app.billing.common;

/**
 * Holds the scale factor used to convert between prices and micros.
 */
public class Units {

    /** Constant value for converting units to micro* units. */
    public static final long microsPerUnit = 1_000_000;
}
