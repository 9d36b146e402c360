/*
 * Share sheet with four targets. The constructors pick a theme, dialogNoBg_dark by default,
 * inflate the layout at full width and content height, and bind the views with ButterKnife. Taps
 * reach onViewClicked through the view binding, which calls the matching ShareHelper method for
 * the view id.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.ShareHelper;

public class ShareDialog extends Dialog {

    public ImageView ivQq;
    public ImageView ivQqSpace;
    public ImageView ivWeichat;
    public ImageView ivWeichatFriend;

    public ShareDialog(Context context) {
        // The one-argument form only supplies the default theme; both constructors end up in
        // initView.
        this(context, R.style.dialogNoBg_dark);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);

        initView(context);
    }

    public final void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_layout, null);
        setContentView(contentView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, contentView);
    }

    /**
     * The dialog is dismissed after any tap, including one whose id matches no case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weichat:
                ShareHelper.shareWeichat();
                break;
            case R.id.iv_weichat_friend:
                ShareHelper.shareWeichatFriend();
                break;
            case R.id.iv_qq:
                ShareHelper.shareQq();
                break;
            case R.id.iv_qq_space:
                ShareHelper.shareQqSpace();
                break;
        }
        dismiss();
    }
}
