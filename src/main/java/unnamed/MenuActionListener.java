package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Both callbacks get the menu first, then either a MenuItem or a MenuItemImpl.
 */
public interface MenuActionListener {

    void onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem);

    void onEntrySelected(MenuBuilder menuBuilder, MenuItemImpl entry);
}
