/*
 * Drives the score centre from its two entry points. The first test stores a profile through
 * UserSession2, hosts MineFragment in a bare FragmentActivity and taps its level row, then builds
 * the centre from the recorded intent to check the name, sex icon and progress bar it shows. The
 * second test builds the centre beside a running main screen from Steps.openMain and checks that
 * the gift and game buttons turn that screen's pager. In both tests, a button that leads elsewhere
 * also finishes the centre.
 */
package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.BoundClicks;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/** The score centre, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCenterActivityTest {
    @Test
    public void scoreCentreFromMeShowsLevelBarAndOpensWalletAndTasks() {
        UserInfo4 me = new UserInfo4();
        me.uid = "me";
        me.nickname = "Me";
        me.gender = 1;
        // With 250 exp inside level 2's 100 to 300 range, the bar asserted later is (250 - 100) /
        // (300 - 100) = 150 / 200 = 75 percent.
        me.exp = 250;
        // The profile is saved before any screen is built, because the centre's name, icon and bar
        // are checked against these values.
        UserSession2.saveUserInfo(me);
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow runs the transaction at once, so getView() on the next line already returns
        // the fragment's view.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        BoundClicks.tap(mine.getView().findViewById(R.id.user_mine_level_root));
        // The started intent is handed on to buildActivity, so the centre is created as the
        // fragment asked for it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScoreCenterActivity.class.getName(), intent.getComponent().getClassName());

        ScoreCenterActivity centre = Robolectric.buildActivity(ScoreCenterActivity.class, intent).setup().get();
        assertEquals("Me", centre.userNameTv.getText().toString());
        // The resource id the drawable was made from shows that gender 1 picked the man icon.
        assertEquals(R.drawable.ic_sex_man, shadowOf(centre.sexIv.getDrawable()).getCreatedFromResId());
        assertEquals(75f, centre.horizontalProgressView.progress, 0f); // level 2 runs from 100 to 300 exp

        BoundClicks.tap(centre.findViewById(R.id.recharge_tv));
        // getNextStartedActivity takes one intent off the queue each time, so these two checks
        // read the wallet start and then the task start, in order.
        assertEquals(MyWalletActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        BoundClicks.tap(centre.findViewById(R.id.do_task_tv));
        assertEquals(TaskActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void sendGiftAndPlayButtonsTurnTheMainScreensTab() {
        // The main screen is destroyed in the finally block, so it is torn down even when an
        // assertion fails.
        ActivityController<MainActivity> main = Steps.openMain();
        try {
            ScoreCenterActivity centre = Robolectric.buildActivity(ScoreCenterActivity.class).setup().get();
            BoundClicks.tap(centre.findViewById(R.id.send_gift_tv)); // TaskActionEvent type 1: messages
            // The centre holds no reference to the main screen, so the tab change shows that the
            // tap reached MainActivity by an event.
            assertEquals(1, main.get().viewPager.getCurrentItem());
            assertTrue(centre.isFinishing());
            // A new centre is built because the first one finished after its tap.
            centre = Robolectric.buildActivity(ScoreCenterActivity.class).setup().get();
            BoundClicks.tap(centre.findViewById(R.id.play_game_tv)); // type 0: play
            assertEquals(0, main.get().viewPager.getCurrentItem());
        } finally {
            main.destroy();
        }
    }
}
