package unnamed;

import java.text.DateFormat;
import java.util.Date;

/** Dates of the date pickers and profiles (AppConstants' formats). DateParser and DateUtil hand on to it. */
public class DateUtils {
    public static final DateFormat DATE_PATTERN = AppConstants.DATE_FORMAT;

    /** The text's time in milliseconds (with a time of day when {@code withTime}); 0 when it does not parse. */
    public static long parseToMillis(String text, boolean withTime) {
        Date date = parse(text, withTime ? AppConstants.DATE_TIME_FORMAT : AppConstants.DATE_FORMAT);
        return date == null ? 0 : date.getTime();
    }

    /** The date in the text, or null when it does not parse. */
    public static Date parse(String text, DateFormat format) {
        return AppConstants.parseDate(text, format);
    }
}
