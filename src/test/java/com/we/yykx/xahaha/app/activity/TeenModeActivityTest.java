package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.widget.dialog.TeenModePwdConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        try {
            click(close.tvBt);
            fail("teen mode was not closed");
        } catch (IllegalArgumentException expected) {
            assertTrue(Steps.stoppedAtRequest(expected, "LocationStore", "closeTeenMode"));
        }
    }
}
