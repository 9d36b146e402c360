/*
 * Offers DisplayUtils' pixel helpers without a context argument: every method fetches the
 * application context from ContextHelper and calls the inherited context version.
 */
package unnamed;

import android.content.Context;

/** {@link DisplayUtils} for callers without a context: the application's. */
public class DisplayUtil extends DisplayUtils {

    private static Context context() {
        return ContextHelper.getContext();
    }

    public static int dp(float dp) {
        return dpToPx(context(), dp);
    }

    public static int getScreenWidth() {
        return getDisplayWidth(context());
    }

    public static int getScreenHeight() {
        return getDisplayHeight(context());
    }

    public static int getStatusBarHeight() {
        // The argument is a Context, so this resolves to the inherited getStatusBarHeight(Context)
        // overload rather than calling itself.
        return getStatusBarHeight(context());
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int statusBarHeight() {
        return getStatusBarHeight();
    }
}
