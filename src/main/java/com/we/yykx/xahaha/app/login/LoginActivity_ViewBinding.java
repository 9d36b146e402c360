/*
 * Binds LoginActivity's view fields from a root view by id and wires click listeners on four of
 * them, each forwarding to onViewClicked. unbind undoes this by clearing the activity's fields,
 * detaching those listeners and dropping its own references. It must be built with the activity
 * and a root view that contains every listed id, and unbound at most once.
 */
package com.we.yykx.xahaha.app.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a second unbind finds it null and throws
     * IllegalStateException.
     */
    public LoginActivity target;

    /**
     * These four views are kept only so unbind can remove the click listeners set on them.
     */
    public View getSmsCodeView;
    public View wxLoginView;
    public View qqLoginView;
    public View loginWithSmsView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.inputNumberEt = ViewFinder.findRequiredViewAsType(source, R.id.input_number_et, Strings.decode(""), EditText.class);
        View view;
        // Clickable views are first found as plain Views so the same reference can get a listener,
        // then cast to the field type.
        view = ViewFinder.findRequiredView(source, R.id.get_sms_code_tv, Strings.decode(""));
        target.getSmsCodeTv = ViewFinder.castView(view, R.id.get_sms_code_tv, Strings.decode(""), TextView.class);
        getSmsCodeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, which tells them apart by the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.wx_login_frameLayout, Strings.decode(""));
        target.wxLoginFrameLayout = ViewFinder.castView(view, R.id.wx_login_frameLayout, Strings.decode(""), ImageView.class);
        wxLoginView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.qq_login_frameLayout, Strings.decode(""));
        target.qqLoginFrameLayout = ViewFinder.castView(view, R.id.qq_login_frameLayout, Strings.decode(""), ImageView.class);
        qqLoginView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginLayout = ViewFinder.findRequiredViewAsType(source, R.id.login_layout, Strings.decode(""), LinearLayout.class);
        target.inputNumberCode = ViewFinder.findRequiredViewAsType(source, R.id.input_number_code, Strings.decode(""), EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.login_with_sms, Strings.decode(""));
        target.loginWithSms = ViewFinder.castView(view, R.id.login_with_sms, Strings.decode(""), TextView.class);
        loginWithSmsView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow is bound without a listener here; LoginActivity adds one itself only when
        // its showBack flag is set.
        target.ivBack = ViewFinder.findRequiredViewAsType(source, R.id.iv_back, Strings.decode(""), ImageView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        // Nulling the fields lets the activity's own null checks, such as in its countdown timer,
        // see that the views are gone.
        target.inputNumberEt = null;
        target.getSmsCodeTv = null;
        target.wxLoginFrameLayout = null;
        target.qqLoginFrameLayout = null;
        target.loginLayout = null;
        target.inputNumberCode = null;
        target.loginWithSms = null;
        target.ivBack = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        loginWithSmsView.setOnClickListener(null);
        loginWithSmsView = null;
    }
}
