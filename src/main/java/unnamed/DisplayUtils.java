/*
 * Converts dp to pixels and reads the display size and status bar height from the given context's
 * resources; dp and dp2px both return dpToPx.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/** Sizes in pixels: dp conversion, display and status bar heights. DisplayUtil is another name. */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds dp times density: 16 dp at density 2.75 gives 44 px, and 10 dp at density 1.5
        // gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // The identifier is 0 when the platform has no status_bar_height dimension, so the height
        // falls back to 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
