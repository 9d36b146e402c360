package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.widget.dialog.SettingDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiStop;
import unnamed.EventDispatcher;
import unnamed.PreferenceFlags;
import unnamed.RealNameChangedEvent;
import unnamed.UserApi;

/** Issue 5, jobs 7 and 8: settings and the pages it leads to; real-name verification from the account page. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsOpenTheirPagesAndLogoutAsksThenReachesUserApi() throws Exception {
        Steps.storeSession(1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] rows = {R.id.account_lay, R.id.notification_lay, R.id.about_us_lay, R.id.black_list_lay};
        Class<?>[] pages = {AccountActivity.class, NotificationActivity.class, AboutActivity.class, BlackListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(pages[i].getName(), nextStarted(settings));
        }
        File cached = new File(settings.getCacheDir(), "cached");
        assertTrue(cached.createNewFile());
        click(settings, R.id.clear_cache_lay);
        Dialog clear = ShadowDialog.getLatestDialog();
        assertTrue(clear instanceof SettingDialog && clear.isShowing());
        click(clear.findViewById(R.id.tv_confirm));
        assertFalse(cached.exists());

        click(settings, R.id.tv_logout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != clear && ask instanceof SettingDialog && ask.isShowing());
        // the server's logout comes before the session is cleared: it can't be sent here (hidden key alphabet)
        ApiStop.assertReaches(() -> click(ask.findViewById(R.id.tv_confirm)), UserApi.class, "logout");
    }

    @Test
    public void notificationSwitchesAreStoredAndAboutLeadsToContactUs() {
        NotificationActivity notification = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        notification.voiceSwitch.setChecked(true);
        assertTrue(PreferenceFlags.getBoolean("", false)); // every hidden key is "": one shared boolean
        notification.vibrateSwitch.setChecked(true);
        notification.vibrateSwitch.setChecked(false);
        assertEquals(false, PreferenceFlags.getBoolean("", true));
        notification.vibrateSwitch.setChecked(true);
        assertTrue(Robolectric.buildActivity(NotificationActivity.class).setup().get().vibrateSwitch.isChecked()); // read back

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about, R.id.rl_connect_ue);
        assertEquals(ContactUsActivity.class.getName(), nextStarted(about));
        click(about, R.id.rl_user_agreement);
        assertEquals(WebViewActivity.class.getName(), nextStarted(about));
        click(about, R.id.rl_privacy_policy);
        assertEquals(WebViewActivity.class.getName(), nextStarted(about));
        Robolectric.buildActivity(ContactUsActivity.class).setup();
    }

    // Job 7 stops where the real-name page shows its state: bindAuthState colours its button with a hidden
    // colour, Color.parseColor("") (RealNameAuthActivity.java:99, known limit), before any input is possible.
    @Test
    public void realNameOpensFromTheAccountPageAndStopsOnItsButtonColour() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(account, R.id.real_name_lay);
        assertEquals(RealNameAuthActivity.class.getName(), nextStarted(account));
        Throwable stop = assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(RealNameAuthActivity.class).create());
        assertTrue(Steps.stoppedIn(stop, "RealNameAuthActivity", "bindAuthState"));
    }

    // Job 7, after a verification succeeds: AuthRequestCallback.onSuccess posts RealNameChangedEvent, which
    // the account page hears as a UserEvent and redraws its real-name row. It can't show "verified" here:
    // the masked copy and the profile are kept under one hidden key "" (UserSession2.checkRealName).
    @Test
    public void realNameChangeReachesTheAccountPage() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        Drawable before = account.realNameArrow.getDrawable();
        EventDispatcher.getDefault().post(new RealNameChangedEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, account.realNameArrow.getDrawable());
    }
}
