/*
 * Counts resumed activities: onResumed adds one to a set, onPaused removes it, and getCount
 * returns the set's size.
 */
package unnamed;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

/** The screens that are resumed now, told by BaseActivity's onResume/onPause. */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Because this is a set, resuming the same activity twice counts once; an onResumed with no
     * matching onPaused keeps the activity counted.
     */
    private final Set<Activity> resumed = new LinkedHashSet<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void onResumed(Activity activity) {
        resumed.add(activity);
    }

    public void onPaused(Activity activity) {
        resumed.remove(activity);
    }

    public int getCount() {
        return resumed.size();
    }
}
