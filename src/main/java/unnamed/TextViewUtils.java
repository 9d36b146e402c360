/*
 * Passes the view and auto-size type straight to TextViewHelper, adding no checks.
 */
package unnamed;

import android.widget.TextView;

/** Another name for {@link TextViewHelper#setAutoSizeTextType}. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    public static void apply(TextView view, int type) {
        TextViewHelper.setAutoSizeTextType(view, type);
    }
}
