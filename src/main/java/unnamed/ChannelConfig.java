/*
 * Reads two strings from the app's manifest meta-data when init is called and keeps them in static
 * fields, which stay empty strings until then.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The distribution channel and the ids that go with it, read from the manifest's meta-data. */
public class ChannelConfig {
    public static String channel = "";
    public static String cloudMatchId = "";

    /**
     * If the package info or its meta-data is missing, both fields keep their values, and a key
     * absent from the bundle leaves its field as it was.
     */
    public static void init(Context context) {
        Bundle meta = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (meta == null) {
            return;
        }
        channel = meta.getString(Strings.get(""), channel);
        cloudMatchId = meta.getString(Strings.get(""), cloudMatchId);
    }
}
