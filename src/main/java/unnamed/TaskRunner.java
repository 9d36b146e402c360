package unnamed;

/** Runs short background jobs off the main thread, on {@link ThreadUtils}' background pool. */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        ThreadUtils.runInBackground(task);
    }
}
