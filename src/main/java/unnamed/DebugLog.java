package unnamed;

import android.util.Log;

/** Debug log lines under a tag. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
