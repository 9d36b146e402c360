/*
 * Real-name verification screen: on open it asks UserSession2 for the current verification and
 * draws either an editable form or a locked, already-verified view. Tapping the button validates
 * the trimmed inputs, then opens RealNameAuthConfirmDialog with an AuthConfirmCallback. That
 * callback and AuthRequestCallback submit the data and, on success, call refreshAuthState so that
 * bindAuthState redraws the locked view. bindAuthState is the only place that switches the views
 * between the two states.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthConfirmDialog;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.IdCardValidator;
import unnamed.RealNameInfo;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserSession2;
import unnamed.ViewUtils;

/**
 * 实名认证
 */
public class RealNameAuthActivity extends BaseActivity {

    public BaseXActionBar actionBar;
    public EditText etRealanme;
    public EditText etIdcard;
    public TextView tvBt;

    static {
        Strings.decode("");
        Strings.decode("");
    }

    /**
     * Tracks an event carrying type before launching; type is used only for tracking and is not
     * put into the Intent.
     */
    public static void start(Context context, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Strings.decode(""), type);
        EventTracker.getInstance().track(Strings.decode(""), map);
        Intent intent = new Intent(context, RealNameAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        // Binding must follow setContentView so the views exist; requestAuthState then relies on
        // these fields being set.
        ButterKnife.bind(this);
        actionBar.addTextAction(Strings.decode(""), view -> finish());
        requestAuthState();
    }

    public final void requestAuthState() {
        UserSession2.checkRealName(this, (realNameInfo -> {
            bindAuthState(realNameInfo);
        }));
    }

    public void onViewClicked() {
        submitRealNameAuth();
    }

    public final void submitRealNameAuth() {
        final String realname = etRealanme.getText().toString().trim();
        final String idCard = etIdcard.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty name, empty ID number, then
        // IdCardValidator. Only input that passes all three reaches the dialog.
        if (TextUtils.isEmpty(realname)) {
            ToastUtils.show(Strings.decode(""));
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(Strings.decode(""));
        } else if (!IdCardValidator.isValid(idCard)) {
            ToastUtils.show(Strings.decode(""));
        } else {
            showConfirmDialog(realname, idCard, new AuthConfirmCallback(this, realname, idCard));
        }
    }

    public final void showConfirmDialog(String realname, String idCard, RealNameAuthConfirmDialog.ConfirmListener listener) {
        new RealNameAuthConfirmDialog(RealNameAuthActivity.this)
                .setRealname(realname)
                .setIdcard(idCard)
                .setListener(listener)
                .show();
    }

    /**
     * Static entry point that AuthRequestCallback uses to redraw this activity after a successful
     * submit.
     */
    public static void refreshAuthState(RealNameAuthActivity activity, RealNameInfo realNameInfo) {
        activity.bindAuthState(realNameInfo);
    }

    public final void bindAuthState(RealNameInfo realNameInfo) {
        // A null info means not yet verified, so the button is selected and clickable and both
        // fields accept input. Otherwise the saved name and ID are shown as hints, the typed text
        // is cleared, and the button and both fields are locked.
        tvBt.setSelected(realNameInfo == null);
        if (realNameInfo == null) { // 未认证
            tvBt.setText(Strings.decode(""));
            tvBt.setTextColor(ViewUtils.parseColor(Strings.decode("")));
            tvBt.setClickable(true);
            etRealanme.setHint(Strings.decode(""));
            etIdcard.setHint(Strings.decode(""));
            etIdcard.setFocusable(true);
            etRealanme.setFocusable(true);
        } else {
            tvBt.setText(Strings.decode(""));
            tvBt.setTextColor(ViewUtils.parseColor(Strings.decode("")));
            tvBt.setClickable(false);
            etRealanme.setHint(realNameInfo.realName);
            etIdcard.setHint(realNameInfo.idCard);
            etRealanme.setText("");
            etIdcard.setText("");
            etIdcard.setFocusable(false);
            etRealanme.setFocusable(false);
        }
    }

}
