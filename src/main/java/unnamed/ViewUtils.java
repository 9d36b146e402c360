package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/** View looks. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Gives the view the theme's touch ripple over its content. */
    public static void applyRipple(View view) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        view.setForeground(view.getContext().getDrawable(value.resourceId));
        view.setClickable(true);
    }

    /** Color.parseColor, with one plain mid grey for a blank colour string (the hidden colours are blank). */
    public static int parseColor(String color) {
        return TextUtils.isEmpty(color) ? Color.GRAY : Color.parseColor(color);
    }
}
