package unnamed;

public final class LockedResource<Z> implements q00<Z>, q70.f {
    public static final kb<LockedResource<?>> POOL = q70.a(20, new q70.d<LockedResource<?>>() {
        @Override
        public LockedResource<?> create() {
            return new LockedResource<>();
        }
    });
    public boolean isLocked;
    public q00<Z> resource;
    public boolean isRecycled;
    public final s70 stateVerifier = s70.b();

    public static <Z> LockedResource<Z> obtain(q00<Z> resource) {
        LockedResource<Z> result = (LockedResource) POOL.a();
        o70.a(result);
        result.init(resource);
        return result;
    }

    public final void init(q00<Z> resource) {
        this.isRecycled = false;
        this.isLocked = true;
        this.resource = resource;
    }

    @Override
    public Class<Z> b() {
        return this.resource.b();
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
    public s70 c() {
        return this.stateVerifier;
    }

    public final void release() {
        this.resource = null;
        POOL.release(this);
    }

    public synchronized void unlock() {
        this.stateVerifier.a();
        if (this.isLocked) {
            this.isLocked = false;
            // A recycle requested while locked is carried out now
            if (this.isRecycled) {
                a();
            }
        } else {
            throw new IllegalStateException("Already unlocked");
        }
    }

    @Override
    public synchronized void a() {
        this.stateVerifier.a();
        this.isRecycled = true;
        if (!this.isLocked) {
            this.resource.a();
            release();
        }
    }
}
