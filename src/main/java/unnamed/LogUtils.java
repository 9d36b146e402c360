package unnamed;

import android.util.Log;

/** The AppLog engine's log: messages in debug mode, errors always. */
public class LogUtils {
    private static final String TAG = "AppLog";
    public static boolean debugEnabled;
    /** Whether A/B test logs are collected (from the server's config). */
    public static boolean logCollectEnabled = true;

    public static void log(String message, Throwable error) {
        if (error != null) {
            Log.e(TAG, String.valueOf(message), error);
        } else if (debugEnabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
