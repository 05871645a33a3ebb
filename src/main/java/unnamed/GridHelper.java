/*
 * Holds stateless static helpers the Sudoku screen calls while laying out keys and counts. Two set
 * a cell's background from a drawable resource and then either fetch the next view or cap a
 * picker; two build strings.
 */
package unnamed;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Small steps the Sudoku screen repeats while it lays out the symbol keys and the counts. */
public final class GridHelper {

    private GridHelper() {
    }

    /** Gives the cell the drawable as its background and returns the view with the next id. */
    public static Object applyBackgroundAndFind(Activity activity, int drawable, TextView cell, int nextId) {
        cell.setBackground(ContextCompat.getDrawable(activity, drawable));
        // The view is returned as Object, so the caller casts it; an id not in the activity's
        // layout gives null.
        return activity.findViewById(nextId);
    }

    /** Gives the last cell the drawable as its background and sets the picker's maximum. */
    public static void applyBackgroundAndSetMax(Activity activity, int drawable, TextView cell, NumberPicker picker, int max) {
        cell.setBackground(ContextCompat.getDrawable(activity, drawable));
        // Lowering the maximum also pulls a larger current value down to it.
        picker.setMaxValue(max);
    }

    /** Appends a label, its count, the next label and its count. */
    public static void appendAll(StringBuilder buffer, String label, String count, String label2, String count2) {
        buffer.append(label).append(count).append(label2).append(count2);
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
