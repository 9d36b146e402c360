/*
 * Builds a generic full-screen confirm dialog; chainable setters set the title, content, button
 * texts and close-icon visibility after construction. Taps on the close icon, cancel and confirm
 * reach onViewClicked through SettingDialog_ViewBinding. Close and cancel both lead to onCancel
 * and confirm leads to onConfirm, and each of these paths dismisses. The back key and outside taps
 * do not close it.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

public class SettingDialog extends Dialog {

    public TextView tvTitle;
    public ImageView ivClose;
    public TextView tvContent;
    public TextView tvCancel;
    public TextView tvConfirm;

    public SettingDialog(Context context) {
        this(context, 0);
    }

    /**
     * themeResId goes straight to Dialog; the 0 from the one-argument constructor means the
     * context's default dialog theme.
     */
    public SettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.setting_dialog,
                null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(-1, -1);
    }

    public SettingDialog setCloseVisible(boolean isVisible) {
        // GONE removes the icon from the layout as well as hiding it, so neighbouring views can
        // shift.
        ivClose.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SettingDialog setTitleText(CharSequence title) {
        this.tvTitle.setText(title);
        return this;
    }

    public SettingDialog setContent(CharSequence content) {
        this.tvContent.setText(content);
        return this;
    }

    public SettingDialog setCancelText(CharSequence text) {
        this.tvCancel.setText(text);
        return this;
    }

    public SettingDialog setConfirmText(CharSequence text) {
        this.tvConfirm.setText(text);
        return this;
    }

    /**
     * Null by default; clicks then only dismiss.
     */
    public SettingListener listener = null;

    public SettingDialog setListener(SettingListener listener) {
        this.listener = listener;
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon and the cancel button share one branch, so both report onCancel.
            case R.id.iv_close:
            case R.id.tv_cancel: {
                if (null != listener) {
                    listener.onCancel();
                }
                dismiss();
            }
            break;
            case R.id.tv_confirm: {
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
            }
            break;
        }
    }

    /**
     * Both callbacks are empty, so a subclass overrides only the ones it needs.
     */
    public static abstract class SettingListener {

        public void onConfirm() {
        }

        public void onCancel() {
        }
    }
}
