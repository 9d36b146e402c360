package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public class DeviceIdUtil {

    /** The client device id: made once and kept in the app's preferences. */
    public static synchronized String getCdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        String cdid = prefs.getString("cdid", null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            prefs.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }

    /** The OAID's id text from its JSON ({"id": ...}), or null. */
    public static String normalizeOaid(JSONObject oaid) {
        return oaid == null ? null : oaid.optString("id", null);
    }
}
