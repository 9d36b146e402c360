package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app between foreground and background for the embedded analytics: on going to the
 * background it hands the seconds spent in the foreground to AnalyticsManager.flushPending, on coming
 * back the seconds spent in the background to flushExpired.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private int started;
    private long since = System.currentTimeMillis();

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            long now = System.currentTimeMillis();
            AnalyticsManager.flushExpired(activity, (now - since) / 1000);
            since = now;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            long now = System.currentTimeMillis();
            AnalyticsManager.flushPending(activity, (now - since) / 1000);
            since = now;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
