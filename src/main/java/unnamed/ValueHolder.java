/*
 * Holder for a value of type T that can be released; its Creator reports the value type and builds
 * a holder from an initial value.
 */
package unnamed;

public interface ValueHolder<T> {
    T get();

    void release();

    interface Creator<T> {
        Class<T> valueType();

        ValueHolder<T> create(T initVal);
    }

}
