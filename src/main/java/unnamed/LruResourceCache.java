/*
 * Glide memory cache keyed by Key and sized by each resource's own getSize. It reports evicted
 * resources to the registered listener and trims itself when the system signals memory pressure.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public class LruResourceCache extends LruCache<Key, Resource<?>> implements MemoryCache {
    public MemoryCache.ResourceRemovedListener listener;

    public LruResourceCache(long size) {
        super(size);
    }

    @Override
    public int getSize(Resource<?> resource) {
        return resource == null ? super.getSize(null) : resource.getSize();
    }

    @Override
    public void onItemEvicted(Key key, Resource<?> resource) {
        if (this.listener != null && resource != null) {
            this.listener.onResourceRemoved(resource);
        }
    }

    @Override
    public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void trimMemory(int i) {
        // Example: level 40 and above clears everything. Level 15, or 20 to 39, trims the entries
        // down to half the maximum, so a 100 MB cache keeps at most 50 MB. Any other level leaves
        // the cache unchanged.
        if (i >= 40) {
            clearMemory();
        } else if (i >= 20 || i == 15) {
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public Resource<?> remove(Key key) {
        return super.remove(key);
    }
}
