package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.we.yykx.xahaha.app.fragment.StarYesterdayTimeFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiStop;
import unnamed.BaseActivity;
import unnamed.EventDispatcher;
import unnamed.EventSubscriber;
import unnamed.GiftInviteEvent;
import unnamed.JsonUtils;
import unnamed.TimeStore;
import unnamed.UserCache;
import unnamed.UserInfo3;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/**
 * Issue 13, job 3: the star ranking. Nothing in the code starts it (SuperNewStarActivity.start has no caller),
 * so it is started as start() does. Today's tab asks the API for its list while the pager lays out, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperNewStarActivityTest {
    public static class MainScreen {
        int tab = -1;

        @EventSubscriber(threadMode = ThreadMode.MAIN)
        public void onTab(GiftInviteEvent event) {
            tab = event.type;
        }
    }

    /** Opens the ranking as start() does; it stops at today's list (the pager's layout is left half done). */
    static SuperNewStarActivity open(ArrayList<String> stars) {
        BaseActivity play = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SuperNewStarActivity.start(play, stars);
        Intent next = shadowOf(play).getNextStartedActivity();
        ActivityController<SuperNewStarActivity> star = Robolectric.buildActivity(SuperNewStarActivity.class, next);
        ApiStop.assertReaches(star::setup, TimeStore.class, "loadStarRanking");
        return star.get();
    }

    @Test
    public void yesterdaysStarsFillTheTopThreeThenOneRowEach() {
        UserInfo4 me = new UserInfo4();
        me.uid = "me";
        me.nickname = "Me";
        UserSession2.saveUserInfo(me);
        for (String uid : Arrays.asList("u1", "u2", "u3", "u4")) {
            UserInfo3 user = new UserInfo3();
            user.uid = uid;
            user.nickname = "N" + uid;
            UserCache.getInstance().put(uid, "nim" + uid, JsonUtils.toJson(user));
        }
        SuperNewStarActivity star = open(new ArrayList<>(Arrays.asList("u1", "u2", "u3", "u4")));
        StarYesterdayTimeFragment yesterday = (StarYesterdayTimeFragment) star.fragments.get(1);
        assertTrue(star.tvStarYesterday.isSelected());
        assertEquals(View.VISIBLE, yesterday.bottomContainer.getVisibility());
        assertEquals("Me", yesterday.tvMyNickName.getText().toString());
        assertEquals(2, yesterday.adapter.getData().size());
        assertEquals("Nu4", yesterday.adapter.userMap.get("u4").nickname);
    }

    @Test
    public void anEmptyListInvitesToGiftsOnTheMainScreensMessagesTab() {
        MainScreen main = new MainScreen();
        EventDispatcher.getInstance().register(main);
        try {
            SuperNewStarActivity star = open(null);
            StarYesterdayTimeFragment none = (StarYesterdayTimeFragment) star.fragments.get(1);
            assertEquals(View.VISIBLE, none.emptyStar.getVisibility());
            // a plain listener, and the looper is not run again: its pager would meet the stopped layout again
            none.tvInviteFriendSendGift.performClick();
            assertEquals(1, main.tab);
            assertTrue(star.isFinishing());
        } finally {
            EventDispatcher.getInstance().unregister(main);
        }
    }
}
