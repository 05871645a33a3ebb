/*
 * Exposes one shared box holding Long.MIN_VALUE, built once at class initialization.
 */
package unnamed;

public abstract class TimestampConstants {

    public static final TimestampBox minTimestamp = makeBox(Long.MIN_VALUE);

    private static TimestampBox makeBox(long value) {
        TimestampBox box = new TimestampBox(0);
        box.value = value;
        return box;
    }
}
