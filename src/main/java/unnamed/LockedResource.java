/*
 * Wraps a Glide Resource so that it can't be recycled while locked, reusing wrappers from a
 * thread-safe pool of up to 20. obtain takes a wrapper and locks it. Calling recycle while locked
 * only records the request. unlock then carries it out, recycling the inner resource and returning
 * the wrapper to the pool.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    /**
     * FactoryPools creates a new wrapper when the pool is empty. Wrappers released once 20 are
     * already pooled are dropped.
     */
    public static final Pools.Pool<LockedResource<?>> POOL = FactoryPools.threadSafe(20, new FactoryPools.Factory<LockedResource<?>>() {
        @Override
        public LockedResource<?> create() {
            return new LockedResource<>();
        }
    });
    public boolean isLocked;
    public Resource<Z> resource;
    public boolean isRecycled;
    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
        LockedResource<Z> result = (LockedResource) POOL.acquire();
        Preconditions.checkNotNull(result);
        result.init(resource);
        return result;
    }

    public final void init(Resource<Z> resource) {
        this.isRecycled = false;
        this.isLocked = true;
        this.resource = resource;
    }

    @Override
    public Class<Z> getResourceClass() {
        return this.resource.getResourceClass();
    }

    @Override
    public Z get() {
        return this.resource.get();
    }

    @Override
    public int getSize() {
        return this.resource.getSize();
    }

    @Override
    public StateVerifier getVerifier() {
        return this.stateVerifier;
    }

    public final void release() {
        // The reference is cleared before pooling so that a pooled wrapper does not keep the old
        // resource reachable.
        this.resource = null;
        POOL.release(this);
    }

    public synchronized void unlock() {
        this.stateVerifier.throwIfRecycled();
        if (this.isLocked) {
            this.isLocked = false;
            // A recycle requested while locked is carried out now
            if (this.isRecycled) {
                recycle();
            }
        } else {
            // Calling unlock twice is a caller error.
            throw new IllegalStateException("Already unlocked");
        }
    }

    @Override
    public synchronized void recycle() {
        this.stateVerifier.throwIfRecycled();
        this.isRecycled = true;
        if (!this.isLocked) {
            this.resource.recycle();
            release();
        }
    }
}
