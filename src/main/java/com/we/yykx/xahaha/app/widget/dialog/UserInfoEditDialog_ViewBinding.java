/*
 * Finds the edit dialog's views in the inflated layout by id, stores them in the dialog's fields,
 * and routes clicks on three of them to the dialog's onViewClicked. unbind reverses this: it
 * clears those fields and click listeners, and it can run only once for each binding.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class UserInfoEditDialog_ViewBinding implements Unbinder {
    public UserInfoEditDialog target;
    
    /**
     * Kept only so unbind can remove their click listeners; the close view has no field on the
     * dialog and is held only here.
     */
    public View deleteEmailBtnView;
    public View sureView;
    public View closeView;
    
    public UserInfoEditDialog_ViewBinding(final UserInfoEditDialog target, View source) {
        this.target = target;
        
        View view;
        // These fields are filled during the dialog's constructor, before setContentView and
        // setupNicknameFilter run there, so code after the bind call can use them.
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, Strings.resolve(""), TextView.class);
        target.editNickname = ViewFinder.findRequiredViewAsType(source, R.id.edit_nickname, Strings.resolve(""), EditText.class);
        // Views that take clicks are fetched untyped and then cast, so the plain view can also be
        // kept for its listener.
        view = ViewFinder.findRequiredView(source, R.id.delete_email_btn, Strings.resolve(""));
        target.deleteEmailBtn = ViewFinder.castView(view, R.id.delete_email_btn, Strings.resolve(""), ImageView.class);
        deleteEmailBtnView = view;
        // All three ClickListener instances forward to the same onViewClicked, which tells them
        // apart by view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvEditNickname = ViewFinder.findRequiredViewAsType(source, R.id.rv_edit_nickname, Strings.resolve(""), RelativeLayout.class);
        target.llNickname = ViewFinder.findRequiredViewAsType(source, R.id.ll_nickname, Strings.resolve(""), LinearLayout.class);
        target.dpvYear = ViewFinder.findRequiredViewAsType(source, R.id.dpv_year, Strings.resolve(""), PickerView.class);
        target.dpvMonth = ViewFinder.findRequiredViewAsType(source, R.id.dpv_month, Strings.resolve(""), PickerView.class);
        target.dpvDay = ViewFinder.findRequiredViewAsType(source, R.id.dpv_day, Strings.resolve(""), PickerView.class);
        target.tvUserConstellation = ViewFinder.findRequiredViewAsType(source, R.id.tv_user_constellation, Strings.resolve(""), TextView.class);
        target.llBirthday = ViewFinder.findRequiredViewAsType(source, R.id.ll_birthday, Strings.resolve(""), LinearLayout.class);
        target.flContent = ViewFinder.findRequiredViewAsType(source, R.id.fl_content, Strings.resolve(""), FrameLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_sure, Strings.resolve(""));
        target.tvSure = ViewFinder.castView(view, R.id.tv_sure, Strings.resolve(""), TextView.class);
        sureView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The close view is only looked up for its listener and is not stored on the dialog.
        view = ViewFinder.findRequiredView(source, R.id.iv_close, Strings.resolve(""));
        closeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    
    @Override
    public void unbind() {
        UserInfoEditDialog target = this.target;
        // A second call throws, because the first sets target to null; the dialog's dismiss
        // triggers this if it is called twice.
        if (target == null)
            throw new IllegalStateException(Strings.resolve(""));
        this.target = null;
        
        // Nulling dpvDay is what the posted day refresh in updateMonths checks before it runs.
        target.tvTitle = null;
        target.editNickname = null;
        target.deleteEmailBtn = null;
        target.rvEditNickname = null;
        target.llNickname = null;
        target.dpvYear = null;
        target.dpvMonth = null;
        target.dpvDay = null;
        target.tvUserConstellation = null;
        target.llBirthday = null;
        target.flContent = null;
        target.tvSure = null;
        
        deleteEmailBtnView.setOnClickListener(null);
        deleteEmailBtnView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
