/*
 * Entry screen that decides where a launch goes. On each resume it waits 500 ms, then shows the
 * privacy dialog if the stored preference flag is false, or continues directly if it is true. Both
 * paths go through the teen-mode check, which sends the user to TeenModeActivity and finishes this
 * screen when UserSession2 reports teen time. handleLaunch sends the user to login when the stored
 * token, user info or IM credentials are incomplete. When the stored gender is 0 it wipes the
 * session and sends the user to login, and otherwise it opens the main screen after a further 2000
 * ms.
 */
package com.we.yykx.xahaha.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.secverify.SecVerify;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.dialog.PrivacyDialog;

import java.util.HashMap;

import unnamed.ExtensionLogger;
import unnamed.EnvChecker;
import unnamed.Strings;
import unnamed.PreferenceFlags;
import unnamed.UserSession2;
import unnamed.AppManager;
import unnamed.LoginLauncher;
import unnamed.UserInfo4;
import unnamed.ImUserInfo;
import unnamed.ThreadUtils;
import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {
    public PrivacyDialog privacyDialog;

    static {
        Strings.get("");
    }

    @Override
    public boolean useBaseBehavior() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this bit is set in the launching intent's flags the activity finishes before any
        // layout is set, and finishing inside onCreate skips onResume, so no launch checks run.
        if ((4194304 & getIntent().getFlags()) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen repeats the whole check chain.
        checkPrivacyAndStart(this);
    }

    public final void checkPrivacyAndStart(final Activity activity) {
        // The Handler is created on the main thread here, so the runnable runs there after 500 ms;
        // the isFinishing check drops runs that arrive after the activity has started closing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (!PreferenceFlags.getBoolean(Strings.get(""), false)) {
                    // Without this guard, a repeated resume while the dialog is still open would
                    // stack a second dialog.
                    if (privacyDialog != null && privacyDialog.isShowing()) {
                        return;
                    }
                    privacyDialog = new PrivacyDialog(activity, R.style.dialogNoBg);
                    // The launch continues from onDismiss however the dialog closes; the
                    // preference flag is not read again after dismissal.
                    privacyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (SplashActivity.this.isTeenModePassed()) {
                                handleLaunch(SplashActivity.this);
                            }
                        }
                    });
                    privacyDialog.show();
                } else if (isTeenModePassed()) {
                    handleLaunch(SplashActivity.this);
                }

            }
        }, 500L);
    }

    /**
     * Not a pure check: when teen time is on, it starts TeenModeActivity with the argument 1 and
     * finishes this activity, and callers continue only on true.
     */
    public final boolean isTeenModePassed() {
        if (UserSession2.isTeenTime()) {
            TeenModeActivity.start(this, 1, Strings.get(""));
            finish();
            return false;
        }
        return true;
    }

    public static void handleLaunch(final BaseActivity activity) {
        // Reports the policy grant as true each time a launch is handled, before any session
        // check.
        MobSDK.submitPolicyGrantResult(true, null);
        UserInfo4 userInfo = UserSession2.getUserInfo();
        ImUserInfo imInfo = UserSession2.getImInfo();
        // Any one missing piece sends the user to login without clearing what is stored: an
        // invalid token, absent user or IM info, or an empty uid, NIM id, NIM token or getAgora_id
        // value.
        if (!AppManager.getInstance()
                .isTokenValid() || userInfo == null || imInfo == null || TextUtils.isEmpty(userInfo.uid) || TextUtils.isEmpty(imInfo.getNimId()) || TextUtils.isEmpty(
                imInfo.getNimToken()) || TextUtils.isEmpty(imInfo.getAgora_id())) {
            navigateNext(activity);
            return;
        }
        // A stored gender of 0 clears user info, IM info, the app session and the NIM login before
        // going to login.
        if (UserSession2.getGender() == 0) {
            ExtensionLogger.log(Strings.get(""));
            // The cast selects the saveImInfo overload that takes a UserInfo4.
            UserSession2.saveImInfo((UserInfo4) null);
            UserSession2.saveUserInfo(null);
            AppManager.getInstance().clearSession();
            NIMClient.getService(AuthService.class).logout();
            navigateNext(activity);
            return;
        }
        ExtensionLogger.log(Strings.get(""));
        // The main screen opens 2000 ms later through ThreadUtils, using the activity captured
        // here.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                openMain(activity);
            }
        }, 2000L);
    }

    public static void navigateNext(BaseActivity activity) {
        ExtensionLogger.log(Strings.get(""));
        // Quick login is used whenever SecVerify reports support; only otherwise is the parameter
        // map built, with one entry whose key and value depend on EnvChecker.check(), and a
        // matching report sent.
        if (SecVerify.isVerifySupport()) {
            LoginLauncher.startQuickLogin(activity, null);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();

        if (!EnvChecker.check()) {
            params.put(Strings.get(""), Strings.get(""));
            ExtensionLogger.report(Strings.get(""));
        } else {
            params.put(Strings.get(""), Strings.get(""));
            ExtensionLogger.report(Strings.get(""));
        }
        LoginLauncher.startLogin(activity, false, null, params);
    }


    /**
     * Both helpers end in MainActivity.restartApp with true.
     */
    public static void openMain(BaseActivity activity) {
        launchMain(activity);
    }

    public static void launchMain(BaseActivity activity) {
        MainActivity.restartApp(activity, true);
    }

    /** Back to the launch checks (after the teen-mode curfew screen). */
    public static void returnToSplash(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
