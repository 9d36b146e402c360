package unnamed;

/** Another name for {@link DateUtils}. */
public class DateParser extends DateUtils {

    public static long parse(String text, boolean withTime) {
        return parseToMillis(text, withTime);
    }
}
