package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date formats and the date helpers the app formats and parses with. */
public final class AppConstants {
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat DATE_PATTERN = DATE_FORMAT;
    public static final DateFormat DAY_PATTERN = DATE_FORMAT;
    public static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private AppConstants() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Today as DATE_FORMAT text. */
    public static String currentDate() {
        return formatDate(DATE_FORMAT);
    }

    public static String formatDate(DateFormat format) {
        return formatDate(new Date(), format);
    }

    public static String formatToday(DateFormat format) {
        return formatDate(format);
    }

    public static String formatDate(long millis, DateFormat format) {
        return formatDate(new Date(millis), format);
    }

    public static String formatDate(Date date, DateFormat format) {
        synchronized (format) {
            return format.format(date);
        }
    }

    public static String format(Date date, DateFormat format) {
        return formatDate(date, format);
    }

    public static String formatTime(long millis) {
        return formatDate(millis, DATE_TIME_FORMAT);
    }

    /** The date in the text, or null when it does not parse. */
    public static Date parseDate(String text, DateFormat format) {
        try {
            synchronized (format) {
                return format.parse(text);
            }
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The text's time in the pattern, in units of {@code unitMillis} milliseconds; -1 when it does not parse. */
    public static long parseMillis(String text, String pattern, int unitMillis) {
        Date date = parseDate(text, new SimpleDateFormat(pattern, Locale.getDefault()));
        return date == null ? -1 : date.getTime() / unitMillis;
    }
}
