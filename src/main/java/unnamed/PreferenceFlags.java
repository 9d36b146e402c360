package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.we.yykx.xahaha.app.App;

/**
 * The app's key-value settings, kept in the app's default SharedPreferences. The code reaches them
 * under several names (get/put/set, getX/putX/setX, setFlag); Prefs, Preferences, PreferenceUtils and
 * PreferenceStore are other names for this class. Each value type has a store of its own, so a key
 * read with one type never meets a value written with another.
 */
public class PreferenceFlags {

    static SharedPreferences prefs(Class<?> type) {
        return App.getInstance().getSharedPreferences("flags_" + type.getSimpleName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs(String.class).getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs(Boolean.class).getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs(Integer.class).getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs(Long.class).getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs(String.class).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs(Boolean.class).edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        prefs(Integer.class).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs(Long.class).edit().putLong(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static long get(String key, long defValue) {
        return getLong(key, defValue);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void set(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    public static void setFlag(String key, long value) {
        putLong(key, value);
    }
}
