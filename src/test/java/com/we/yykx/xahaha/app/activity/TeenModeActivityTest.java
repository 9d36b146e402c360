package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.widget.dialog.TeenModePwdConfirmDialog;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class TeenModeActivityTest {

    @Rule
    public final ApiStub api = new ApiStub();

    /**
     * The password dialog the screen's button shows. 200 ms later its focusInput asks for the input-method
     * service under a hidden name, "", gets none and throws (TeenModePwdConfirmDialog.java:152, known
     * limit): the app stops there. Under the test the dialog stays shown, so the job is followed on.
     */
    private static TeenModePwdConfirmDialog openPasswordDialog(TeenModeActivity teen) {
        click(teen, R.id.tv_open_bt);
        Throwable stop = assertThrows(NullPointerException.class,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)));
        assertTrue(Steps.stoppedIn(stop, "TeenModePwdConfirmDialog", "focusInput"));
        TeenModePwdConfirmDialog dialog = (TeenModePwdConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void type(TeenModePwdConfirmDialog dialog, String password) {
        dialog.etBg.setText(password);
        click(dialog.tvBt);
    }

    // From the Me tab's teen-mode screen (mode 0) a new password is asked twice and must match,
    // then opens teen mode through the API; the password closes it. The local flag follows the answers.
    @Test
    public void opensWithAPasswordTypedTwiceAndClosesWithIt() {
        storeSession(1);
        TeenModeActivity teen = Robolectric.buildActivity(TeenModeActivity.class).setup().get();
        TeenModePwdConfirmDialog open = openPasswordDialog(teen);
        type(open, "1234");
        assertEquals("", open.etBg.getText().toString()); // asked once more
        type(open, "4321");
        assertTrue(api.asked().isEmpty()); // no match: nothing sent
        api.answer(ApiPaths.OPEN_TEEN_MODE, "{'code':0}");
        type(open, "1234");
        api.await(ApiPaths.OPEN_TEEN_MODE);
        assertTrue(UserSession2.isTeenModeEnabled());
        assertFalse(open.isShowing());
        assertEquals(View.VISIBLE, teen.tvAskPwd.getVisibility());

        TeenModePwdConfirmDialog close = openPasswordDialog(teen);
        api.answer(ApiPaths.CLOSE_TEEN_MODE, "{'code':1,'msg':'wrong password'}");
        type(close, "9999");
        api.await(ApiPaths.CLOSE_TEEN_MODE);
        assertTrue(UserSession2.isTeenModeEnabled());
        assertEquals("", close.etBg.getText().toString()); // cleared for another try
        api.answer(ApiPaths.CLOSE_TEEN_MODE, "{'code':0}");
        type(close, "1234");
        api.await(ApiPaths.CLOSE_TEEN_MODE);
        assertFalse(UserSession2.isTeenModeEnabled());
        assertFalse(close.isShowing());
        assertEquals(View.GONE, teen.tvAskPwd.getVisibility());
    }

    // The curfew's screen as SplashActivity.isTeenModePassed starts it (mode 1; the curfew itself
    // never holds here: UserSession2.isTeenTime formats the hour with a hidden pattern, "", and reads no
    // hour). With teen mode on, its button asks for the password; back warns once, then leaves the app.
    @Test
    public void curfewScreenAsksForThePasswordAndBackLeavesTheApp() {
        storeSession(1);
        UserSession2.setTeenModeEnabled(true);
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        TeenModeActivity.start(splash, 1, "");
        Intent started = shadowOf(splash).getNextStartedActivity();
        TeenModeActivity teen = Robolectric.buildActivity(TeenModeActivity.class, started).setup().get();
        assertEquals(1, teen.mode);
        assertFalse(openPasswordDialog(teen).pwdSet); // closing: the password once

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(teen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(teen.isFinishing());
        teen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(teen.isFinishing());
    }
}
