/*
 * Launches SplashActivity as the launcher would and advances the main looper past the delay of its
 * consent dialog. Consent is kept in PreferenceFlags. Agreeing stores it, and with no session the
 * splash goes to sign-in; disagreeing finishes the splash and stores nothing. With consent already
 * stored and a session present, MainActivity follows two seconds later, while a session saved with
 * gender 0 is wiped and sends the user to sign-in instead.
 */
package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.we.yykx.xahaha.app.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppManager;
import unnamed.PreferenceFlags;
import unnamed.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The intent carries ACTION_MAIN and the LAUNCHER category, the way the launcher starts the
     * app.
     */
    static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advancing 600 ms passes the 500 ms delay, so the consent dialog exists when launch
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return splash;
    }

    // First start. The consent dialog is built after 500 ms (its link colour is hidden: a grey
    // placeholder); agree stores consent and, with no session, goes to sign-in; disagree finishes.
    @Test
    public void firstStartAsksConsentAgreeGoesToSignInDisagreeFinishes() {
        SplashActivity splash = launch();
        assertTrue(splash.privacyDialog.isShowing());
        click(splash.privacyDialog.agreeTv);
        assertTrue(PreferenceFlags.getBoolean("", false));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));

        // Consent is reset so the second launch asks again.
        PreferenceFlags.setBoolean("", false);
        SplashActivity again = launch();
        click(again.privacyDialog.disagreeTv);
        assertTrue(again.isFinishing());
        assertFalse(PreferenceFlags.getBoolean("", false));
    }

    // Consent and a stored session -> MainActivity after 2 s; gender 0 wipes the session.
    @Test
    public void storedSessionOpensMainAfterTwoSecondsAndGenderZeroWipesIt() {
        // With consent stored in advance, the dialog step is skipped.
        PreferenceFlags.setBoolean("", true);
        storeSession(1);
        SplashActivity splash = launch();
        // At 600 ms nothing has been started yet, which shows that the start waits for the
        // two-second delay.
        assertNull(nextStarted(splash));
        // Another 2000 ms brings the looper to 2600 ms, past the two-second start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));

        storeSession(0);
        // Sign-in has started by the time launch returns at 600 ms, so the gender 0 path does not
        // wait two seconds.
        assertEquals(LoginActivity.class.getName(), nextStarted(launch()));
        assertNull(UserSession2.getUserInfo());
        assertFalse(AppManager.getInstance().isTokenValid());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }
}
