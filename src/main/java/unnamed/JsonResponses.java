/*
 * Builds small JSON strings with a status field and a message field, and toErrorJson fixes the
 * status at -1. JSONException is swallowed, so whatever was put before the failure is still
 * serialized and returned.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponses {
    public static String toStatusJson(int status, String message) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("status", status);
            payload.put("message", message);
        } catch (JSONException ignored) {
        }
        return payload.toString();
    }

    public static String toErrorJson(String message) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("status", -1);
            payload.put("message", message);
        } catch (JSONException ignored) {
        }
        return payload.toString();
    }
}
