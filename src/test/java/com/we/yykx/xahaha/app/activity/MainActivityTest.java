package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.createMain;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static com.we.yykx.xahaha.app.Steps.openMain;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.MineFragment;
import com.we.yykx.xahaha.app.fragment.MsgFragment;
import com.we.yykx.xahaha.app.fragment.NewPlayFragment;
import com.we.yykx.xahaha.app.login.LoginActivity;
import com.we.yykx.xahaha.app.view.dialog.GameSpyReturnDialog;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthGuideDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.AppManager;
import unnamed.PreferenceFlags;
import unnamed.StrollFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ApiStub api = new ApiStub();

    @After
    public void firstLaunchAgain() {
        MainActivity.isFirstLaunch = true; // a static the token test sets as a sign-in does
    }

    // NIM signs in, the spy-return dialog and the daily real-name guide show (the teen
    // guide is skipped: its "shown" flag is the consent's boolean; no remote notice is configured),
    // opens on Play, switches tabs, double back exits.
    @Test
    public void opensOnPlaySwitchesTabsAndExitsOnDoubleBack() {
        NIMClient.getService(AuthService.class).logout();
        PreferenceFlags.setBoolean("", true);
        storeSession(1);
        // a spy game left 5 min ago (GameSpyPlayActivity:450); all hidden long keys share one value,
        // which the session would otherwise leave at its (future) refresh time
        PreferenceFlags.put("", System.currentTimeMillis() - 5 * 60_000L);
        ActivityController<MainActivity> controller = createMain();
        MainActivity main = controller.get();

        List<Class<?>> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown.add(dialog.getClass());
        }
        assertEquals(Arrays.asList(GameSpyReturnDialog.class, RealNameAuthGuideDialog.class), shown);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bt_enter)); // the guide leads to real-name
        assertEquals(RealNameAuthActivity.class.getName(), nextStarted(main));
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.homeIv.isSelected());
        click(main, R.id.msg_iv);
        assertTrue(main.fragments.get(main.viewPager.getCurrentItem()) instanceof MsgFragment);
        assertTrue(main.msgIv.isSelected());
        click(main, R.id.mine_iv);
        assertTrue(main.fragments.get(main.viewPager.getCurrentItem()) instanceof MineFragment);
        click(main, R.id.play_iv);
        assertTrue(main.fragments.get(main.viewPager.getCurrentItem()) instanceof NewPlayFragment);

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        controller.destroy();
    }

    // StrollFragment is created but left out of the pager; its icon's click throws nothing.
    @Test
    public void strollFragmentIsCreatedButLeftOutOfThePager() {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        click(main, R.id.mine_iv);

        assertTrue(main.strollFragment instanceof StrollFragment);
        assertEquals(3, main.viewPager.getAdapter().getCount());
        assertFalse(main.fragments.contains(main.strollFragment));
        click(main, R.id.stroll_iv);
        assertFalse(main.strollIv.isSelected());
        controller.destroy();
    }

    // After a sign-in (restartApp leaves isFirstLaunch false) the main screen
    // preloads the friends; the API stand-in answers code 2, which reaches MainActivity's token-invalid
    // handler: session cleared, NIM signed out, sign-in opened (once). The refresh near expiry never starts:
    // checkTokenExpiry reads the expiry and refresh times under one hidden key (AppManager.java:205-206), so
    // they are equal and no time falls between them (known limit).
    @Test
    public void tokenInvalidAnswerSignsOutToSignIn() {
        api.answer(ApiPaths.FRIEND_LIST, "{'code':2}");
        MainActivity.isFirstLaunch = false;
        storeSession(1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        MainActivity main = controller.get();
        api.await(ApiPaths.FRIEND_LIST);

        List<String> started = new ArrayList<>();
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            started.add(String.valueOf(next.getComponent())); // the runtime permissions' request has none
        }
        assertEquals(1, Collections.frequency(started, new ComponentName(main, LoginActivity.class).toString()));
        assertEquals("", AppManager.getInstance().getSavedToken());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        controller.destroy();
    }
}
