package unnamed;

import android.content.Context;

/** What an API request says about the app that sends it: its package name. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getInfo(Context context) {
        return context.getPackageName();
    }
}
