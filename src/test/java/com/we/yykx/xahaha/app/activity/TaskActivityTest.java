package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.view.dialog.TaskAwardDialog;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.Strings;
import unnamed.TaskAdapter;
import unnamed.UserSession2;

/**
 * The task screen from the score centre. The known task ids (TaskActivity.taskIds) and the
 * progress keys are hidden strings, all "": only a task whose id is blank passes the id filter
 * (TaskActivity.java:143), and every progress key is one key, holding the last count put (daily_spy_game_win).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    @Rule
    public final ApiStub api = new ApiStub();

    /** The task screen as TaskActivity.start opens it, once the gift-task and today's-task answers are in. */
    private TaskActivity openTasks() {
        Steps.storeSession(1);
        api.answer(ApiPaths.FETCH_GIFT_TASKS, "{'code':0,'data':{'tasks':[{'id':'daily_game','name':'Play','daily_limit':3},"
                + "{'id':'','name':'Win','daily_limit':1}],'gift_packs':[{'id':'p1','coin':60,'exp':6,'liveness_threshold':20},"
                + "{'id':'p2','coin':120,'exp':12,'liveness_threshold':40},{'id':'p3','liveness_threshold':60},"
                + "{'id':'p4','liveness_threshold':80},{'id':'p5','coin':600,'exp':60,'liveness_threshold':100}]}}");
        api.answer(ApiPaths.FETCH_TODAY_TASKS, "{'code':0,'data':{'liveness':45,'today_tasks':{'daily_spy_game_win':1},"
                + "'gift_packs':{'600':0}}}");
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        TaskActivity.start(centre, Strings.decode(""));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        api.await(ApiPaths.FETCH_GIFT_TASKS);
        api.await(ApiPaths.FETCH_TODAY_TASKS);
        return tasks;
    }

    // The list from the answers (the blank-id task, done 1/1, with its claim button). Claiming it reaches the
    // answer, whose handler keeps the claim date under the task's id plus a hidden suffix: "", the one string slot
    // the profile is kept in; UserSession2.setCoin then finds no profile (TaskActivity.java:388, :392).
    @Test
    public void taskListFromTheAnswersAndAClaimThatStopsAtTheBlankDateKey() {
        TaskActivity tasks = openTasks();
        assertEquals(1, tasks.mAdapter.getData().size());
        assertEquals("Win", tasks.mAdapter.getData().get(0).name);
        assertEquals("45", tasks.weekHotTv.getText().toString());
        assertEquals("1", tasks.completeMissionNumTv.getText().toString());
        View claim = tasks.recyclerView.getChildAt(0).findViewById(R.id.get_award_tv);
        assertEquals(View.VISIBLE, claim.getVisibility());

        api.answer(ApiPaths.REQUEST_TASK_REWARD, "{'code':0,'data':{'coin':500,'exp':40,'liveness':65,"
                + "'awards':{'coin':50,'exp':10,'liveness':20},'today_tasks':{'daily_spy_game_win':1}}}");
        claim.performClick();
        NullPointerException stop = assertThrows(NullPointerException.class, () -> api.await(ApiPaths.REQUEST_TASK_REWARD));
        assertTrue(Steps.stoppedIn(stop, "UserSession2", "setCoin"));
        assertTrue(TaskAdapter.claimedToday(tasks.mAdapter.getData().get(0)));
    }

    // The weekly gifts: 45 liveness opens the first two; a locked one shows what is left, an open one is claimed.
    @Test
    public void weeklyGiftsOpenWithLivenessAndAreClaimed() {
        TaskActivity tasks = openTasks();
        assertEquals(Arrays.asList(1, 1, 0, 0, 0), tasks.giftStates);
        tasks.weekGiftIvArray[4].performClick();
        TaskAwardDialog locked = (TaskAwardDialog) ShadowDialog.getLatestDialog();
        assertEquals(55, locked.remainingLiveness);
        assertEquals("600", locked.coinNumTv.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(View.VISIBLE, locked.livenessNumTv.getVisibility()); // the gift gives no liveness

        api.answer(ApiPaths.REQUEST_GIFT_CLAIM, "{'code':0,'data':{'coin':560,'exp':46,'liveness':45,"
                + "'awards':{'coin':60,'exp':6},'gift_packs':{'600':1}}}");
        tasks.weekGiftIvArray[0].performClick();
        api.await(ApiPaths.REQUEST_GIFT_CLAIM);
        assertEquals("60", ((TaskAwardDialog) ShadowDialog.getLatestDialog()).coinNumTv.getText().toString());
        assertEquals(560, UserSession2.getCoin());
        assertEquals(Arrays.asList(2, 1, 0, 0, 0), tasks.giftStates);
        assertEquals(R.drawable.week_600_get_ic, shadowOf(tasks.weekGiftIvArray[0].getDrawable()).getCreatedFromResId());
    }

    // The gift tasks could not be had: a weekly gift tapped then does nothing.
    @Test
    public void aWeeklyGiftTappedBeforeItsTaskIsKnownDoesNothing() {
        Steps.storeSession(1);
        api.answer(ApiPaths.FETCH_GIFT_TASKS, "{'code':1}");
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        TaskActivity.start(centre, Strings.decode(""));
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        api.await(ApiPaths.FETCH_GIFT_TASKS);
        tasks.weekGiftIvArray[0].performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TaskAwardDialog);
    }
}
