/*
 * Shows a full-screen dialog that takes a four-digit password, either once (entry mode) or twice
 * so a new password can be set, depending on setOpenMode. Keystrokes go into the EditText etBg,
 * and each of the tvPwds views shows one character. A text watcher added in show calls updateView
 * after every edit; updateView sets the title, shows or hides the back and close icons, and
 * enables the button once four characters exist. Button taps go to onViewClicked, which moves
 * between stages using pwdSet and pwdConfirmed and reports results through PwdListener.
 * setOpenMode and setListener must be called before show, because show reads pwdSet when it first
 * draws.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.ExtensionLogger;
import unnamed.Strings;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

public class TeenModePwdConfirmDialog extends Dialog {
    /**
     * firstPwd holds the first entry, or the only one in entry mode; secondPwd holds the repeat
     * that is compared against it.
     */
    public String firstPwd;
    public String secondPwd;
    public ImageView ivBack;
    public ImageView ivClose;
    public TextView tvTitle;
    public TextView tvHint;
    public EditText etBg;
    public TextView tvBt;
    public TextView[] tvPwds;
    /**
     * pwdSet true means new-password mode, and pwdConfirmed turns true after the first entry in
     * that mode; together they select one of the three stages read by onViewClicked and
     * updateView.
     */
    public boolean pwdSet = false;
    public boolean pwdConfirmed = false;
    public PwdListener listener;

    public TeenModePwdConfirmDialog(Context context) {
        this(context, 0);
    }

    /**
     * The layout is bound before setContentView so the view fields are filled. A tap on the root
     * view dismisses the dialog, and the transparent window fills the screen from the top.
     */
    public TeenModePwdConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        View v = View.inflate(context, R.layout.teenmode_pwd_confirm_dialog, null);
        ButterKnife.bind(this, v);
        setContentView(v);
        v.setOnClickListener(vv -> dismiss());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.TOP);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Clearing the text also fires the watcher added in show, which redraws every digit slot
     * empty.
     */
    public void clearInput() {
        if (etBg != null)
            etBg.setText("");
    }


    /**
     * Returns this so it can be chained with setListener before show.
     */
    public TeenModePwdConfirmDialog setOpenMode(boolean pwdSet) {
        this.pwdSet = pwdSet;
        return this;
    }

    /**
     * In new-password mode the back key closes the dialog first. A listener, if set, then gets
     * onCancelled; in entry mode that leaves the dialog open, and only with no listener does the
     * last branch close it.
     */
    @Override
    public void onBackPressed() {
        if (pwdSet) {
            super.onBackPressed();
        }
        if (listener != null) {
            listener.onCancelled();
        } else
            super.onBackPressed();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back from the confirm stage returns to the first stage and restores the first entry
            // so it can be edited.
            case R.id.iv_back:
                ExtensionLogger.log(Strings.decode(""));
                pwdConfirmed = false;
                etBg.setText(firstPwd);
                focusInput();
                break;
            case R.id.v_et_cover:
                focusInput();
                break;
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_bt:
                if (pwdSet && !pwdConfirmed) {
                    // first entry of a new password, ask for it once more
                    firstPwd = etBg.getText().toString().trim();
                    ExtensionLogger.log(Strings.decode(""));
                    pwdConfirmed = true;
                    // Clearing the field fires the watcher, which reads pwdConfirmed, now true,
                    // and switches to the confirm title and visible back icon.
                    etBg.setText("");
                } else if (pwdSet && pwdConfirmed) {
                    // second entry has to match the first one
                    secondPwd = etBg.getText().toString().trim();
                    // On a mismatch the dialog stays in the confirm stage and only a toast is
                    // shown; on a match the dialog does not dismiss itself.
                    if (TextUtils.equals(secondPwd, firstPwd)) {
                        ExtensionLogger.log(Strings.decode(""));
                        notifyConfirm(firstPwd);
                    } else {
                        ToastUtils.show(Strings.decode(""));
                    }
                } else {
                    // In entry mode the single entry goes straight to onPasswordEntered, and the
                    // dialog stays open.
                    firstPwd = etBg.getText().toString().trim();
                    ExtensionLogger.log(Strings.decode(""));
                    notifyInput(firstPwd);
                }
                break;
        }
    }

    @Override
    public void show() {
        // The first draw shows no digits, and a hint appears only in the first stage of
        // new-password mode.
        updateView("", pwdSet, pwdConfirmed, pwdSet && !pwdConfirmed ? Strings.decode("") : "", false);
        etBg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ExtensionLogger.log(Strings.decode(""));
                updateView(s.toString(), pwdSet, pwdConfirmed, pwdSet && !pwdConfirmed ? Strings.decode("") : "", false);
            }
        });
        super.show();
        // The 200 ms delay lets the dialog appear before focus and the soft keyboard are
        // requested.
        ThreadUtils.postDelayed(TeenModePwdConfirmDialog.this::focusInput, 200);
    }

    public final void focusInput() {
        etBg.setFocusable(true);
        etBg.setFocusableInTouchMode(true);
        etBg.requestFocus();
        Editable text = etBg.getText();
        // This puts the cursor at the end, so text "12" gives selection 2 and empty text gives 0.
        // The input method is then asked to show the keyboard for etBg.
        etBg.setSelection(TextUtils.isEmpty(text) ? 0 : text.length());
        ((InputMethodManager)etBg.getContext().getSystemService(Strings.decode(""))).showSoftInput(etBg, 0);
    }

    /**
     * The pwdSet and pwdConfirmed parameters shadow the fields; both callers pass the fields
     * themselves. isError only picks the hint colour, and every call here passes false.
     */
    public final void updateView(String changedStr, boolean pwdSet, boolean pwdConfirmed, String hintStr, boolean isError) {
        tvHint.setText(hintStr);
        tvHint.setTextColor(ViewUtils.parseColor(Strings.decode(isError ? "" : "")));
        // The button is disabled on every redraw and re-enabled below only when enough characters
        // exist.
        tvBt.setClickable(false);
        tvBt.setSelected(false);
        // The first stage of a new password has neither back nor close, the confirm stage has back
        // only, and entry mode has close only.
        if (pwdSet && !pwdConfirmed) {
            tvTitle.setText(Strings.decode(""));
            ivBack.setClickable(false);
            ivBack.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
        } else if (pwdSet && pwdConfirmed) {
            tvTitle.setText(Strings.decode(""));
            ivBack.setClickable(true);
            ivBack.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.GONE);
        } else {
            tvTitle.setText(Strings.decode(""));
            ivBack.setClickable(false);
            ivBack.setVisibility(View.GONE);
            ivClose.setVisibility(View.VISIBLE);
        }
        // the button becomes usable once at least four digits are entered
        if (changedStr.length() >= 4) {
            tvBt.setSelected(true);
            tvBt.setClickable(true);
        }
        fillPwdViews(changedStr);
    }

    /**
     * Slot i shows character i or stays blank, so "12" with four slots gives "1", "2", "", "".
     * Characters beyond the slot count are not shown.
     */
    public final void fillPwdViews(String pwd) {
        for (int i = 0; i < tvPwds.length; i++) {
            if (i > pwd.length() - 1) {
                tvPwds[i].setText("");
            } else
                tvPwds[i].setText(pwd.charAt(i) + "");
        }
    }

    /**
     * With no listener set, the entered password is dropped.
     */
    public final void notifyInput(String s) {
        if (listener != null) {
            listener.onPasswordEntered(s);
        }
    }

    public final void notifyConfirm(String s) {
        if (listener != null) {
            listener.onNewPasswordEntered(s);
        }
    }

    public TeenModePwdConfirmDialog setListener(PwdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The class has empty default methods, so callers override only the callbacks they need.
     */
    public static class PwdListener {


        public void onPasswordEntered(String pwd) {

        }

        public void onNewPasswordEntered(String pwd) {

        }

        public void onCancelled() {

        }
    }
}
