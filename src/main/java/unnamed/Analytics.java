package unnamed;

/** A named event with one value (a time): hands on to {@link EventTracker}. */
public final class Analytics {
    private Analytics() {
    }

    public static void event(String name, String value) {
        EventTracker.getInstance().trackProperty(name, name, value);
    }
}
