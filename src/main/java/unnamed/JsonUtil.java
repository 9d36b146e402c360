/*
 * Parses JSON text into an org.json object, and copies every key of one object into another,
 * overwriting keys that both hold.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JsonUtil {

    public static JSONObject parse(String json) throws JSONException {
        return new JSONObject(json);
    }

    /** Copies every key of {@code from} into {@code into}. */
    public static void merge(JSONObject into, JSONObject from) {
        if (into == null || from == null) {
            return;
        }
        // Any JSONException ends the copy silently, and the keys copied so far stay in place.
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, from.get(key));
            }
        } catch (JSONException ignored) {
        }
    }
}
