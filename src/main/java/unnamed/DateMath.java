package unnamed;

import java.text.DateFormat;
import java.util.Date;

/** Date helpers; a unit is a number of milliseconds (1 = milliseconds). */
public final class DateMath {
    private DateMath() {
    }

    /** Now. */
    public static Date now() {
        return new Date();
    }

    /** How many units date1 is after date2. */
    public static long span(Date date1, Date date2, int unit) {
        return (date1.getTime() - date2.getTime()) / unit;
    }

    /** The date that many units after date. */
    public static Date plus(Date date, long span, int unit) {
        return new Date(date.getTime() + span * unit);
    }

    public static String format(Date date, DateFormat format) {
        return AppConstants.formatDate(date, format);
    }
}
