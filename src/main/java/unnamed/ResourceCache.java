package unnamed;

public interface ResourceCache {
    ResourceWrapper<?> get(uy key);

    ResourceWrapper<?> put(uy key, ResourceWrapper<?> resource);

    void clear();

    void trimToSize(int size);

    void setResourceRemovedListener(ResourceRemovedListener listener);

    public interface ResourceRemovedListener {
        void onResourceRemoved(ResourceWrapper<?> resource);
    }
}
