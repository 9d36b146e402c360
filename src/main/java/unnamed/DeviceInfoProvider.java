/*
 * Adds the device's operating system, build and hardware fields to a JSON object as a JsonFilter
 * step.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoProvider extends JsonFilter {
    public final Context context;

    public DeviceInfoProvider(Context context) {
        super(true, false);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean matches(JSONObject jsonObject) throws JSONException {
        jsonObject.put("os", "Android");
        jsonObject.put("os_version", Build.VERSION.RELEASE);
        jsonObject.put("os_api", Build.VERSION.SDK_INT);
        jsonObject.put("device_model", Build.MODEL);
        jsonObject.put("device_brand", Build.BRAND);
        jsonObject.put("device_manufacturer", Build.MANUFACTURER);
        jsonObject.put("cpu_abi", Build.CPU_ABI);
        jsonObject.put("build_serial", DeviceUtils.getBuildSerial(context));
        return true;
    }
}
