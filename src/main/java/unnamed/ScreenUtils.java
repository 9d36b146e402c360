package unnamed;

import android.content.Context;

/** {@link DisplayUtils} under the names the gift panel calls: screen height and status bar height. */
public class ScreenUtils extends DisplayUtils {

    public static int getScreenHeight(Context context) {
        return getDisplayHeight(context);
    }

    public static int getBarHeight(Context context) {
        return getStatusBarHeight(context);
    }
}
