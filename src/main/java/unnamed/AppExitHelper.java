package unnamed;

import android.app.Activity;

/** Another name for {@link ExitHelper}. */
public class AppExitHelper extends ExitHelper {

    public static void exit(Activity activity) {
        exitApp(activity);
    }
}
