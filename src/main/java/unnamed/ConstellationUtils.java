package unnamed;

import java.util.Calendar;
import java.util.Date;

/** The star sign of a birth date. ConstellationUtil and BirthdayUtils hand on to it. */
public class ConstellationUtils {
    /** The day of each month from which the next sign starts (Capricorn runs to Jan 19). */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /** Sign names from Capricorn, the hidden texts of the app. */
    private static final String[] NAMES = {
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""),
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get(""),
            Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};

    /** The sign's name, or "" without a date. */
    public static String getConstellation(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int index = calendar.get(Calendar.DAY_OF_MONTH) < START_DAYS[month] ? month : month + 1;
        return NAMES[index % 12];
    }
}
