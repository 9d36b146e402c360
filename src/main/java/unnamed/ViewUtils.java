package unnamed;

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
}
