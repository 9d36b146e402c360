package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** A menu item with a divider line along its bottom, shown only when other items follow. */
public class DividerItemView extends ItemView {
    private final View divider;

    public DividerItemView(Context context) {
        super(context);
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        addView(divider, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public void setDivider(boolean show) {
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
