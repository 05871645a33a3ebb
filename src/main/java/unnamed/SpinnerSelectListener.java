/*
 * Routes a spinner choice to one of several owners, casting owner by kind. A kind paired with the
 * wrong owner type fails with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telmerex.www.lottonumbers.Calcs;
import com.telmerex.www.lottonumbers.CardsCoinsFlip;
import com.telmerex.www.lottonumbers.MainActivity;
import com.telmerex.www.lottonumbers.Settings;
import com.telmerex.www.lottonumbers.ui.Probablity;
import com.telmerex.www.lottonumbers.ui.gallery.GalleryFragment;

/**
 * A choice in a spinner, by kind: 0 the formula (Calcs), 1 the animation, 2 the number order (the
 * settings page), 4 numbers or a user list, 5 the formula (the odds page), 6 the number order,
 * 7 a user list (the user lists page), 8 a user list.
 */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public SpinnerSelectListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // There is no case 3: kind 3, like any unlisted kind, reaches the default and is cast to
        // the activity version of UserCreate.
        switch (kind) {
            case 0:
                Calcs.selectEquation((Calcs) owner, position);
                break;
            case 1:
                ((CardsCoinsFlip) owner).selectedIndex = position;
                break;
            case 2:
                ((GalleryFragment) owner).orderIndex = position;
                break;
            case 4:
                ((MainActivity) owner).gameTypeId = position;
                // MainActivity gets both the index, in gameTypeId, and the item text, through
                // setGameMode.
                MainActivity.setGameMode((MainActivity) owner, parent.getItemAtPosition(position).toString());
                break;
            case 5:
                // Kinds 0 and 5 hand the position to static methods that take the owner as their
                // first argument.
                Probablity.applyMode((Probablity) owner, position);
                break;
            case 6:
                ((Settings) owner).selectedOrder = position;
                break;
            case 7:
                // Two UserCreate classes are in use, the ui page for kind 7 and the activity for
                // the default, hence the full names.
                com.telmerex.www.lottonumbers.ui.UserCreate page = (com.telmerex.www.lottonumbers.ui.UserCreate) owner;
                page.selectedIndex = position;
                // The page looks the name up in its own nameItems by position, while the default
                // reads the spinner's item text; both set selectedIndex first.
                com.telmerex.www.lottonumbers.ui.UserCreate.loadUserData(page, page.nameItems[position]);
                break;
            default:
                com.telmerex.www.lottonumbers.UserCreate activity = (com.telmerex.www.lottonumbers.UserCreate) owner;
                activity.selectedIndex = position;
                activity.loadData(parent.getItemAtPosition(position).toString());
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
