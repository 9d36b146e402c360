package unnamed;

/** A queue of values: offer at the tail, poll at the head. */
public interface Queue<T> {
    boolean offer(T value);

    T poll();

    boolean isEmpty();

    void clear();
}
