/*
 * Writes a spinner's chosen position into a Passwords activity field and runs nothing else.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telmerex.www.lottonumbers.Passwords;

/** The password screen's spinners: kind 0 the length, kind 1 how many. */
public final class PasswordsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Passwords activity;
    public final int kind;

    public PasswordsSpinnerListener(Passwords activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only kind 0 writes lengthIndex; every other kind writes quantityIndex. The position is
        // stored, not the item text, so it indexes the spinner's own list.
        if (kind == 0) {
            activity.lengthIndex = position;
        } else {
            activity.quantityIndex = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
