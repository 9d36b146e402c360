/*
 * Reports whether an activity is a CountedActivity with a count above zero.
 */
package unnamed;

import android.app.Activity;

public class ActivityCheck {
    public static boolean isCounted(Activity activity) {
        return activity instanceof CountedActivity && ((CountedActivity) activity).getCount() > 0;
    }
}
