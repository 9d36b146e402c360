/*
 * Receives a single integer result code.
 */
package unnamed;

public interface ResultListener {
    void onResult(int resultCode);
}
