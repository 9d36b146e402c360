/*
 * Runnable that, when run, hands a fixed result code to the owner's listener as it is at run time,
 * and does nothing if none is set.
 */
package unnamed;

public class CallbackRunnable implements Runnable {

    public final CallbackOwner owner;
    public final int resultCode;

    public CallbackRunnable(CallbackOwner owner, int resultCode) {
        this.owner = owner;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        ResultListener listener = this.owner.listener;
        if (listener != null) {
            listener.onResult(this.resultCode);
        }
    }
}
