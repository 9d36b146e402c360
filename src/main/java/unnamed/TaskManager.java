package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Runs {@link AsyncRequestTask}s: a started task makes its result view and executes; a stopped one is cancelled. */
public class TaskManager {
    public final List<AsyncRequestTask> running = new ArrayList<>();

    public void startTask(AsyncRequestTask task) {
        if (!running.contains(task)) {
            running.add(task);
            task.ensureResult();
            task.execute();
        }
    }

    public void stopTask(AsyncRequestTask task) {
        if (running.remove(task)) {
            task.onCancel();
        }
    }
}
