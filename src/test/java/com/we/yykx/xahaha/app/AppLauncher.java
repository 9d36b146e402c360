/*
 * Walks through the app under Robolectric without a user. start takes the launcher intent and then
 * calls step repeatedly. Each step brings up the pending activity, runs the main looper for half a
 * second, catches a newly shown dialog and returns the next activity the app started. shoot
 * renders a view into a bitmap and numbers the PNG file from the shots counter. An exception in
 * any step ends the run, after printing the first stack frame that lies in the app's own code.
 */
package com.we.yykx.xahaha.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (Robolectric is the host here): creates the Application from the manifest, starts the
 * manifest's launcher activity, lets the main looper run, starts each activity the app asks for,
 * prints each one that comes on top and saves a screenshot of each screen under target/screens.
 * Run: mvn -B -q test-compile exec:exec   (-Dstart.seconds=N, default 10)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The path is relative to the working directory the JVM was started in.
     */
    private final File dir = new File("target/screens");
    private int shots;

    /**
     * Runs the test class without an outer JUnit runner and prints each failure's trace. The
     * process exits with 0 only when the test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each step idles the looper for 500 ms, so there are two steps per second: the default of
        // 10 seconds gives 20 steps.
        long steps = Long.getLong("start.seconds", 10L) * 2;
        for (long i = 0; i < steps; i++) {
            try {
                next = step(app, next);
            } catch (Exception crash) {
                System.out.println("the app stopped: " + crash);
                for (StackTraceElement frame : crash.getStackTrace()) {
                    // The first frame whose class is outside android.* and outside java-prefixed
                    // packages (which also covers javax) is taken as the app code that threw.
                    if (!frame.getClassName().startsWith("android.") && !frame.getClassName().startsWith("java")) {
                        System.out.println("  at " + frame);
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Holds the last dialog that was shot, so a dialog still showing in later steps is not saved
     * again.
     */
    private Dialog shownDialog;

    private Intent step(Application app, Intent next) throws Exception {
        // The intent is null when the package has no launcher activity or when the app started
        // nothing during the last step. The step then only runs the looper.
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, postCreate, resume and visible
            // before the screenshot.
            Activity top = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("on top: " + type.getName());
            shoot(top.getWindow().getDecorView(), type.getSimpleName());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            System.out.println("dialog: " + dialog.getClass().getName());
            shoot(dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
        }
        // Reading the started intent consumes it, so each activity the app starts is brought up
        // once.
        return shadowOf(app).getNextStartedActivity();
    }

    private void shoot(View view, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A view that was never laid out has zero size, and createBitmap would throw on it, so it
        // is skipped.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The counter is bumped before use: the third shot, taken of SplashActivity, becomes
        // 03-SplashActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
