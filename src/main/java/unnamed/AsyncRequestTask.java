/*
 * Abstract base for a task tied to an Activity and a TaskManager, where subclasses supply
 * createResult, execute and isReady. start and stop hand the task itself to the manager.
 * ensureResult builds the result view on first use and then returns the same instance.
 */
package unnamed;

import android.app.Activity;

public abstract class AsyncRequestTask {
    public Activity activity;
    public TaskManager manager;
    public ItemView result;

    public abstract ItemView createResult();

    public abstract void execute();

    public abstract boolean isReady();

    public AsyncRequestTask(Activity activity, TaskManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public ItemView getResult() {
        return this.result;
    }

    public ItemView ensureResult() {
        if (this.result == null) {
            this.result = createResult();
        }
        return this.result;
    }

    public void onCancel() {
    }

    public void start() {
        this.manager.startTask(this);
    }

    public void stop() {
        this.manager.stopTask(this);
    }

    /**
     * The listener is ignored and this task is returned unchanged.
     */
    public AsyncRequestTask withListener(CountedActivity listener) {
        return this;
    }
}
