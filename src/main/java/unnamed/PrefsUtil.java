/*
 * Thin static helpers over a SharedPreferences file chosen by name: one reads a single string and
 * the other writes a whole map of strings. Both open the file in private mode on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Reads and writes strings of a named SharedPreferences file (EncryptedPrefs keeps its values there). */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static String getString(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putAll(Context context, String fileName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // All entries go through one editor and are saved by a single apply, which writes to disk
        // in the background.
        editor.apply();
    }
}
