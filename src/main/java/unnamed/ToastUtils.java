package unnamed;

import android.widget.Toast;

/** Toasts, shown on the main thread. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** {@code duration}: Toast.LENGTH_SHORT or LENGTH_LONG. No text (null) shows an empty toast, as Android's does. */
    public static void show(String text, int duration) {
        ThreadUtils.runOnMain(() -> Toast.makeText(ContextHelper.getContext(), text == null ? "" : text, duration).show());
    }
}
