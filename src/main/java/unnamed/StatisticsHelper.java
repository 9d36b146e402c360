package unnamed;

import android.app.Activity;

/** Starts the local event tracking from the main screen. */
public final class StatisticsHelper {
    private StatisticsHelper() {
    }

    public static void init(Activity activity) {
        EventTracker.getInstance().init();
    }
}
