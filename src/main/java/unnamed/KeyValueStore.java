/*
 * Wraps a private preferences file that init must open before any read or write. Until then get
 * returns the default, put and remove do nothing, contains is false and getAll is an empty map.
 * Long, int, boolean and float values keep their type, and every other value is stored as its
 * string form.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The embedded analytics' stored values (a preferences file), typed by the default or the value given. */
public class KeyValueStore {
    public static Context context;
    private static SharedPreferences prefs;

    /**
     * Only the first call opens the file, and later calls are ignored even with another context.
     * The application context is kept, not the context passed in.
     */
    public static synchronized void init(Context ctx) {
        if (prefs == null) {
            context = ctx.getApplicationContext();
            prefs = context.getSharedPreferences("embed_sdk", Context.MODE_PRIVATE);
        }
    }

    /**
     * The default's class picks the typed getter, so a Long default returns the stored long. A
     * String or null default returns the raw stored value from getAll, whatever its type.
     */
    public static Object get(String key, Object defaultValue) {
        if (prefs == null || !prefs.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getAll().get(key);
    }

    public static void put(String key, Object value) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value is stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static boolean contains(String key) {
        return prefs != null && prefs.contains(key);
    }

    public static void remove(String key) {
        if (prefs != null) {
            prefs.edit().remove(key).apply();
        }
    }

    public static Map<String, ?> getAll() {
        return prefs == null ? new java.util.HashMap<String, Object>() : prefs.getAll();
    }
}
