package unnamed;

/** Holds the listener a {@link CallbackRunnable} reports to. */
public class CallbackOwner {
    public ResultListener listener;
}
