package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** An item of a {@link DraggableMenuView}: it grows in when added and fades out when removed. */
public class ItemView extends FrameLayout {

    private ValueAnimator mEnterAnimator;

    public ItemView(Context context) {
        super(context);
    }

    /** The height the item takes when shown (measured with its content). */
    public int getViewHeight() {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    /** Stops running animations and shows the item as it rests. */
    public void recycle() {
        animate().cancel();
        if (mEnterAnimator != null) {
            mEnterAnimator.cancel();
            mEnterAnimator = null;
        }
        setAlpha(1f);
    }

    /** Grows the item from no height to its own height (its layout height starts at 0). */
    public void prepareEnter() {
        final int height = getViewHeight();
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        mEnterAnimator = animator;
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = (Integer) a.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        animator.start();
    }

    /** Fades the item out, then tells the listener (which takes it away). */
    public void setRemoveListener(final Animator.AnimatorListener listener) {
        animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                listener.onAnimationEnd(animation);
            }
        }).start();
    }
}
