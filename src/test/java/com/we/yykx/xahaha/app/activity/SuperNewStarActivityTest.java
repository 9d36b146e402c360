package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.PlayFragment;
import com.we.yykx.xahaha.app.fragment.StarRealTimeFragment;
import com.we.yykx.xahaha.app.fragment.StarYesterdayTimeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.EventDispatcher;
import unnamed.EventSubscriber;
import unnamed.GiftInviteEvent;
import unnamed.JsonUtils;
import unnamed.UserCache;
import unnamed.UserInfo3;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/**
 * The star ranking. Nothing in the code starts it (SuperNewStarActivity.start has no caller),
 * so it is started as start() does. Today's tab asks the API for its list while the pager lays out.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperNewStarActivityTest {
    @Rule
    public final ApiStub api = new ApiStub();

    public static class MainScreen {
        int tab = -1;

        @EventSubscriber(threadMode = ThreadMode.MAIN)
        public void onTab(GiftInviteEvent event) {
            tab = event.type;
        }
    }

    /** Opens the ranking as start() does, once today's list has had its answer. */
    private SuperNewStarActivity open(ArrayList<String> stars) {
        BaseActivity play = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SuperNewStarActivity.start(play, stars);
        Intent next = shadowOf(play).getNextStartedActivity();
        SuperNewStarActivity star = Robolectric.buildActivity(SuperNewStarActivity.class, next).setup().get();
        api.await(ApiPaths.LOAD_STAR_RANKING);
        return star;
    }

    private static void storeUsers(String... uids) {
        UserInfo4 me = new UserInfo4();
        me.uid = "me";
        me.nickname = "Me";
        UserSession2.saveUserInfo(me);
        for (String uid : uids) {
            UserInfo3 user = new UserInfo3();
            user.uid = uid;
            user.nickname = "N" + uid;
            UserCache.getInstance().put(uid, "nim" + uid, JsonUtils.toJson(user));
        }
    }

    // Today's tab: the answer's ranking for today, in its order, with names from the user cache and my place marked.
    @Test
    public void todaysStarsComeFromTheAnswer() {
        storeUsers("u1", "me");
        api.answer(ApiPaths.LOAD_STAR_RANKING, "{'code':0,'data':{'day':'" + AppConstants.formatToday(AppConstants.DAY_PATTERN)
                + "','items':[{'uid':'u1','star':90,'ranking':1},{'uid':'me','star':50,'ranking':2}]}}");
        SuperNewStarActivity star = open(null);
        StarRealTimeFragment today = (StarRealTimeFragment) star.fragments.get(0);
        assertEquals(Arrays.asList("u1", "me"), today.adapter.getData());
        assertEquals("Nu1", today.adapter.userInfoMap.get("u1").nickname);
        assertEquals(50, today.adapter.rankItemMap.get("me").star);
        assertEquals(View.VISIBLE, today.bottomContainer.getVisibility());
        assertEquals(View.GONE, today.emptyStar.getVisibility()); // a filled ranking shows no "empty"
        assertTrue(today.tvOnListStatus.isSelected());
    }

    // An empty answer shows "empty"; a refresh that brings stars takes it away again.
    @Test
    public void aRefreshWithStarsHidesTheEmptyState() {
        storeUsers("u1");
        api.answer(ApiPaths.LOAD_STAR_RANKING, "{'code':0,'data':{'items':[]}}");
        StarRealTimeFragment today = (StarRealTimeFragment) open(null).fragments.get(0);
        assertEquals(View.VISIBLE, today.emptyStar.getVisibility());
        api.answer(ApiPaths.LOAD_STAR_RANKING, "{'code':0,'data':{'day':'" + AppConstants.formatToday(AppConstants.DAY_PATTERN)
                + "','items':[{'uid':'u1','star':90,'ranking':1}]}}");
        today.loadRanking(false); // as the swipe-to-refresh does
        api.await(ApiPaths.LOAD_STAR_RANKING);
        assertEquals(View.GONE, today.emptyStar.getVisibility());
    }

    @Test
    public void yesterdaysStarsFillTheTopThreeThenOneRowEach() {
        storeUsers("u1", "u2", "u3", "u4");
        SuperNewStarActivity star = open(new ArrayList<>(Arrays.asList("u1", "u2", "u3", "u4")));
        StarYesterdayTimeFragment yesterday = (StarYesterdayTimeFragment) star.fragments.get(1);
        assertTrue(star.tvStarYesterday.isSelected());
        assertEquals(View.VISIBLE, yesterday.bottomContainer.getVisibility());
        assertEquals(View.GONE, yesterday.emptyStar.getVisibility());
        assertEquals("Me", yesterday.tvMyNickName.getText().toString());
        assertEquals(2, yesterday.adapter.getData().size());
        assertEquals("Nu4", yesterday.adapter.userMap.get("u4").nickname);

        // its view is made again while the fragment stays (as a pager does): the list is not doubled
        star.getSupportFragmentManager().beginTransaction().detach(yesterday).commitNow();
        star.getSupportFragmentManager().beginTransaction().attach(yesterday).commitNow();
        assertEquals(2, yesterday.adapter.getData().size());
    }

    // I am among yesterday's stars but the play page's ranking has no entry for me: the list still fills.
    @Test
    public void yesterdaysStarsFillWhenMyRankingIsUnknown() {
        storeUsers("u1");
        PlayFragment.starItemMap = new HashMap<>();
        try {
            SuperNewStarActivity star = open(new ArrayList<>(Arrays.asList("u1", "me")));
            StarYesterdayTimeFragment yesterday = (StarYesterdayTimeFragment) star.fragments.get(1);
            assertEquals(1, yesterday.adapter.getData().size());
            assertEquals("Nu1", yesterday.adapter.userMap.get("u1").nickname);
        } finally {
            PlayFragment.starItemMap = null;
        }
    }

    // The top three are not cached yet: their slots show once the answer brings them.
    @Test
    public void yesterdaysTopThreeShowWhenTheirUsersArrive() {
        storeUsers();
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'u1'},{'uid':'u2'},{'uid':'u3'}]}");
        SuperNewStarActivity star = open(new ArrayList<>(Arrays.asList("u1", "u2", "u3")));
        StarYesterdayTimeFragment yesterday = (StarYesterdayTimeFragment) star.fragments.get(1);
        api.await(ApiPaths.ACCOUNT_LIST);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View top = yesterday.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        for (int slot : new int[] {R.id.fl_top_1, R.id.fl_top_2, R.id.fl_top_3}) {
            assertEquals(View.VISIBLE, top.findViewById(slot).getVisibility());
        }
    }

    @Test
    public void anEmptyListInvitesToGiftsOnTheMainScreensMessagesTab() {
        MainScreen main = new MainScreen();
        EventDispatcher.getInstance().register(main);
        try {
            SuperNewStarActivity star = open(null);
            StarYesterdayTimeFragment none = (StarYesterdayTimeFragment) star.fragments.get(1);
            assertEquals(View.VISIBLE, none.emptyStar.getVisibility());
            none.tvInviteFriendSendGift.performClick();
            assertEquals(1, main.tab);
            assertTrue(star.isFinishing());
        } finally {
            EventDispatcher.getInstance().unregister(main);
        }
    }
}
