package unnamed;

/** A collection of values. */
public interface BaseCollection<T> {
}
