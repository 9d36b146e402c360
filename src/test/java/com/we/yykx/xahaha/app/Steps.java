package com.we.yykx.xahaha.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppManager;
import unnamed.PreferenceFlags;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/** Steps the tests share: a user's click, a stored session, where a run stopped. */
public final class Steps {
    private Steps() {
    }

    /** Clicks a view and lets the main looper run (the bindings' clicks are debounced until the next frame). */
    public static void click(View view) {
        unnamed.BoundClicks.tap(view);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Whether a user can reach a laid-out view: a scrolling parent holds it, or it starts above the window's bottom. */
    public static boolean reachable(View view) {
        if (view.getHeight() == 0) {
            return false;
        }
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                return true;
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] < view.getRootView().getHeight();
    }

    /** The action bar's title row (ActionItemView): child 0 is the back arrow, child 2 the right-hand text. */
    public static View barItem(BaseXActionBar bar, int index) {
        return ((ViewGroup) bar.getChildAt(1)).getChildAt(index);
    }

    /**
     * A signed-in user: session token, profile with uid/gender and the IM ids. Every hidden preference
     * key is "", so token, profile and IM info share one string slot: the profile JSON, which also
     * carries the IM ids, is written last.
     */
    public static UserInfo4 storeSession(int gender) {
        AppManager.getInstance().saveSession("token", System.currentTimeMillis() + 3_600_000L);
        UserInfo4 user = new UserInfo4();
        user.uid = "1001";
        user.gender = gender;
        user.nickname = "Tester";
        user.nimId = "nim1001";
        user.nimToken = "nimtoken";
        user.agora_id = "2001";
        UserSession2.saveUserInfo(user);
        return user;
    }

    /**
     * The main screen as the app opens it after consent and sign-in, created and resumed but not laid
     * out (a test that needs the pager's tabs makes it visible). All hidden boolean keys share the
     * consent's value, so MainActivity.fetchConfig counts the friend preload as done.
     */
    public static ActivityController<MainActivity> openMain() {
        PreferenceFlags.setBoolean("", true);
        storeSession(1);
        return createMain();
    }

    public static ActivityController<MainActivity> createMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // MainActivity.requestPermissions asks for its runtime permissions
        }
        return main;
    }

    /** True if the throwable passed through className.method (className: simple name). */
    public static boolean stoppedIn(Throwable t, String className, String method) {
        for (StackTraceElement frame : t.getStackTrace()) {
            if (frame.getClassName().endsWith("." + className) && frame.getMethodName().equals(method)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper until done holds (for up to 5 s), its clock kept to real time: frames lift the
     * barriers that shown views set, and a screen's own timeouts can't fire early.
     */
    public static void awaitOnMain(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    public static boolean eventLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Event")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
