package unnamed;

/**
 * A sized, typed resource handle that can be read and recycled.
 */
public interface ResourceWrapper<Z> {
    int getSize();

    Class<Z> getResourceClass();

    Z get();

    void recycle();
}
