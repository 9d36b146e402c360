/*
 * Turns an image into a hold-to-talk button for the hosting GameSpyPlayActivity. Pressing unmutes
 * the local microphone through the activity's agoraHelper, starts the image's frame animation and
 * shows the activity's apply indicator. Releasing or cancelling the touch reverses all three, and
 * hiding the view also mutes.
 */
package com.we.yykx.xahaha.app.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;

/**
 * 长按监听ImageView
 */
public class LongPressImageView extends AppCompatImageView {

    /**
     * Set only when the view is inflated with a GameSpyPlayActivity as its context; otherwise it
     * stays null and touches change nothing.
     */
    public GameSpyPlayActivity activity;

    public LongPressImageView(Context context) {
        this(context, null);
    }

    public LongPressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (context instanceof GameSpyPlayActivity) {
            activity = (GameSpyPlayActivity) context;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Needs both the activity and its agoraHelper; without them the touch is still consumed
        // but ignored.
        if (activity != null && activity.agoraHelper != null) {
            // The drawable casts assume an AnimationDrawable; if they throw, the rest of that case
            // is skipped, so mute and indicator stay as they were.
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 开始讲话
                        ((AnimationDrawable) getDrawable()).start();
                        activity.agoraHelper.setLocalMute(false);
                        activity.setApplyVisible(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    // Cancel is treated like release, so a gesture taken over by a parent still
                    // mutes.
                    case MotionEvent.ACTION_CANCEL:
                        ((AnimationDrawable) getDrawable()).stop();
                        activity.agoraHelper.setLocalMute(true);
                        activity.setApplyVisible(false);
                        break;
                }
            } catch (Exception e) {
            }
        }
        // Returning true for every event, ignored ones included, keeps this view receiving the UP
        // or CANCEL of a gesture it started.
        return true;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only INVISIBLE mutes here; GONE leaves the microphone state unchanged.
        if (visibility == View.INVISIBLE && activity != null) {
            activity.agoraHelper.setLocalMute(true);
            activity.setApplyVisible(false);
        }
    }
}
