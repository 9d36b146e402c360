/*
 * Builds a title bar in code as a FrameLayout whose five children are placed by gravity: back
 * arrow at the start, title in the centre, text action and icon at the end, and a divider at the
 * bottom. One colour tints the arrow, both texts and the divider: white when useLightTheme is set,
 * black otherwise. The text action, icon and divider start GONE, and their setters make them
 * visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The title row of BaseXActionBar: a back arrow (the listener), the title in the middle, on the
 * right an optional text or icon action, and an optional divider along the bottom.
 */
public class ActionItemView extends FrameLayout {
    private final ImageView back;
    private final TextView title;
    private final TextView subTitle;
    private final ImageView icon;
    private final View divider;

    public ActionItemView(Context context, boolean useLightTheme) {
        super(context);
        int color = useLightTheme ? Color.WHITE : Color.BLACK;
        // The arrow and icon are 44 dp squares with 12 dp padding on every side, which leaves 20
        // dp for the drawable itself.
        int side = DisplayUtil.dp(44F);
        int pad = DisplayUtil.dp(12F);

        back = new ImageView(context);
        // SRC_IN keeps only the arrow's shape and fills it with the theme colour, so one AppCompat
        // drawable serves both themes.
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        back.setPadding(pad, pad, pad, pad);
        addView(back, new LayoutParams(side, side, Gravity.START | Gravity.CENTER_VERTICAL));

        title = new TextView(context);
        title.setTextColor(color);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setSingleLine();
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        subTitle = new TextView(context);
        subTitle.setTextColor(color);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTitle.setPadding(pad, 0, pad, 0);
        subTitle.setGravity(Gravity.CENTER);
        subTitle.setVisibility(GONE);
        // MATCH_PARENT height makes the whole bar height tappable. The text action and the icon
        // both sit at END, so showing both places one over the other.
        addView(subTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        icon = new ImageView(context);
        icon.setPadding(pad, pad, pad, pad);
        icon.setVisibility(GONE);
        addView(icon, new LayoutParams(side, side, Gravity.END | Gravity.CENTER_VERTICAL));

        divider = new View(context);
        // Alpha 0x1F is 31 of 255, about 12%, of the text colour, which gives a faint line in
        // either theme.
        divider.setBackgroundColor(Color.argb(0x1F, Color.red(color), Color.green(color), Color.blue(color)));
        divider.setVisibility(GONE);
        // The height of 1 is in pixels, not dp, so the line stays one pixel thick on every screen
        // density.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** What the back arrow does. */
    public void setListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setSubTitle(String text, OnClickListener listener) {
        subTitle.setText(text);
        subTitle.setOnClickListener(listener);
        subTitle.setVisibility(VISIBLE);
    }

    /**
     * With visible false the image and listener are still set, and only the visibility is GONE.
     */
    public void setIcon(int resId, boolean visible, OnClickListener listener) {
        icon.setImageResource(resId);
        icon.setOnClickListener(listener);
        icon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void enableDivider() {
        divider.setVisibility(VISIBLE);
    }
}
