/*
 * Displays a dialog that closes itself a set number of seconds after show(). setCountdownSeconds
 * is chainable and sets the delay that show() later reads to start a CountDownTimer. A value of
 * zero or below turns the timer off, which leaves closing to a touch outside or to the caller.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

public class GameAverageDialog extends Dialog {

    /**
     * Default delay. With 3, show() builds a timer of 3000 ms that ticks every 1000 ms and
     * dismisses when it finishes.
     */
    public int countdownSeconds = 3;

    public GameAverageDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public GameAverageDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_vote_average_layout, null);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, contentView);
        this.setCanceledOnTouchOutside(true);
    }

    public GameAverageDialog setCountdownSeconds(int seconds){
        countdownSeconds = seconds;
        return this;
    }

    /**
     * Catches and prints any Exception from the base dismiss, so an exception thrown during a late
     * timer-driven call is printed instead of propagating.
     */
    @Override
    public void dismiss() {
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // Dismiss automatically once the countdown ends
        if(countdownSeconds > 0){
            new CountDownTimer(countdownSeconds*1000,1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                   GameAverageDialog.this.dismiss();
                }
            }.start();
        }
    }
}
