package unnamed;

public class AsyncLoader {
    /** Gets the loaded value. */
    public interface Callback<T> {
        void onLoaded(T data);
    }
}
