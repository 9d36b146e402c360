/*
 * Thin static wrappers over ContextCompat. The three permission-check names all return
 * checkSelfPermission's result, and getColor resolves a colour resource.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission and color look-ups through ContextCompat. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Same result as checkSelfPermission, under another name.
     */
    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /**
     * Same result as checkSelfPermission, under another name.
     */
    public static int check(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
