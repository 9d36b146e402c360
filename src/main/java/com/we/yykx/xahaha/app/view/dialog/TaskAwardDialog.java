/*
 * Shows the coin, score and liveness numbers of an award; setAwardData stores them and show copies
 * them into the views through updateViews. With showLightAnimation the light image spins endlessly
 * around its centre. Without it the header image and text are hidden, and a box image plus the
 * remaining liveness text appear instead. dismiss stops the spin when the dialog closes.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;

public class TaskAwardDialog extends Dialog {

    public TaskAwardDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public TaskAwardDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_task_award_layout, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, contentView);
        // Tapping outside closes the dialog, as does a tap on placeholderView.
        setCanceledOnTouchOutside(true);
    }

    public TextView scoreNumTv;

    public TextView coinNumTv;

    public TextView livenessNumTv;

    public Group livenessGroup;

    /**
     * Filled by setAwardData and read once per show, so values set after show appear only on the
     * next show.
     */
    public int scoreNum, coinNum, livenessNum;
    public boolean showLightAnimation;
    public int remainingLiveness;

    /**
     * The argument order differs from the field order: coin comes before score, then liveness.
     */
    public TaskAwardDialog setAwardData(boolean showLightAnimation, int remainingLiveness, int coinNum, int scoreNum, int livenessNum) {
        this.showLightAnimation = showLightAnimation;
        this.remainingLiveness = remainingLiveness;
        this.coinNum = coinNum;
        this.scoreNum = scoreNum;
        this.livenessNum = livenessNum;
        return this;
    }

    public ImageView dialogLightIv;

    public ImageView headerIv;

    public ImageView headerBoxIv;

    public TextView headerTv;

    public TextView leftLivenessTv;

    /**
     * Stays null unless an update ran with showLightAnimation, which is why dismiss checks it.
     */
    public RotateAnimation lightAnimation;

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling the animation and clearing it from the image together stop the infinite
        // rotation.
        if (lightAnimation != null) {
            lightAnimation.cancel();
            dialogLightIv.clearAnimation();
        }
    }

    @Override
    public void show() {
        super.show();
        updateViews();
    }

    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.placeholderView :
                dismiss();
                break;
        }
    }

    @SuppressLint("")
    public final void updateViews() {
        coinNumTv.setText(String.valueOf(coinNum));
        scoreNumTv.setText(String.valueOf(scoreNum));
        // A liveness award of 0 hides the whole liveness group instead of showing 0.
        if (livenessNum == 0) {
            livenessGroup.setVisibility(View.GONE);
        } else {
            livenessNumTv.setText(String.valueOf(livenessNum));
        }

        if (showLightAnimation) {
            // Rotates from 0 to 360 degrees about the image centre (0.5 of its own width and
            // height), one turn per 2000 ms at constant speed, repeating forever.
            lightAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator interpolator = new LinearInterpolator();
            lightAnimation.setInterpolator(interpolator);

            lightAnimation.setDuration(2000);
            lightAnimation.setRepeatCount(Animation.INFINITE);
            lightAnimation.setFillAfter(true);
            lightAnimation.setStartOffset(0);
            dialogLightIv.setAnimation(lightAnimation);
        } else {
            headerIv.setVisibility(View.GONE);
            headerTv.setVisibility(View.GONE);

            headerBoxIv.setVisibility(View.VISIBLE);
            leftLivenessTv.setVisibility(View.VISIBLE);
            // The remaining liveness number is placed between two fixed pieces of text.
            leftLivenessTv.setText(Strings.decode("") + remainingLiveness + Strings.decode(""));
        }
    }
}
