/*
 * Puts prefix before the int's decimal text; concat(-5, "0") gives "0-5".
 */
package unnamed;

/** Joins a number to the text put before it: concat(5, "0") gives "05". */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(final int i, final String prefix) {
        return prefix + i;
    }
}
