/*
 * Confirmation dialog that shows a message and offers two choices: quitting just closes it, while
 * confirming closes it and opens an UpgradeLoadingDialog. It cannot be dismissed with back or an
 * outside tap, so one of the two buttons has to be pressed. Text passed to setContent is copied
 * into contentTv on each show.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;

public class SpyUpgradeDialog extends Dialog {

    public SpyUpgradeDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    /**
     * Falls back to the app's current activity when given an Activity that is finishing; any other
     * context, including one that is not an Activity, is used as is. Returns null when the
     * fallback finds no current activity, so callers must check the result before calling show.
     */
    public static SpyUpgradeDialog create(Context filterContext) {
        Context context;
        if (!(filterContext instanceof Activity) || !((Activity) filterContext).isFinishing()) {
            context = filterContext;
        } else {
            context = App.getInstance().getCurrentActivity();
        }
        if (context == null) {
            return null;
        }
        return new SpyUpgradeDialog(context);
    }

    public SpyUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_spy_upgrade_layout, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public String content = "";

    public TextView contentTv;

    /**
     * Returns this for chaining, e.g. setContent(text).show() on a non-null result of create.
     */
    public SpyUpgradeDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public final void refreshContent() {
        contentTv.setText(content);
    }

    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.quit_game_tv:
                dismiss();
                break;
            // This dialog is dismissed before the loading dialog is built from the same context
            // and shown, so the two are not on screen together.
            case R.id.sure_tv:
                dismiss();
                new UpgradeLoadingDialog(getContext()).show();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        refreshContent();
    }
}
