package unnamed;

/** The app's {@link EventBus} under its short names: d() = getDefault, a = post, b = register, c = unregister. */
public final class tj1 {
    private static final tj1 INSTANCE = new tj1();

    public static tj1 d() {
        return INSTANCE;
    }

    public void a(Object event) {
        EventBus.getDefault().post(event);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void c(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
