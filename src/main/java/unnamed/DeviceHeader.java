/*
 * Builds a JSON header of device facts at construction and lets callers add or remove keys with
 * put, while getState reports whether it holds anything. Construction reads the client id through
 * DeviceIdUtil, which creates and stores one on first use.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The AppLog engine's device header: device facts, and whether phone details may be reported. */
public class DeviceHeader {
    private final JSONObject header = new JSONObject();
    public boolean forbidReportPhoneDetail;

    public DeviceHeader(Context context) {
        try {
            header.put("package", context.getPackageName());
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("device_model", Build.MODEL);
            header.put("cdid", DeviceIdUtil.getCdid(context));
        } catch (JSONException ignored) {
        }
    }

    public JSONObject getHeader() {
        return header;
    }

    /** 0 while the header is empty, 1 once it holds values. */
    public int getState() {
        return header.length() == 0 ? 0 : 1;
    }

    public boolean canReportPhoneDetail() {
        return !forbidReportPhoneDetail;
    }

    public void put(String key, Object value) {
        try {
            // A null value removes the key, so put can also clear an entry; JSON errors, such as a
            // non-finite number, are ignored.
            if (value == null) {
                header.remove(key);
            } else {
                header.put(key, value);
            }
        } catch (JSONException ignored) {
        }
    }
}
