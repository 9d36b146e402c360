package unnamed;

/** Another name for the app's {@link EventBus}. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
