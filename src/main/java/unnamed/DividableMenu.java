/*
 * Menu whose implementations must supply setGroupDividerEnabled themselves.
 */
package unnamed;

import android.view.Menu;

public interface DividableMenu extends Menu {
    @Override
    void setGroupDividerEnabled(boolean enabled);
}
