/*
 * Keeps the payment SDK's cached JSON texts in one private preferences file, each under a fixed
 * key. Every getter and saver builds the key and passes it to get or save. The file handle is
 * looked up again on each call, so no state is held here beyond what SharedPreferences keeps.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The payment SDK's caches (JSON texts) of the last card, the user, the bound cards, coupon and risk data. */
public class CacheManager {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pppay_cache", Context.MODE_PRIVATE);
    }

    /**
     * When nothing has been saved under the key, this returns "" rather than null. Callers that
     * parse the result must treat "" as no cache.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so an
     * immediate get sees the new value.
     */
    private static void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getLastCardCache(Context context) {
        return get(context, "last_card");
    }

    public static void saveLastCardCache(Context context, String value) {
        save(context, "last_card", value);
    }

    public static String getUserInfoCache(Context context) {
        return get(context, "user_info");
    }

    public static void saveUserInfoCache(Context context, String value) {
        save(context, "user_info", value);
    }

    public static String getBindCardCache(Context context) {
        return get(context, "bind_card");
    }

    public static void saveBindCardCache(Context context, String value) {
        save(context, "bind_card", value);
    }

    public static String getCouponCache(Context context) {
        return get(context, "coupon");
    }

    public static void saveCouponCache(Context context, String value) {
        save(context, "coupon", value);
    }

    public static void saveRiskCache(Context context, String value) {
        save(context, "risk", value);
    }
}
