package unnamed;

import java.text.DateFormat;
import java.util.Date;

/** Date helpers; a unit is a number of milliseconds (1 = milliseconds). */
public final class q11 {
    private q11() {
    }

    /** Now. */
    public static Date a() {
        return new Date();
    }

    /** How many units date1 is after date2. */
    public static long a(Date date1, Date date2, int unit) {
        return (date1.getTime() - date2.getTime()) / unit;
    }

    /** The date that many units after date. */
    public static Date a(Date date, long span, int unit) {
        return new Date(date.getTime() + span * unit);
    }

    public static String a(Date date, DateFormat format) {
        return AppConstants.formatDate(date, format);
    }
}
