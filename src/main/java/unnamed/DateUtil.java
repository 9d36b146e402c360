package unnamed;

/** Another name for {@link DateUtils}. */
public class DateUtil extends DateParser {
}
