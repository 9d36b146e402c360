package unnamed;

/** Hears a job's start, end and cancellation. */
public abstract class EventCallbacks {
    public abstract void onStart();

    public abstract void onEnd();

    public abstract void onCancel();
}
