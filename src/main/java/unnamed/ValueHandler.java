/*
 * Stores values in a shared map; each write locks the map itself so parallel loaders can add
 * entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Keeps loaded values by key. */
public class ValueHandler {
    public final Map<String, String> values = new HashMap<>();

    public static void handleValue(ValueHandler handler, String value, String key) {
        synchronized (handler.values) {
            handler.values.put(key, value);
        }
    }
}
