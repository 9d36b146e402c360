/*
 * Walks the settings screen and the pages it leads to, with the ApiStub rule giving each API path
 * its reply. Each test registers a reply with api.answer before the tap that sends the request,
 * then calls api.await for that path before checking the outcome. Clearing the cache and logging
 * out both go through a SettingDialog whose confirm button does the work. Logout must leave no
 * profile, no valid token, an unlogged NIM status and a started LoginActivity. Other tests check
 * that the notification switches are stored, that the About links open their pages, and how
 * real-name verification behaves from the account page.
 */
package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.login.LoginActivity;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthConfirmDialog;
import com.we.yykx.xahaha.app.widget.dialog.SettingDialog;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.AppManager;
import unnamed.EventDispatcher;
import unnamed.PreferenceFlags;
import unnamed.RealNameChangedEvent;
import unnamed.UserSession2;

/** Settings and the pages it leads to; real-name verification from the account page. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * As a JUnit rule, the stub is set up and torn down around each test.
     */
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void settingsOpenTheirPagesAndLogoutEndsTheSession() throws Exception {
        // A stored session gives logout a profile and a token to clear.
        Steps.storeSession(1);
        // The NIM login is needed so that the UNLOGIN status checked at the end shows a change
        // made by logout.
        NIMClient.getService(AuthService.class).login(new LoginInfo("nim1001", "nimtoken"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rows and pages are parallel arrays: the row at index i must start the page at the same
        // index, so a new row needs its page at the same position.
        int[] rows = {R.id.account_lay, R.id.notification_lay, R.id.about_us_lay, R.id.black_list_lay};
        Class<?>[] pages = {AccountActivity.class, NotificationActivity.class, AboutActivity.class, BlackListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(pages[i].getName(), nextStarted(settings));
        }
        File cached = new File(settings.getCacheDir(), "cached");
        // createNewFile returns false if the file already exists, which would fail here; the
        // file's later absence is the proof that clearing worked.
        assertTrue(cached.createNewFile());
        click(settings, R.id.clear_cache_lay);
        Dialog clear = ShadowDialog.getLatestDialog();
        assertTrue(clear instanceof SettingDialog && clear.isShowing());
        click(clear.findViewById(R.id.tv_confirm));
        assertFalse(cached.exists());

        click(settings, R.id.tv_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Comparing against the cache dialog shows that logout built its own dialog and that the
        // stale one was not read again.
        assertTrue(ask != clear && ask instanceof SettingDialog && ask.isShowing());
        api.answer(ApiPaths.LOGOUT, "{'code':0}");
        click(ask.findViewById(R.id.tv_confirm));
        // The session, token and NIM checks come only after the LOGOUT reply has been awaited,
        // because the clean-up is expected to follow that reply.
        api.await(ApiPaths.LOGOUT);
        assertNull(UserSession2.getUserInfo());
        assertFalse(AppManager.getInstance().isTokenValid());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals(LoginActivity.class.getName(), nextStarted(settings));
    }

    @Test
    public void notificationSwitchesAreStoredAndAboutLeadsToContactUs() {
        NotificationActivity notification = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        notification.voiceSwitch.setChecked(true);
        assertTrue(PreferenceFlags.getBoolean("", false)); // every hidden key is "": one shared boolean
        notification.vibrateSwitch.setChecked(true);
        // Reading back false with a default of true shows that a false value was written, not just
        // that the flag is missing.
        notification.vibrateSwitch.setChecked(false);
        assertEquals(false, PreferenceFlags.getBoolean("", true));
        notification.vibrateSwitch.setChecked(true);
        assertTrue(Robolectric.buildActivity(NotificationActivity.class).setup().get().vibrateSwitch.isChecked()); // read back

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.rl_connect_ue);
        assertEquals(ContactUsActivity.class.getName(), nextStarted(about));
        click(about, R.id.rl_user_agreement);
        assertEquals(WebViewActivity.class.getName(), nextStarted(about));
        // Both legal rows open WebViewActivity, and only the class is checked, not which page it
        // loads.
        click(about, R.id.rl_privacy_policy);
        assertEquals(WebViewActivity.class.getName(), nextStarted(about));
        // ContactUsActivity is only set up, to show that it is created without throwing.
        Robolectric.buildActivity(ContactUsActivity.class).setup();
    }

    // From the account page, name and ID number go through the confirm dialog to UserApi. The answer
    // stops it: UserApi marks the stored profile verified (UserSession2.setRealNameAuth:201), but the page
    // had emptied the profile: the masked real-name copy and the profile share one hidden key, "", and
    // UserSession2.checkRealName (:246) clears that slot when the profile reads as unverified (known limit).
    @Test
    public void realNameIsSubmittedAndStopsOnTheSharedProfileKey() {
        Steps.storeSession(1);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(account, R.id.real_name_lay);
        Intent started = shadowOf(account).getNextStartedActivity();
        // The intent started by the account page is passed on, so the real-name page gets the same
        // extras.
        RealNameAuthActivity realName = Robolectric.buildActivity(RealNameAuthActivity.class, started).setup().get();
        assertTrue(realName.tvBt.isClickable()); // not verified yet
        assertNull(UserSession2.getUserInfo());
        realName.etRealanme.setText("Zhang San");
        realName.etIdcard.setText("11010519491231002X");
        click(realName.tvBt);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof RealNameAuthConfirmDialog && confirm.isShowing());
        // The reply is registered before the confirm tap, because that tap sends the identity
        // request.
        api.answer(ApiPaths.CONFIRM_IDENTITY, "{'code':0}");
        // The tap and the await are both inside assertThrows, so the exception is caught wherever
        // it surfaces along that path.
        Throwable stop = assertThrows(NullPointerException.class, () -> {
            click(confirm.findViewById(R.id.tv_confirm));
            api.await(ApiPaths.CONFIRM_IDENTITY);
        });
        assertTrue(Steps.stoppedIn(stop, "UserSession2", "setRealNameAuth"));
        // The identity request is the only call made, so no request followed the stop.
        assertEquals(Collections.singletonList(ApiPaths.CONFIRM_IDENTITY), api.asked());
    }

    // After a verification succeeds: AuthRequestCallback.onSuccess posts RealNameChangedEvent, which
    // the account page hears as a UserEvent and redraws its real-name row. It can't show "verified" here:
    // the masked copy and the profile are kept under one hidden key "" (UserSession2.checkRealName).
    @Test
    public void realNameChangeReachesTheAccountPage() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The drawable is kept so the redraw can be shown by a change of object.
        Drawable before = account.realNameArrow.getDrawable();
        EventDispatcher.getDefault().post(new RealNameChangedEvent());
        // Idling runs everything posted to the main looper, so the redraw has happened before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame shows only that a new drawable was set, not which image it shows.
        assertNotSame(before, account.realNameArrow.getDrawable());
    }
}
