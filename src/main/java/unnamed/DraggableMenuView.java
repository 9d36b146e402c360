/*
 * A floating, draggable menu that shows item views stacked in a vertical LinearLayout. Items are
 * added or removed with optional animation, and each view's tag records the last requested
 * operation. Every add, remove or clear step recalls updateBackground to pick the container
 * background from its child count. Touches on the view move its window through the WindowManager
 * given to setWm, and the final position is stored through PreferenceFlags, which repositionWindow
 * reads back. Dragging and repositioning do nothing until setWm has been called and the view has
 * WindowManager.LayoutParams.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.we.yykx.xahaha.app.R;

public class DraggableMenuView extends FrameLayout {
    /**
     * Tags stored on an item to mark a pending add or remove, so that asking twice for the same
     * operation on a view returns at once.
     */
    public static final String addTag = StringResolver.resolve("");
    public static final String removeTag = StringResolver.resolve("");

    public LinearLayout container;
    public WindowManager windowManager;

    /**
     * Raw screen coordinates captured at ACTION_DOWN, used to measure how far the finger has
     * moved.
     */
    public int downX;
    public int downY;
    public int touchSlop;
    /**
     * Set once a move passes touchSlop and cleared on each ACTION_DOWN; it decides whether the up
     * event ends a drag.
     */
    public boolean dragged;

    public DraggableMenuView(Context context) {
        super(context);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // The system distance a finger may travel before the gesture counts as a drag rather than
        // a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        container.setPadding(
                DisplayUtil.dp(4.0F),
                DisplayUtil.dp(2.0F),
                DisplayUtil.dp(4.0F),
                DisplayUtil.dp(6.0F)
        );
        updateBackground(container);

        addView(container);
    }

    public static void refreshBackground(DraggableMenuView view, ViewGroup group) {
        view.updateBackground(group);
    }

    public static void resetGroupState(DraggableMenuView view, ViewGroup group) {
        view.resetGroup(group);
    }

    /**
     * handleTouch sees every event before the children do. It returns true only for the up or
     * cancel that ends a drag, so that event never reaches the item under the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles the items and resets their tags when the window goes away.
        clearItems();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setWm(WindowManager wm) {
        windowManager = wm;
    }

    public void addItem(ItemView itemView, boolean animation) {
        if (addTag.equals(itemView.getTag())) {
            return;
        }
        itemView.setTag(addTag);
        // Restores the container's alpha and scale and clears its animation, undoing a collapse
        // that animateRemove may have started.
        resetGroup(container);
        itemView.recycle();
        if (itemView.getParent() == null) {
            addItemView(container, itemView, animation);
        } else {
            // The view is still attached, for example while a removal animation runs, so its
            // height is restored from getViewHeight instead of adding it again.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = itemView.getViewHeight();
            itemView.setLayoutParams(lp);

            updateBackground(container);
        }
    }

    public void removeItem(final ItemView itemView, boolean animation) {
        if (removeTag.equals(itemView.getTag())) {
            return;
        }
        itemView.setTag(removeTag);
        resetGroup(container);
        itemView.recycle();
        // Only views that belong to this container are removed. If the view is the last child, the
        // whole container collapses through animateRemove.
        if (itemView.getParent() == container) {
            if (container.getChildCount() == 1) {
                animateRemove(container, itemView);
            } else {
                final LinearLayout group = container;
                removeItemView(group, itemView, animation);
            }
        }
    }

    public final void removeItemView(final LinearLayout group, final ItemView view, boolean animation) {
        // With animation and more than one child, removal waits for the item's own animation to
        // end and happens only if the tag still matches then. Otherwise the view is removed at
        // once.
        if (group.getChildCount() > 1 && animation) {
            view.setRemoveListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (StringResolver.resolve("").equals(view.getTag())) {
                        group.removeView(view);
                        refreshBackground(DraggableMenuView.this, group);
                    }
                }
            });
        } else {
            group.removeView(view);
            updateBackground(group);
        }
    }

    public final void addItemView(LinearLayout group, ItemView view, boolean animation) {
        // Animation is used only when the container already has a child. The first item appears at
        // full size.
        boolean isAction = animation && group.getChildCount() >= 1;
        if (isAction) {
            view.prepareEnter();
        }
        // An animated item starts at height 0 after prepareEnter; otherwise it wraps its content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, isAction ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT);

        // Divider items go to index 0, so they sit on top; other items are appended.
        if (view instanceof DividerItemView) {
            group.addView(view, 0, lp);
        } else {
            group.addView(view, lp);
        }
        updateBackground(container);
    }

    public final void resetGroup(ViewGroup group) {
        group.setAlpha(1f);
        group.setScaleX(1f);
        group.setScaleY(1f);
        group.clearAnimation();
    }

    /**
     * Zero children clear the background. With one child, the background is changed only when that
     * child is a divider, whose line is then hidden. With more children, the first divider found
     * shows its line and the multi-item background is set.
     */
    public final void updateBackground(ViewGroup group) {
        if (group.getChildCount() == 0) {
            group.setBackground(null);
            return;
        }
        if (group.getChildCount() == 1) {
            View view = group.getChildAt(0);
            if (view instanceof DividerItemView) {
                group.setBackgroundResource(R.drawable.float_room_bg);
                ((DividerItemView) view).setDivider(false);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View view = group.getChildAt(i);
                if (view instanceof DividerItemView) {
                    ((DividerItemView) view).setDivider(true);
                    break;
                }
            }
            group.setBackgroundResource(R.drawable.float_root_bg);
        }
    }

    public void repositionWindow() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Does nothing until setWm has supplied a manager and the view has window layout params.
        if (windowManager == null || !(layoutParams instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) layoutParams;
        // Saved coordinates are used when present. The defaults are the horizontal centre and
        // 210dp above the bottom, for example x = 540 on a 1080px-wide screen.
        lp.x = PreferenceFlags.getInt(StringResolver.resolve(""), DisplayUtil.screenWidth() / 2);
        lp.y = PreferenceFlags.getInt(StringResolver.resolve(""), DisplayUtil.screenHeight() - DisplayUtil.dp(210.0F));
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void clearItems() {
        // Each child's tag is replaced and each ItemView is recycled before all children are
        // removed, so no stale tag blocks later add or remove calls.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            view.setTag("");
            if (view instanceof ItemView) {
                ((ItemView) view).recycle();
            }
        }
        container.removeAllViews();
        resetGroup(container);
        container.setBackground(null);
    }

    public final boolean handleTouch(MotionEvent event) {
        Log.e(ItemView.class.getSimpleName(), StringResolver.resolve("") + getMeasuredWidth() + StringResolver.resolve("") + getMeasuredHeight());
        Log.e(ItemView.class.getSimpleName(), StringResolver.resolve("") + event.getRawX() + StringResolver.resolve("") + event.getRawY());

        // The window is centred on the finger: half the measured size is taken from the raw point,
        // then the status bar height. For example, raw (500, 800) with a 200x100 view and a 60px
        // status bar gives x = 400 and y = 800 - 50 - 60 = 690.
        int x = (int) event.getRawX() - getMeasuredWidth() / 2;
        int y = (int) event.getRawY() - getMeasuredHeight() / 2;
        y -= DisplayUtil.statusBarHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = downX - (int) event.getRawX();
                int dy = downY - (int) event.getRawY();
                // A move past the slop on either axis starts a drag. From then on, each move event
                // moves the window.
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    WindowManager wm = windowManager;
                    if (wm == null) {
                        break;
                    }
                    if (!(layoutParams instanceof WindowManager.LayoutParams)) {
                        break;
                    }
                    Log.e(ItemView.class.getSimpleName(), StringResolver.resolve("") + x + StringResolver.resolve("") + y);
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                    params.x = x;
                    params.y = y;
                    wm.updateViewLayout(this, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dx2 = downX - (int) event.getRawX();
                int dy2 = downY - (int) event.getRawY();
                // If both distances from the down point stay under the slop, the gesture counts as
                // a click.
                if (Math.abs(dx2) < touchSlop && Math.abs(dy2) < touchSlop) {
                    performClick();
                }

                // Without a drag the event returns false and falls through to the children.
                if (!dragged) {
                    break;
                }

                // Remember the position where the drag ended
                moveWindowTo(x, y);
                // Consumes the event that ends a drag.
                return true;
        }
        return false;
    }

    /**
     * Collapses the whole group to 30% scale and fades it out over 150ms, with the pivot at this
     * view's centre. When the animation ends, the view is removed only if its tag still matches.
     * The background is then refreshed and the group's alpha and scale are reset, so it is visible
     * for the next add.
     */
    public final void animateRemove(final ViewGroup viewGroup, final View view) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f,
                getWidth() / 2, getHeight() / 2);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);

        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(150);
        set.addAnimation(scaleAnim);
        set.addAnimation(alphaAnim);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (StringResolver.resolve("").equals(view.getTag())) {
                    viewGroup.removeView(view);
                    refreshBackground(DraggableMenuView.this, viewGroup);
                    resetGroupState(DraggableMenuView.this, viewGroup);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        viewGroup.startAnimation(set);
    }

    /**
     * Only stores the coordinates; the window has already followed the drag. repositionWindow
     * reads stored values back.
     */
    public final void moveWindowTo(int x, int y) {
        PreferenceFlags.putInt(StringResolver.resolve(""), x);
        PreferenceFlags.putInt(StringResolver.resolve(""), y);
    }
}
