/*
 * Fills a static lookup table once, at class initialization, giving case numbers 1 to 8 to slots 0
 * to 7 in a fixed order; for example, slot 4 gets 1 and slot 0 gets 2.
 */
package unnamed;

// Maps enum ordinals to the case indices used by a switch statement.
public abstract class EnumSwitchMap {

    /**
     * The table's length comes from the EnumSupport call, and any slot past 7 keeps the default 0.
     */
    public static final int[] mapping = new int[EnumSupport.values(8).length];

    static {
        try {
            mapping[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
