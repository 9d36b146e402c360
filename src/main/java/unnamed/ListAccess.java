/*
 * Collection contract adding indexOf, which maps an int value to an int index.
 */
package unnamed;

public interface ListAccess<T> extends BaseCollection<T> {
    int indexOf(int value);
}
