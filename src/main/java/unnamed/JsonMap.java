package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/** A map of values that prints itself as a JSON object. */
public class JsonMap extends LinkedHashMap<String, Object> {
    @Override
    public String toString() {
        return new JSONObject(this).toString();
    }
}
