/*
 * Shows a two-player vote comparison with two avatars and their position labels, and can close
 * itself after a countdown. Call setData before show. show starts a timer when countdownSeconds is
 * positive, loads both avatar URLs with a default image, and fills the two labels from the first
 * two entries of positions.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.Strings;

public class VotePkDialog extends Dialog {

    public ImageView firstHeaderIv;
    public ImageView secondHeaderIv;
    public TextView firstNumTv;
    public TextView secondNumTv;

    public String firstHeaderUrl;
    public String secondHeaderUrl;
    /**
     * Only the first two entries are read, and the labels are filled only when at least two are
     * present.
     */
    public List<Integer> positions;
    /**
     * Seconds before the dialog closes itself. Zero or less starts no timer.
     */
    public int countdownSeconds;

    public VotePkDialog(Context context){
        this(context, R.style.dialogNoBg_dark);
    }

    public VotePkDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vote_pk_layout, null);
        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);

        setCanceledOnTouchOutside(true);
    }

    /**
     * Stores the arguments as they are. show reads them, so positions must be non-null by the time
     * show runs.
     */
    public VotePkDialog setData(String firstHeaderUrl, String secondHeaderUrl, List<Integer> position, int countdownSeconds){
        this.firstHeaderUrl = firstHeaderUrl;
        this.secondHeaderUrl = secondHeaderUrl;
        this.countdownSeconds = countdownSeconds;
        this.positions = position;
        return this;
    }

    @Override
    public void dismiss() {
        // Exceptions from the framework dismiss are caught and printed, so the timer's onFinish
        // only logs if the window is already gone.
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void show() {
        super.show();
        if (countdownSeconds > 0){
            // countdownSeconds * 1000 is an int product widened to long. Ticks do nothing, and
            // only onFinish acts.
            new CountDownTimer(countdownSeconds * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            }.start();
        }
        // Each avatar falls back to default_header_man_ic as its image.
        ImageLoader.load(firstHeaderUrl, firstHeaderIv, R.drawable.default_header_man_ic);
        ImageLoader.load(secondHeaderUrl, secondHeaderIv, R.drawable.default_header_man_ic);
        // With fewer than two entries, the labels keep their layout text. Entries after the second
        // are ignored.
        if (positions.size() >= 2){
            // The numbers are added before concatenation, so position 0 is shown as "1" followed
            // by the resolved suffix.
            firstNumTv.setText(positions.get(0) + 1 + Strings.resolve("ne7f"));
            secondNumTv.setText(positions.get(1) + 1 + Strings.resolve("ne7f"));
        }
    }
}
