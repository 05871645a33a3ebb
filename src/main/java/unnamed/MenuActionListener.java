package unnamed;

import android.view.MenuItem;

/**
 * Both callbacks get the ow instance first, then either a MenuItem or a MenuEntry.
 */
public interface MenuActionListener {

    void onMenuItemClick(ow menuBuilder, MenuItem menuItem);

    void onEntrySelected(ow menuBuilder, MenuEntry entry);
}
