/*
 * Gives the app one main-thread Handler and one shared background pool; the runOnMain forms differ
 * only in whether a task may run at once on the calling thread or is always queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Main-thread posting and a background executor. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads on demand and reuses idle ones, so a task never waits for a
     * free thread.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        // Only pending posts of this same Runnable instance are removed; a null task is ignored.
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * Unlike the one-argument form, this always posts, even on the main thread and even with delay
     * 0.
     */
    public static void runOnMain(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    public static void runOnUiThread(Runnable task) {
        runOnMain(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
