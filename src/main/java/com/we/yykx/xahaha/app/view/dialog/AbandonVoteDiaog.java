/*
 * Shows a confirmation dialog with two buttons whose clicks, wired by
 * AbandonVoteDiaog_ViewBinding, arrive at viewClick. Callers register an AbandonVoteListener
 * through setListener before the user taps. The confirm button fires onAbandon and then closes the
 * dialog, while the cancel button only closes it.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

public class AbandonVoteDiaog extends Dialog {

    public AbandonVoteListener listener;

    public AbandonVoteDiaog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public AbandonVoteDiaog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_game_abandon_vote_layout, null);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to follow setContentView because it searches contentView for sure_tv and
        // cancel_tv to attach their click listeners.
        ButterKnife.bind(this, contentView);
        this.setCanceledOnTouchOutside(true);

    }

    public void setListener(AbandonVoteListener listener){
        this.listener = listener;
    }

    public void viewClick(View view){
        switch (view.getId()){
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // The listener is optional; without one, the confirm button just dismisses.
                if(listener != null){
                    listener.onAbandon();
                }
                dismiss();
                break;
        }
    }

    public interface AbandonVoteListener{
        void onAbandon();
    }

}
