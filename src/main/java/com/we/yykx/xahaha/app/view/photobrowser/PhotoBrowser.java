/*
 * Photo viewer that fills itself with its own inflated layout, shows photos in a horizontal
 * RecyclerView that snaps through a PhotoSnapHelper, and hides itself with a fade-and-shrink
 * animation when a photo is clicked. Every constructor funnels into initView, which must finish
 * before rv, adapter or snapHelper are used. Callers may set pivotX and pivotY before a hide so
 * the shrink collapses toward a chosen point instead of the view's centre.
 */
package com.we.yykx.xahaha.app.view.photobrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.PhotoBrowserAdapter;
import unnamed.PhotoSnapHelper;
import unnamed.PhotoViewHolder;

/**
 * 浏览大图浏览器
 */
public class PhotoBrowser extends RelativeLayout {

    /**
     * Assigned during initView by the ButterKnife binding through PhotoBrowser_ViewBinding, so it
     * is null until that call has run.
     */
    public RecyclerView rv;
    public PhotoBrowserAdapter adapter;
    public PhotoSnapHelper snapHelper;

    /**
     * Pivot in pixels relative to this view's top-left corner for the hide shrink; -1 in either
     * field means unset and the shrink uses the view's centre.
     */
    public int pivotX = -1;
    public int pivotY = -1;

    public PhotoBrowser(Context context) {
        super(context);
        initView(context);
    }

    public PhotoBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhotoBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PhotoBrowser(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_photo_browser_layout, null);
        // Binding must come before any use of rv, because it is what assigns rv from the inflated
        // view; setAdapter below would fail on a null rv otherwise.
        ButterKnife.bind(this, view);
        addView(view);
        // The view was inflated with a null root, so it only gets default layout params from
        // addView; they exist only after that call and are then widened to fill this layout.
        view.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = LayoutParams.MATCH_PARENT;

        // Passes null as the data argument; photos are given to the adapter later.
        adapter = new PhotoBrowserAdapter(context, R.layout.view_photo_browser_item_layout, null);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        snapHelper = new PhotoSnapHelper();
        snapHelper.attachToRecyclerView(rv);

        // Any photo click closes the browser.
        adapter.setOnPhotoClickListener(new PhotoBrowserAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(PhotoViewHolder holder) {
                hideWithAnimation();
            }
        });
    }

    public void hideWithAnimation() {
        // false lets each child animation keep its own interpolator; both children run 300 ms
        // together, so the fade and the shrink end at the same moment.
        AnimationSet set = new AnimationSet(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        set.addAnimation(alphaAnimation);

        ScaleAnimation scaleAnimation;
        // Both pivots must be set: pivotX 200, pivotY 400 shrinks toward the point 200 px right of
        // and 400 px below this view's top-left corner.
        if (pivotX != -1 && pivotY != -1) {
            scaleAnimation = new ScaleAnimation(1, 0, 1, 0, pivotX, pivotY);
        } else {
            scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        scaleAnimation.setDuration(300);
        set.addAnimation(scaleAnimation);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With no fillAfter, the view would jump back to full size and opacity once the
                // animation ends, so it is hidden here at the end.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(set);
    }
}
