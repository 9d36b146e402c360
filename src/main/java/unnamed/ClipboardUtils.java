/*
 * Copies text as a plain-text clip with a null label, through a system service looked up on the
 * app instance; a missing service or any exception leaves nothing copied.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.we.yykx.xahaha.app.App;

public class ClipboardUtils {
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Strings.get("Gw0BEQoOGRMM"));
        if (clipboard != null) {
            try {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
