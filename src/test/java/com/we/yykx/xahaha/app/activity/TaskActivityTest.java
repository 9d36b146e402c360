package com.we.yykx.xahaha.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiStop;
import unnamed.SettingsStore;
import unnamed.Strings;

/** Issue 13, job 1: the task screen asks the API for the gift tasks first (and stops there). */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    @Test
    public void taskScreenAsksForGiftTasks() {
        Activity centre = Robolectric.buildActivity(Activity.class).setup().get();
        TaskActivity.start(centre, Strings.decode(""));
        Intent intent = shadowOf(centre).getNextStartedActivity();
        ApiStop.assertReaches(() -> Robolectric.buildActivity(TaskActivity.class, intent).setup(),
                SettingsStore.class, "fetchGiftTasks");
    }
}
