package unnamed;

import android.text.TextUtils;

/** Null-safe text checks. StringUtil is another name. */
public class TextChecker {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
