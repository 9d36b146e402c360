package unnamed;

import android.util.Log;

/** The app's log: plain android.util.Log under one tag. ExtensionLogger, StatLogger and StatsLogger hand on to it. */
public class ExtensionLogger {
    public static final String TAG = "App";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void report(String msg) {
        info(msg);
    }
}
