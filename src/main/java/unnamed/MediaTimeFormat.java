package unnamed;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

public class MediaTimeFormat {

    /** The date of a modification time in seconds, in the device's date format. */
    public static String formatDate(Context context, long seconds) {
        return android.text.format.DateFormat.getDateFormat(context).format(new Date(seconds * 1000));
    }

    /** A duration in ms as m:ss (h:mm:ss from an hour). */
    public static String formatDuration(long durationMs) {
        long s = durationMs / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
