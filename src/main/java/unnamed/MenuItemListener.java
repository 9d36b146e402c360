/*
 * Receives press and release events for a menu item and its owning menu.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemListener {
    public void onMenuItemPressed(MenuBuilder menu, MenuItem item);
    public void onMenuItemReleased(MenuBuilder menu, MenuItem item);
}
