/*
 * Delegates auto-size text setup unchanged to TextViewHelper, where type keeps the same meaning.
 */
package unnamed;

import android.widget.TextView;

/** Another name for {@link TextViewHelper#setAutoSizeTextType}. */
public final class TextSizeCompat {
    private TextSizeCompat() {
    }

    public static void setAutoSizeType(TextView view, int type) {
        TextViewHelper.setAutoSizeTextType(view, type);
    }
}
