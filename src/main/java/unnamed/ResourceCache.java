package unnamed;

import com.bumptech.glide.load.Key;

/**
 * A cache of resource wrappers keyed by Glide keys, trimmable by size, that reports removed
 * entries to a listener.
 */
public interface ResourceCache {
    ResourceWrapper<?> get(Key key);

    ResourceWrapper<?> put(Key key, ResourceWrapper<?> resource);

    void clear();

    void trimToSize(int size);

    void setResourceRemovedListener(ResourceRemovedListener listener);

    public interface ResourceRemovedListener {
        void onResourceRemoved(ResourceWrapper<?> resource);
    }
}
