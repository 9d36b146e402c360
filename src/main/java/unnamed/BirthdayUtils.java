package unnamed;

import java.util.Date;

/** What a birthday is shown with: its star sign ({@link ConstellationUtils}). */
public final class BirthdayUtils {
    private BirthdayUtils() {
    }

    public static String format(Date birthday) {
        return ConstellationUtils.getConstellation(birthday);
    }
}
