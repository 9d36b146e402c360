package unnamed;

/** Receives a permission request's outcome. */
public interface PermissionCallback<T> {
    void accept(T result);
}
