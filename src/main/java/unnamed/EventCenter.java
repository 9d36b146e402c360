package unnamed;

/** Another name for the app's {@link EventBus}. */
public final class EventCenter {
    private EventCenter() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
