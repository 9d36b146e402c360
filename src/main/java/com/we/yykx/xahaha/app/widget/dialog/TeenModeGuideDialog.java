/*
 * Offers teen mode in a full-screen dialog that appears at most once while its stored flag stays
 * set, and never while teen mode is on. showIfFirstTime is the only way to display it, since show
 * is overridden to do nothing. The enter button opens TeenModeActivity and the cancel button just
 * closes; both notify an optional TeenGuideListener.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.TeenModeActivity;

import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.UserSession2;

public class TeenModeGuideDialog extends Dialog {


    public TeenModeGuideDialog(Context context) {
        this(context, 0);
    }

    public TeenModeGuideDialog(Context context, int themeResId) {
        super(context, R.style.dialogNoBg_dark);
        View view = View.inflate(context, R.layout.teenmode_guide_dialog,
                null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(-1, -1);
    }

    public TeenGuideListener listener;

    public void setListener(TeenGuideListener listener) {
        this.listener = listener;
    }

    /**
     * 不直接显示，改用 showIfFirstTime
     */
    @Override
    @Deprecated
    public void show() {
    }

    public boolean showIfFirstTime() {
        // Returns false without touching the flag when teen mode is already on, so the guide can
        // still show later once teen mode is off.
        if (UserSession2.isTeenModeEnabled()) {
            return false;
        }
        if (PreferenceFlags.getBoolean(Strings.resolve(""), false)) {
            return false;
        }
        // Set before showing, so the dialog counts as seen even if the user never taps a button.
        PreferenceFlags.setBoolean(Strings.resolve(""), true);
        super.show();
        return true;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_enter: {
                dismiss();
                // Dismisses before starting TeenModeActivity with 0 and a resolved string; the
                // listener receives onConfirm after the start call.
                TeenModeActivity.start(getContext(), 0, Strings.resolve(""));
                if (null != listener) {
                    listener.onConfirm();
                }
            }
            break;
            case R.id.tv_bt_cancel: {
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
            break;
        }
    }

    /**
     * Both callbacks default to empty, so callers override only what they need; a null listener
     * just skips them.
     */
    public static class TeenGuideListener {

        public void onConfirm() {
        }

        public void onCancel() {
        }
    }

}
