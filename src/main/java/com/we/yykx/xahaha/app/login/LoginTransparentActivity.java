/*
 * Starts QQ login as soon as it is created and uses no layout of its own. It shows a loading state
 * when it resumes after a pause, which happens when coming back from the QQ flow. On success it
 * restarts the app from the activity that launch stored; on error it logs the message and
 * finishes. It is opened through launch so that the stored activity is set.
 */
package com.we.yykx.xahaha.app.login;

import android.content.Intent;
import android.os.Bundle;

import com.we.yykx.xahaha.app.activity.MainActivity;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ThirdPartyLogin;
import unnamed.UserInfo4;

public class LoginTransparentActivity extends BaseActivity {
    public boolean paused;

    /**
     * Set by launch and read on success, so restartApp runs from the calling activity rather than
     * this one.
     */
    public static BaseActivity pendingActivity;

    public static void launch(BaseActivity activity) {
        pendingActivity = activity;
        activity.startActivity(new Intent(activity, LoginTransparentActivity.class));
    }

    public static BaseActivity getPendingActivity() {
        return pendingActivity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result closes this screen, but the result is still passed on to super.
        if (data == null) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThirdPartyLogin.loginWithQq(this, new ResultHandler<UserInfo4>() {
            @Override
            public void onSuccess(UserInfo4 data) {
                dismissLoading();
                MainActivity.restartApp(getPendingActivity(), false);
            }

            @Override
            public void onError(int loginType, int code, String message) {
                dismissLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put(Strings.decode(""), message);
                EventTracker.getInstance().onEventWithParams(Strings.decode(""), map);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading text only appears on a resume that follows a pause, never on the first
        // resume after onCreate.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            showLoading(Strings.decode(""), false);
        }
    }

    @Override
    public boolean shouldSetPortrait() {
        // Returning false opts this screen out of the base class's portrait setting.
        return false;
    }
}
