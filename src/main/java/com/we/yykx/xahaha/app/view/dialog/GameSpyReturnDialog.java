/*
 * Shows a full-width dialog with a confirm choice and a cancel choice. Cancel just closes it.
 * Confirm reads a stored room ID from preferences, opens GameSpyPlayActivity for that room and
 * then closes.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;

import unnamed.Strings;
import unnamed.PreferenceFlags;

public class GameSpyReturnDialog extends Dialog {

    public GameSpyReturnDialog(Context context) {
        this(context,R.style.dialogNoBg_dark);
    }

    public GameSpyReturnDialog(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_game_spy_return_layout,null);
        setContentView(view);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and
        // its height fits the content.
        getWindow().setLayout(-1,-2);
        ButterKnife.bind(this,view);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Called by the click listeners that the binding attaches to the two buttons; clicks on views
     * with any other ID are ignored.
     */
    public void viewClick(View view){
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                // If nothing is stored under the key, roomId is an empty string and the activity
                // is still started with it.
                String roomId = PreferenceFlags.getString(Strings.decode(""), "");
                GameSpyPlayActivity.start(getContext(),roomId,0);
                dismiss();
                break;
        }
    }


}
