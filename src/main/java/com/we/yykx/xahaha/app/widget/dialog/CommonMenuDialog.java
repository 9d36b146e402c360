/*
 * Reusable confirm-style dialog with a title, a message, a close icon, and cancel and confirm
 * buttons. The constructor inflates and binds the layout, so the chained setters work right after
 * construction. The window is full-screen, transparent and not cancelable, so only the three
 * buttons close it. Cancel and confirm run their optional callback and then dismiss.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

/**
 * 公用提示菜单dialog
 */
public class CommonMenuDialog extends Dialog {

    public ClickCallback confirmCallback = null;
    public ClickCallback cancelCallback = null;

    public TextView tvTitle;
    public ImageView ivClose;
    public TextView tvContent;
    public TextView tvCancel;
    public TextView tvConfirm;

    public CommonMenuDialog(Context context) {
        // Theme 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public CommonMenuDialog setContentText(CharSequence content) {
        tvContent.setText(content);
        return this;
    }

    public CommonMenuDialog setTitleText(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon dismisses without running either callback.
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                if (null != cancelCallback) {
                    cancelCallback.onClick();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // A null callback still dismisses, so a button given no callback just closes the
                // dialog.
                if (null != confirmCallback) {
                    confirmCallback.onClick();
                }
                dismiss();
                break;
        }
    }

    public CommonMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.common_menu_dialog_layout, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Label and callback are set together, and a later call replaces both.
     */
    public CommonMenuDialog setCancelButton(String buttonName, ClickCallback callback) {
        this.cancelCallback = callback;
        tvCancel.setText(buttonName);
        return this;
    }

    public CommonMenuDialog setConfirmButton(String buttonName, ClickCallback callback) {
        this.confirmCallback = callback;
        tvConfirm.setText(buttonName);
        return this;
    }

    /**
     * onClick does nothing by default, so subclasses override it only where a button needs an
     * action.
     */
    public static abstract class ClickCallback {
        public void onClick() {
        }
    }

}
