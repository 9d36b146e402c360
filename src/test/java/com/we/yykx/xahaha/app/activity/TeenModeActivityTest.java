package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.widget.dialog.TeenModePwdConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiStop;
import unnamed.LocationStore;
import unnamed.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class TeenModeActivityTest {

    // Job 6, the password rules of TeenModePwdConfirmDialog.onViewClicked: a new password is asked
    // twice and must match; closing hands the password to LocationStore.closeTeenMode (which stops in
    // AppManager.generateRandomKey, known limit). The dialog stops in show() (updateView,
    // Color.parseColor of a hidden colour), so it is built on a plain activity and not shown.
    @Test
    public void passwordIsAskedTwiceToOpenAndHandedOnToClose() {
        storeSession(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] confirmed = {null};
        TeenModePwdConfirmDialog open = new TeenModePwdConfirmDialog(host).setOpenMode(true)
                .setListener(new TeenModePwdConfirmDialog.PwdListener() {
                    @Override
                    public void onNewPasswordEntered(String pwd) {
                        confirmed[0] = pwd;
                    }
                });
        open.etBg.setText("1234");
        click(open.tvBt);
        assertEquals("", open.etBg.getText().toString()); // asked once more
        open.etBg.setText("4321");
        click(open.tvBt);
        assertNull(confirmed[0]); // no match
        open.etBg.setText("1234");
        click(open.tvBt);
        assertEquals("1234", confirmed[0]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeenModeActivity.class);
        TeenModeActivity screen = Robolectric.buildActivity(TeenModeActivity.class, intent).get();
        TeenModePwdConfirmDialog close = new TeenModePwdConfirmDialog(host).setOpenMode(false);
        close.setListener(new PwdConfirmListener(screen, close));
        close.etBg.setText("1234");
        ApiStop.assertReaches(() -> click(close.tvBt), LocationStore.class, "closeTeenMode");
    }

    // Job 6, the curfew's screen as SplashActivity.isTeenModePassed starts it (mode 1; the curfew itself
    // never holds here: UserSession2.isTeenTime formats the hour with a hidden pattern, "", and reads no
    // hour). With teen mode on, its button asks for the password (the dialog stops in show(), see above);
    // back warns once, then leaves the app.
    @Test
    public void curfewScreenAsksForThePasswordAndBackLeavesTheApp() {
        storeSession(1);
        UserSession2.setTeenModeEnabled(true);
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        TeenModeActivity.start(splash, 1, "");
        Intent started = shadowOf(splash).getNextStartedActivity();
        TeenModeActivity teen = Robolectric.buildActivity(TeenModeActivity.class, started).setup().get();
        assertEquals(1, teen.mode);
        Throwable stop = assertThrows(StringIndexOutOfBoundsException.class, () -> click(teen, R.id.tv_open_bt));
        assertTrue(Steps.stoppedIn(stop, "TeenModeActivity", "showCloseDialog"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(teen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(teen.isFinishing());
        teen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(teen.isFinishing());
    }
}
