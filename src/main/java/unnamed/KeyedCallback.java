/*
 * Binds a key to an AsyncLoader callback, passing each loaded string, that key and the owner to
 * ValueHandler.handleValue.
 */
package unnamed;

public class KeyedCallback implements AsyncLoader.Callback<String> {

    public final ValueHandler owner;
    public final String key;

    public KeyedCallback(ValueHandler owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onLoaded(String data) {
        ValueHandler.handleValue(owner, data, key);
    }
}
