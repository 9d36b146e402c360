/*
 * Runs the login screen: phone number plus SMS code, or WeChat or QQ buttons, and any successful
 * login ends in MainActivity.restartApp. Text watchers enable the get-code and login buttons from
 * the number's validity and whether a code is typed. Tapping get-code starts a 60-second countdown
 * on the label and asks SMSSDK for a code. SDK events come back through a static handler holding a
 * weak reference; it moves them to the main thread and gives them to the one-shot smsCallback that
 * requestSmsCode stored. An intent flag chooses whether back finishes the screen or hands it to
 * ActivityHelper.moveToBack.
 */
package com.we.yykx.xahaha.app.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.secverify.SecVerify;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.PhoneChecker;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.TextChecker;
import unnamed.ThirdPartyLogin;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserInfo4;
import unnamed.ViewUtils;

public class LoginActivity extends BaseActivity {
    public EditText inputNumberEt;
    public TextView getSmsCodeTv;
    public ImageView wxLoginFrameLayout;
    public ImageView qqLoginFrameLayout;
    public LinearLayout loginLayout;
    public EditText inputNumberCode;
    public TextView loginWithSms;
    public ImageView ivBack;

    /**
     * Read from an intent extra in onCreate and defaults to false; it decides both whether the
     * back arrow shows and what the system back key does.
     */
    public boolean showBack;
    /**
     * One-shot: set by requestSmsCode, then cleared after the first event with code 8 or 2 is
     * handed to it.
     */
    public SmsCallback smsCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fills the view fields through LoginActivity_ViewBinding; initView and the focus calls
        // need them bound first.
        ButterKnife.bind(this);

        showBack = getIntent().getBooleanExtra(Strings.decode(""), false);

        inputNumberEt.setFocusable(true);
        inputNumberEt.setFocusableInTouchMode(true);
        inputNumberEt.requestFocus();
        inputNumberEt.findFocus();

        initView();
    }

    public final void initView() {
        if (showBack) {
            ivBack.setVisibility(View.VISIBLE);
            // The arrow only exists when showBack is true, so it always takes the normal back
            // path.
            ivBack.setOnClickListener((view) -> handleBack(true));
        }
        inputNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                // A valid number enables get-code. Login needs a valid number and a typed code;
                // with no code, the login state is left here for the code watcher to handle.
                if (PhoneChecker.isPhoneNumber(number)) {
                    if (!TextChecker.isEmpty(inputNumberCode.getText()) && inputNumberCode.getText().length() > 0) {
                        loginWithSms.setEnabled(true);
                    }
                    getSmsCodeTv.setEnabled(true);
                } else {
                    getSmsCodeTv.setEnabled(false);
                    loginWithSms.setEnabled(false);
                }
            }
        });

        inputNumberCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String sms = s.toString();
                // Mirrors the number watcher so login is only enabled while both fields are valid,
                // whichever field changed last.
                if ((PhoneChecker.isPhoneNumber(inputNumberEt.getText().toString()))
                        && (!TextChecker.isEmpty(sms) && sms.length() > 0)) {
                    loginWithSms.setEnabled(true);
                } else {
                    loginWithSms.setEnabled(false);
                }
            }
        });

        ViewUtils.applyRipple(wxLoginFrameLayout);
        ViewUtils.applyRipple(qqLoginFrameLayout);

        // The registered handler holds only a weak reference, so the SDK's registration does not
        // keep this activity reachable.
        SMSSDK.registerEventHandler(new SmsEventHandler(this));

        inputNumberEt.requestFocus();
    }

    @Override
    public void onBackPressed() {
        handleBack(showBack);
    }

    /**
     * true does the normal back; false calls ActivityHelper.moveToBack instead of finishing.
     */
    public final void handleBack(boolean showBack) {
        if (showBack) {
            super.onBackPressed();
        } else {
            ActivityHelper.moveToBack(LoginActivity.this);
        }
    }

    /**
     * Called by the ViewBinding click listeners for four views and routed by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_sms_code_tv:
                // The countdown starts only while the label shows its idle text. During the
                // countdown the label shows seconds, so another tap goes to the else branch and
                // only shows a toast.
                if (getSmsCodeTv.getText().equals(Strings.decode(""))) {
                    new CountDownTimer(60000L, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Example: 59500ms left gives 59, since the division drops the
                            // remainder.
                            long second = millisUntilFinished / 1000L;
                            if (getSmsCodeTv != null) {
                                getSmsCodeTv.setText(second + Strings.decode(""));
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The null checks cover the timer firing after unbind has cleared the
                            // view fields.
                            if (getSmsCodeTv != null) {
                                getSmsCodeTv.setText(Strings.decode(""));
                            }
                            if (getSmsCodeTv != null) {
                                getSmsCodeTv.setEnabled(true);
                            }
                        }
                    }.start();
                    requestSmsCode();
                } else {
                    ToastUtils.show(Strings.decode(""));
                }

                break;
            case R.id.wx_login_frameLayout:
                ThirdPartyLogin.loginWithWechat(this, new ResultHandler<UserInfo4>() {
                    @Override
                    public void onSuccess(UserInfo4 data) {
                        MainActivity.restartApp(LoginActivity.this, false);
                    }

                    // Errors from the WeChat and QQ logins are only sent to EventTracker with the
                    // message; the user gets no toast here.
                    @Override
                    public void onError(int loginType, int code, String message) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""), message);
                        EventTracker.getInstance().onEventWithParams(Strings.decode(""), map);
                    }
                });
                break;
            case R.id.qq_login_frameLayout:
                ThirdPartyLogin.loginWithQq(this, new ResultHandler<UserInfo4>() {
                    @Override
                    public void onSuccess(UserInfo4 data) {
                        MainActivity.restartApp(LoginActivity.this, false);
                    }

                    @Override
                    public void onError(int loginType, int code, String message) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""), message);
                        EventTracker.getInstance().onEventWithParams(Strings.decode(""), map);
                    }
                });
                break;
            case R.id.login_with_sms:

                loginWithSms();
                break;
        }
    }

    public final void requestSmsCode() {
        String number = inputNumberEt.getText().toString();

        // Stored before the request is sent, so the SDK event that answers it finds a callback to
        // run.
        smsCallback = (event, result, data) -> {
            // Results that arrive while the activity is finishing are dropped without a toast.
            if (isFinishing()) {
                return;
            }
            // -1 means the request completed
            if (result != -1) {
                // On failure the data is taken as a Throwable whose message is JSON; a non-empty
                // field from it is shown. A cast or parse failure, or an empty field, falls
                // through to the generic toast.
                try {
                    String str = ((Throwable) data).getMessage();
                    JSONObject object = new JSONObject(str);
                    String des = object.optString(Strings.decode(""));
                    if (!TextUtils.isEmpty(des)) {
                        ToastUtils.show(des);
                        return;
                    }
                } catch (Exception e) {
                    // ignore
                }

                ToastUtils.show(Strings.decode(""));
            }
        };

        // Only the typed number comes from the screen; the other two arguments are fixed.
        SMSSDK.getVerificationCode(Strings.decode(""), Strings.decode(""), number);
    }


    /**
     * Sends the typed number and code to the session store. On success it closes the SecVerify
     * OAuth page, then restarts into MainActivity. On error it logs the message and shows a toast.
     */
    public final void loginWithSms() {
        EventTracker.getInstance().onEvent(Strings.decode(""));
        String number = inputNumberEt.getText().toString();
        String sms = inputNumberCode.getText().toString();
        AppManager.getSessionStore()
                .loginBySms(this, true, Strings.decode(""), number, sms, new ResultHandler<UserInfo4>() {
                    @Override
                    public void onSuccess(UserInfo4 data) {
                        SecVerify.finishOAuthPage();
                        MainActivity.restartApp(LoginActivity.this, false);
                    }

                    @Override
                    public void onError(int loginType, int code, String message) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Strings.decode(""), message);
                        EventTracker.getInstance().onEventWithParams(Strings.decode(""), map);
                        ToastUtils.show(Strings.decode(""));
                    }
                });
    }

    /**
     * Only event codes 8 and 2 reach the callback, and each clears it after one use, so a later
     * event of either code is ignored until requestSmsCode runs again.
     */
    public final void handleSmsEvent(int event, int result, Object data) {
        if (event == 8) {
            if (smsCallback != null) {
                smsCallback.onResult(event, result, data);
                smsCallback = null;
            }
        } else if (event == 2) {
            if (smsCallback != null) {
                smsCallback.onResult(event, result, data);
                smsCallback = null;
            }
        }
    }

    public interface SmsCallback {
        void onResult(int event, int result, Object data);
    }

    /**
     * Static bridge that lets the static handler class call the activity method.
     */
    public static void dispatchSmsEvent(LoginActivity activity, int event, int result, Object data) {
        activity.handleSmsEvent(event, result, data);
    }

    public static class SmsEventHandler extends EventHandler {
        public WeakReference<LoginActivity> activityRef;

        public SmsEventHandler(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * The SDK may call afterEvent off the main thread, so the work is posted there. If the
         * activity has already been collected, the event is dropped.
         */
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);

            ThreadUtils.runOnMainThread(() -> {
                LoginActivity activity = activityRef.get();
                if (activity != null) {
                    dispatchSmsEvent(activity, event, result, data);
                }
            });
        }
    }
}
