package unnamed;

import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/** How a {@link BasePopup} appears: where it sits when it has no anchor, and the point it grows from. */
public enum PopupAnimation {
    ScaleAlphaFromRightTop(Gravity.TOP | Gravity.END, 1f, 0f);

    public final int gravity;
    private final float pivotX;
    private final float pivotY;

    PopupAnimation(int gravity, float pivotX, float pivotY) {
        this.gravity = gravity;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public Animation create() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(200);
        return set;
    }
}
