package unnamed;

import android.app.Activity;

/** Leaves the app: closes every screen of the task. AppExitHelper is another name. */
public class ExitHelper {

    public static void exitApp(Activity activity) {
        activity.finishAffinity();
    }
}
