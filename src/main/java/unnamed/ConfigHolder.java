package unnamed;

import org.json.JSONObject;

/** The header sent with each pack of events (empty until filled). */
public class ConfigHolder {
    private final JSONObject header = new JSONObject();

    public int getCount() {
        return header.length();
    }

    public JSONObject getJson() {
        return header;
    }
}
