package com.we.yykx.xahaha.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.we.yykx.xahaha.app.fragment.NewPlayFragment;
import com.we.yykx.xahaha.app.fragment.PlayFragment;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.robolectric.Robolectric;

import unnamed.BaseActivity;
import unnamed.ClickUtils;

/** What the game tests share: the Play tab on a host, the stop at the API key, the room-start tap guard. */
public final class GameTestSupport {
    private GameTestSupport() {
    }

    /** The Play tab (as MainActivity makes it) on a plain BaseActivity host, resumed: MainActivity stops at an API call. */
    public static PlayFragment playTab() {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PlayFragment tab = new NewPlayFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Clicks a view and lets the main looper run, even when the click throws: ButterKnife's click guard is a static
     * flag that a message on the looper sets again, and a test that leaves it unset mutes every later test's clicks.
     */
    public static void click(android.view.View view) {
        unnamed.BoundClicks.tap(view);
    }

    /**
     * Runs what calls the API and returns where it stopped: every call through AppManager.postEncryptedRequest
     * throws in generateRandomKey here (its alphabet is a hidden string). Anything else is thrown on.
     */
    public static String apiStop(Runnable action) {
        try {
            action.run();
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                StackTraceElement[] trace = t.getStackTrace();
                if (t instanceof IllegalArgumentException && trace.length > 0
                        && Arrays.stream(trace).limit(3).anyMatch(f -> f.getMethodName().equals("generateRandomKey"))) {
                    return Arrays.toString(trace);
                }
            }
            throw e;
        }
        return null;
    }

    /** GameSpyPlayActivity.start ignores a start within a second of the last one; the clock restarts each test. */
    public static void allowRoomStart() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
