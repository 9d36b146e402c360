package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * One level of a chain of key-value stores: each store writes its own copy and hands removals on to
 * the next one. Deferred writes go through the handler.
 */
public abstract class CacheStore {
    public CacheStore next;
    public Handler handler = new Handler(Looper.getMainLooper());

    public abstract void remove(String key);

    public abstract void put(String key, String value);

    public abstract void putArray(String key, String[] value);

    public abstract String get(String key);

    public abstract String[] getArray(String key);
}
