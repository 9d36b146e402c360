package unnamed;

import android.app.Activity;

/** Activity actions. ActivityUtils is another name. */
public class ActivityHelper {

    /** Sends the app to the background instead of closing the screen. */
    public static void moveToBack(Activity activity) {
        activity.moveTaskToBack(true);
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
