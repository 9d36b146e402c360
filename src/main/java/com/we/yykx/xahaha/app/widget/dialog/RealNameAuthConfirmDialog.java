/*
 * Shows a full-screen confirmation dialog for a real name and ID number that the caller sets
 * through chainable setters; neither back nor an outside tap closes it. The cancel and confirm
 * views reach onViewClicked through RealNameAuthConfirmDialog_ViewBinding, which calls the
 * optional ConfirmListener and then dismisses.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;

/**
 * 实名认证弹窗
 */
public class RealNameAuthConfirmDialog extends Dialog {

    public TextView tvRealname;
    public TextView tvIdcard;

    public RealNameAuthConfirmDialog(Context context) {
        // Theme 0 lets Dialog fall back to the default dialog theme of the context.
        this(context, 0);
    }

    public RealNameAuthConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.realname_auth_confirm_dialog,
                null);
        // The returned Unbinder is not kept, so these views and listeners stay bound for the life
        // of the dialog.
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(-1, -1);
    }


    public RealNameAuthConfirmDialog setIdcard(String idcard) {
        // Prepends a resolved label to the value; a null idcard shows as the text "null" through
        // string concatenation.
        this.tvIdcard.setText(Strings.resolve("") + idcard);
        return this;
    }

    public RealNameAuthConfirmDialog setRealname(String realname) {
        this.tvRealname.setText(Strings.resolve("") + realname);
        return this;
    }

    /**
     * Optional; with a null listener the callbacks are skipped, but both buttons still dismiss.
     */
    public ConfirmListener listener = null;

    public RealNameAuthConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The callback runs while the dialog is still showing; dismiss follows it.
                if (null != listener) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * onConfirm must be implemented, while onCancel defaults to doing nothing.
     */
    public static abstract class ConfirmListener {

        public abstract void onConfirm();

        public void onCancel() {
        }
    }

}
