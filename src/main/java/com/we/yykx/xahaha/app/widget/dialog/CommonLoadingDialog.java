/*
 * Full-screen loading dialog with a transparent background and a title. Building it inflates and
 * binds the layout, applies the cancel flag to both back-press and outside-touch cancelling, and
 * leaves the content invisible. show then reveals the content 500 ms later through a posted task.
 * create is the null-tolerant way to build one.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.DisplayUtils;
import unnamed.ThreadUtils;

public class CommonLoadingDialog extends Dialog {
    public View contentView;
    public TextView titleView;

    public CommonLoadingDialog(Context context, String title, boolean isCancel) {
        this(context, R.style.dialogNoBg, title, isCancel);
    }


    public static View getContentView(CommonLoadingDialog dialog) {
        return dialog.contentView;
    }

    /**
     * Returns null for a null context, so callers must check the result before calling show.
     */
    public static CommonLoadingDialog create(Context mContext, String title, boolean isCancel) {
        if (mContext == null) {
            return null;
        } else {
            return new CommonLoadingDialog(mContext, title, isCancel);
        }
    }


    @Override
    public void show() {
        super.show();
        // The delay keeps the loading view hidden for the first 500 ms, so a dialog dismissed
        // before then never shows its content.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                getContentView(CommonLoadingDialog.this).setVisibility(View.VISIBLE);
            }
        }, 500L);
    }

    public CommonLoadingDialog(Context context, int themeResId, String title, boolean isCancel) {
        super(context, themeResId);
        initView(context, title, isCancel);
    }


    public final void initView(Context context, String title, boolean isCancel) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading_layout, null);
        ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        // These layout params exist only after setContentView has attached the view to the window,
        // so this must follow it.
        contentView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);

        titleView.setText(title);
        contentView.setVisibility(View.INVISIBLE);

        int height = DisplayUtils.getDisplayHeight(context);
        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
        // Skipped when either measure is zero or less. For example, a 2340 px display with an 80
        // px status bar gives a 2260 px window height.
        if (height > 0 && statusBarHeight > 0) {
            // 窗口高度为屏幕高度减去状态栏高度
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            int w = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.width = w;
            attributes.height = DisplayUtils.getDisplayHeight(context) - DisplayUtils.getStatusBarHeight(context);
        }
    }

    public void setTitleText(String title) {
        // titleView is null after the binding is released, so this guard avoids a crash on late
        // calls.
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
