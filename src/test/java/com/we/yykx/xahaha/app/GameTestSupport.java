package com.we.yykx.xahaha.app;

import com.we.yykx.xahaha.app.fragment.NewPlayFragment;
import com.we.yykx.xahaha.app.fragment.PlayFragment;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

import unnamed.BaseActivity;
import unnamed.ClickUtils;

/** What the game tests share: the Play tab on a host, the room-start tap guard. */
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
