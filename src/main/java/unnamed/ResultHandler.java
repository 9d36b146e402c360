/*
 * Base result handler whose dispatch methods forward to abstract callbacks.
 */
package unnamed;

public abstract class ResultHandler<T> {
    public void dispatchSuccess(T data) {
        onSuccess(data);
    }
    /**
     * For code 1100 the caller's message is replaced with a fixed string.
     */
    public void dispatchError(int t, int i2, String str) {
        if (i2 == 1100) {
            str = Strings.get("");
        }
        onError(t, i2, str);
    }
    public abstract void onError(int t, int i2, String str);

    public abstract void onSuccess(T data);
}
