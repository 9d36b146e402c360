package unnamed;

import android.content.Context;
import android.os.SystemClock;

/** Guards against repeated taps. */
public final class ClickUtils {
    private static final long MIN_INTERVAL = 1000L;
    private static long lastClickTime;

    private ClickUtils() {
    }

    /** True when the previous click was less than a second ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }

    public static boolean isFastClick(Context context) {
        return isFastClick();
    }
}
