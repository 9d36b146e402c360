/*
 * Returns the device serial the platform exposes as Build.SERIAL.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {
    @SuppressWarnings("deprecation")
    public static String getBuildSerial(Context context) {
        return Build.SERIAL;
    }
}
