/*
 * Pending clean-up jobs in a public list guarded by its own monitor; shouldCleanUp tests for work
 * and cleanUp drains it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Clean-up jobs waiting to run on a {@link CleanupThread}. */
public class CleanupManager {
    public final List<Runnable> jobs = new ArrayList<>();

    public static boolean shouldCleanUp(CleanupManager manager) {
        synchronized (manager.jobs) {
            return !manager.jobs.isEmpty();
        }
    }

    public static void cleanUp(CleanupManager manager) {
        List<Runnable> jobs;
        synchronized (manager.jobs) {
            // Jobs are copied and cleared under the lock but run outside it, so a job may add new
            // jobs; those wait for the next cleanUp.
            jobs = new ArrayList<>(manager.jobs);
            manager.jobs.clear();
        }
        for (Runnable job : jobs) {
            job.run();
        }
    }
}
