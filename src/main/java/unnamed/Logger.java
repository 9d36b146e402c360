package unnamed;

import android.util.Log;

/** The embedded analytics' log: messages only in debug mode (RemoteConfig.debugEnabled), warnings and errors always. */
public class Logger {
    private static final String TAG = "EmbedSDK";

    public static void log(String message) {
        if (RemoteConfig.debugEnabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void debug(String message) {
        if (RemoteConfig.debugEnabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** The AppLog engine's log line; hands on to {@link LogUtils}. */
    public static void log(String message, Throwable error) {
        LogUtils.log(message, error);
    }
}
