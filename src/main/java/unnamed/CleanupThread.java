/*
 * Thread whose run cleans up owner only when CleanupManager.shouldCleanUp reports it is needed.
 */
package unnamed;

public class CleanupThread extends Thread {
    public final CleanupManager owner;

    public CleanupThread(CleanupManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (CleanupManager.shouldCleanUp(owner)) {
            CleanupManager.cleanUp(owner);
        }
    }
}
