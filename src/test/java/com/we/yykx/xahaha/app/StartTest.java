/*
 * Checks the app's start-up. App.getInstance must return the very Application that Robolectric
 * built from the manifest. The launcher intent must resolve to SplashActivity, and that activity
 * must still be open after setup rather than finishing at once.
 */
package com.we.yykx.xahaha.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.we.yykx.xahaha.app.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void appInitsThenLauncherOpensSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertFalse(splash.isFinishing());
    }
}
