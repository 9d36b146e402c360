package unnamed;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;

/** Request helpers of the AppLog engine's config fetch. */
public class ApiUtils {
    /** The query parameters kept when building a request URL. */
    public static final String[] PARAM_KEYS = {"aid", "version_code", "device_platform", "os_version", "device_model", "cdid"};

    /** Keeps only the listed query parameters of a URL. */
    public static String appendParams(String url, String[] keys) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String key : keys) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                builder.appendQueryParameter(key, value);
            }
        }
        return builder.build().toString();
    }

    public static HashMap<String, String> createHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    /** Logs a server message that came with the answer. */
    public static void checkResponse(JSONObject response) {
        String message = response.optString("message", "");
        if (!message.isEmpty() && !"success".equals(message)) {
            LogUtils.log("config answer: " + message, null);
        }
    }
}
