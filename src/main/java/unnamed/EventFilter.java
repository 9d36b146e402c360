package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Events the embedded analytics drops, and timeouts that override RemoteConfig's (none unless set). */
public class EventFilter {
    public static final Set<String> filteredEvents = new HashSet<>();
    public static String foregroundValue;
    public static String backgroundValue;

    public static boolean isFiltered(String eventName) {
        return filteredEvents.contains(eventName);
    }

    public static String getForegroundValue() {
        return foregroundValue;
    }

    public static String getBackgroundValue() {
        return backgroundValue;
    }
}
