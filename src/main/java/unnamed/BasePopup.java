package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup whose content is the layout getImplLayoutId() names (inflated at construction, so subclasses
 * can bind its views in their constructor). show() puts it in a PopupWindow under its anchor, or,
 * without one, where its animation says; a touch outside dismisses it.
 */
public abstract class BasePopup extends FrameLayout {
    private PopupAnimation popupAnimation;
    private int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View anchor;
    private PopupWindow window;

    public BasePopup(Context context) {
        super(context);
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true);
        }
    }

    /** The content's layout, or 0 for a popup that builds its views itself. */
    public abstract int getImplLayoutId();

    public void setPopupAnimation(PopupAnimation popupAnimation) {
        this.popupAnimation = popupAnimation;
    }

    public void setPopupSize(int width, int height) {
        popupWidth = width;
        popupHeight = height;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    public BasePopup show() {
        if (window == null) {
            window = new PopupWindow(this, popupWidth, popupHeight, true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
        }
        if (anchor != null) {
            window.showAsDropDown(anchor);
        } else {
            Activity activity = activity(getContext());
            View parent = activity != null ? activity.getWindow().getDecorView() : getRootView();
            window.showAtLocation(parent, popupAnimation != null ? popupAnimation.gravity : Gravity.CENTER, 0, 0);
        }
        if (popupAnimation != null) {
            startAnimation(popupAnimation.create());
        }
        return this;
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
