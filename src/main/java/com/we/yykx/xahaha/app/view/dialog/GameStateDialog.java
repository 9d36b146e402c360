/*
 * Shows a full-width notice with a headline, a word and two optional symbol images, then closes
 * itself after a set number of seconds. The setters return the dialog so they can be chained
 * before show. show starts a fresh CountDownTimer whose finish calls dismiss, and dismiss cancels
 * that timer. This keeps the timer and the dialog's visibility in step.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

public class GameStateDialog extends Dialog {
    /**
     * Read only when show builds the timer; the default of 2 gives a 2000 ms countdown.
     */
    public int durationSeconds = 2;
    public TextView wordTv;
    public ImageView leftSymbolIv;
    public ImageView rightSymbolIv;
    public TextView titleTv;
    /**
     * Replaced on every show and cancelled on dismiss; it stays null until the first show.
     */
    public CountDownTimer countDownTimer;

    public GameStateDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public GameStateDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_state_layout, null);
        setContentView(view);
        getWindow().setLayout(-1, -2);
        // ButterKnife.bind fills wordTv, the symbol images and titleTv, so the setters below work
        // as soon as the constructor returns.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
    }

    public GameStateDialog setHeadline(String msg){
        titleTv.setText(msg);
        return this;
    }

    public GameStateDialog setWord(String word){
        wordTv.setText(word);
        return this;
    }
    /**
     * Takes effect on the next show, because a running timer keeps the length it was built with.
     */
    public GameStateDialog setDuration(int durationSeconds){
        this.durationSeconds = durationSeconds;
        return this;
    }


    // true hides both symbols, false shows both
    public GameStateDialog setSymbolVisible(boolean right){
        leftSymbolIv.setVisibility(right?View.GONE:View.VISIBLE);
        rightSymbolIv.setVisibility(!right?View.VISIBLE:View.GONE);
        return this;
    }

    @Override
    public void dismiss() {
        // Any exception from closing the window is printed and not rethrown, so the timer below is
        // still cancelled and a manual close stops a pending auto-close.
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public void show() {
        super.show();
        // Cancelling the earlier timer means a second show restarts the countdown instead of
        // letting an older timer close the dialog early.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // closes the dialog automatically after durationSeconds
        countDownTimer = new CountDownTimer(durationSeconds * 1000,1000){

            // Fires every 1000 ms with nothing to do; only onFinish has an effect.
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
    }
}
