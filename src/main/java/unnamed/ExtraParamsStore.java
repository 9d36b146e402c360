/*
 * Holds the extra analytics parameters in the embed_sdk_params preferences file. init must run
 * before put, remove or getParams, which use prefs without a null check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The parameters added to every event of the embedded analytics (a preferences file). */
public class ExtraParamsStore {
    private static SharedPreferences prefs;

    public static synchronized boolean isInitialized() {
        return prefs != null;
    }

    public static synchronized void init(Context context) {
        // Later init calls keep the existing instance.
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences("embed_sdk_params", Context.MODE_PRIVATE);
        }
    }

    public static synchronized void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static synchronized void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public static synchronized Map<String, Object> getParams() {
        // Returns a copy, so callers can change the map without touching the stored values; values
        // written through apply show up here at once.
        return new HashMap<String, Object>(prefs.getAll());
    }
}
