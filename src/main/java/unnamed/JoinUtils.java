/*
 * Joins the items' string forms with a one-character separator through Android's TextUtils.join.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public final class JoinUtils {
    private JoinUtils() {
    }

    public static String join(List<?> items, char separator) {
        return TextUtils.join(String.valueOf(separator), items);
    }
}
