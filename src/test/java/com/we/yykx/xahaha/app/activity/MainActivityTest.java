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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStubServer;

import unnamed.ApiPaths;
import unnamed.ApiRequest;
import unnamed.AppManager;
import unnamed.PreferenceFlags;
import unnamed.StrollFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Issue 6 job 1: NIM signs in, the spy-return dialog and the daily real-name guide show (the teen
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

    // Issue 6 job 5: StrollFragment is created but left out of the pager; its icon's click throws nothing.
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

    // Issue 5 job 9: an API answer with code 2 (from the API stand-in, through the app's ApiRequest)
    // reaches MainActivity's token-invalid handler: session cleared, NIM signed out, sign-in opened.
    // (Requests through AppManager.postEncryptedRequest stop in generateRandomKey, so the answer is asked
    // for through ApiRequest directly; the refresh near expiry never starts: checkTokenExpiry reads its
    // expiry and refresh times under one hidden key "", so they are equal and it never falls due.)
    @Test
    public void tokenInvalidAnswerSignsOutToSignIn() throws Exception {
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        File data = Files.createTempDirectory("api").toFile();
        Files.write(new File(data, "sms_login.json").toPath(), "{\"code\":2}".getBytes(StandardCharsets.UTF_8));
        ApiStubServer server = new ApiStubServer(0, data, null);
        server.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, server.getBaseUrl());
        try {
            ApiRequest.getInstance().request(ApiPaths.SMS_LOGIN, "", ApiRequest.RequestType.POST, null, null);
            String next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                next = nextStarted(main);
            }
            assertEquals(LoginActivity.class.getName(), next);
            assertEquals("", AppManager.getInstance().getSavedToken());
            assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        } finally {
            System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
            server.stop();
            controller.destroy();
        }
    }
}
