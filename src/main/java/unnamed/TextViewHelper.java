package unnamed;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Text that shrinks to fit its view. TextViewUtils and TextSizeCompat hand on to it. */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    /** type 1 is TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, 0 none. */
    public static void setAutoSizeTextType(TextView view, int type) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(view, type);
    }
}
