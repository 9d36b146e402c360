package unnamed;

import java.util.Date;

/** Another name for {@link ConstellationUtils}. */
public class ConstellationUtil extends ConstellationUtils {

    public static String fromDate(Date date) {
        return getConstellation(date);
    }
}
