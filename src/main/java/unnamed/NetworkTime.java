/*
 * Keeps a static clock correction. refresh connects to a resolved URL, reads the response's Date
 * header and stores an offset computed by DateMath from the local and server times.
 * getCurrentDate, getCurrentTimeMillis and formatNow apply that offset to the local clock.
 * offsetMillis starts at 0.
 */
package unnamed;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.Date;

public class NetworkTime {
    public static long offsetMillis;

    public static long setOffset(long offset) {
        NetworkTime.offsetMillis = offset;
        return offset;
    }

    public static long getCurrentTimeMillis() {
        return getCurrentDate().getTime();
    }

    public static void refresh() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(StringResolver.resolve("")).openConnection();
                    connection.connect();
                    long date = connection.getDate();
                    // URLConnection.getDate returns 0 when the response has no Date header, so the
                    // previous offset is kept.
                    if (date <= 0L) {
                        NetworkTime.asBoolean(false);
                        return;
                    }
                    Date serverDate = new Date(date);
                    NetworkTime.setOffset(DateMath.span(DateMath.now(), serverDate, 1));
                    NetworkTime.asBoolean(true);
                } catch (Exception e) {
                    NetworkTime.asBoolean(false);
                    e.printStackTrace();
                }
            }
        });
    }

    public static Date getCurrentDate() {
        // Subtracts the stored offset by adding its negation.
        return DateMath.plus(DateMath.now(), offsetMillis * -1L, 1);
    }

    public static String formatNow(DateFormat dateFormat) {
        return DateMath.format(getCurrentDate(), dateFormat);
    }

    public static boolean asBoolean(boolean v) {
        return v;
    }
}
