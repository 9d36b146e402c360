/*
 * Asks the user to confirm leaving a game, with an optional custom title. setTitle only stores the
 * text, and show() copies it into titleTv through updateTitle, so a title set after show() appears
 * on the next show(). Clicks on the two buttons reach viewClick; one of them calls the
 * QuitListener before dismissing.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

public class GameSpyQuitDialog extends Dialog {

    public TextView titleTv;

    /**
     * Null or empty keeps the title from the layout.
     */
    public String title;

    public QuitListener listener;

    public GameSpyQuitDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public GameSpyQuitDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_game_quit_layout, null);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, contentView);
        this.setCanceledOnTouchOutside(true);

    }

    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void show() {
        super.show();
        updateTitle();
    }

    public final void updateTitle(){
        if(!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
    }

    public void setListener(QuitListener listener){
        this.listener = listener;
    }

    public void viewClick(View view){
        switch (view.getId()){
            case R.id.sure_tv:
                dismiss();
                break;
            case R.id.cancel_tv:
                // The listener is optional; with none, this click only dismisses.
                if(listener != null){
                    listener.onQuit();
                }
                dismiss();
                break;
        }
    }

    public interface QuitListener{
        void onQuit();
    }

}
