package unnamed;

import java.text.DateFormat;

/** Another name for the app's time formats ({@link AppConstants}): DEFAULT_PATTERN = DATE_TIME_FORMAT. */
public final class TimeFormatter {
    public static final DateFormat DEFAULT_PATTERN = AppConstants.DATE_TIME_FORMAT;

    private TimeFormatter() {
    }
}
