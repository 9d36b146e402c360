/*
 * Polls network availability on its own thread once a second until the device is online or the
 * time limit passes. It then sends 1 or 0 through the handler, so the answer arrives on that
 * handler's thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/** Waits up to a time limit for a network, checking each second; then tells the handler (what 1: online, 0: not). */
public class NetworkChecker {
    private final Context context;
    private final Handler handler;
    private final long timeoutMillis;

    public NetworkChecker(Context context, Handler handler, long timeoutMillis) {
        this.context = context;
        this.handler = handler;
        this.timeoutMillis = timeoutMillis;
    }

    public void check() {
        new Thread(() -> {
            long end = System.currentTimeMillis() + timeoutMillis;
            boolean online = PayUtils.checkNetworkAvailable(context, false);
            // Being online at the first check skips the loop. With a 3000 ms limit and no network,
            // about three more checks run before 0 is sent.
            while (!online && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    // An interrupt stops the waiting and reports what the last check found.
                    break;
                }
                online = PayUtils.checkNetworkAvailable(context, false);
            }
            handler.sendEmptyMessage(online ? 1 : 0);
        }).start();
    }
}
