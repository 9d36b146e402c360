package unnamed;

/** A periodic job of the AppLog engine: its name, interval, retry delays, whether it needs the network, and its work. */
public abstract class BaseWorker {
    public final AppContext appContext;
    /** When the job last ran (ms). */
    public long lastTime;

    public BaseWorker(AppContext appContext, long lastTime) {
        this.appContext = appContext;
        this.lastTime = lastTime;
    }

    public abstract String getTaskName();

    public abstract long getInterval();

    public abstract long[] getRetryIntervals();

    public abstract boolean isEnabled();

    /** Does the job once; true when it is done until its next interval. */
    public abstract boolean execute() throws Exception;
}
