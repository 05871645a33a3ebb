/*
 * Passes a Home page spinner choice, with the chosen item text, to HomeFragment's static helpers.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telmerex.www.lottonumbers.ui.home.HomeFragment;

/**
 * The Home page's spinners: kind 0 picks numbers or a user list, kind 1 opens a saved game
 * (position 0 is the "--Saved files--" placeholder).
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final HomeFragment fragment;
    public final int kind;

    public SpinnerItemListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The text is read before the branch because both kinds use it.
        String item = parent.getItemAtPosition(position).toString();
        if (kind == 0) {
            fragment.gameType = position;
            HomeFragment.applyOptionType(fragment, item);
        } else if (position > 0) {
            HomeFragment.loadSavedGame(fragment, item);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
