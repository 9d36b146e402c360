package unnamed;

/** Hears how a request ended. */
public interface RequestListener<T> {
}
