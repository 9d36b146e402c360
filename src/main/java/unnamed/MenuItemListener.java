package unnamed;

import android.view.MenuItem;

/**
 * Receives separate press and release callbacks for each menu item.
 */
public interface MenuItemListener {
    public void onMenuItemPressed(l4 menu, MenuItem item);
    public void onMenuItemReleased(l4 menu, MenuItem item);
}
