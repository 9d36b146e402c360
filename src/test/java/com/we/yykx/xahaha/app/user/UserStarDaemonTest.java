package com.we.yykx.xahaha.app.user;

import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.models.rest.GetCareListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import unnamed.ApiStop;
import unnamed.JsonUtils;
import unnamed.StorageStore;
import unnamed.UserCache;
import unnamed.UserInfo3;

/** Issue 8, jobs 4 and 5: the daily guardian page and the guardian ranking. */
@RunWith(RobolectricTestRunner.class)
public class UserStarDaemonTest {

    // Job 4 stops in onCreate: bindHeader colours the care button with a hidden colour,
    // Color.parseColor("") (UserStarDaemonActivity.java:419 via 191, known limit).
    @Test
    public void profileOpensTheGuardianPageWhichStopsOnItsCareColour() {
        Steps.storeSession(1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoDetailActivity.start(from, 0, "300");
        UserInfoDetailActivity profile = Robolectric.buildActivity(UserInfoDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).create().get();
        profile.rvStartProtect.setTag(true); // set once the profile's guardians have loaded
        click(profile, R.id.rv_star_protect);
        Intent daemon = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserStarDaemonActivity.class.getName(), daemon.getComponent().getClassName());
        Throwable stop = assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(UserStarDaemonActivity.class, daemon).create());
        assertTrue(Steps.stoppedIn(stop, "UserStarDaemonActivity", "updateTakeCareView"));
    }

    @Test
    public void rankingAsksForItsFirstPageAndNamesCachedUsers() {
        Steps.storeSession(1);
        Intent intent = new Intent().putExtra(UserStarDaemonActivity.EXTRA_USER_ID, "300");
        ActivityController<UserStarDaemonListActivity> controller =
                Robolectric.buildActivity(UserStarDaemonListActivity.class, intent).create();
        UserStarDaemonListActivity ranking = controller.get();
        ApiStop.assertReaches(controller::start, StorageStore.class, "getCareList");
        assertEquals("300", ranking.source);

        GetCareListResponse.CareListData page = new GetCareListResponse.CareListData(); // the server's answer
        page.items = new ArrayList<>();
        for (String uid : new String[]{"401", "402"}) {
            UserInfo3 user = new UserInfo3();
            user.uid = uid;
            user.nickname = "fan" + uid;
            UserCache.getInstance().put(uid, "nim" + uid, JsonUtils.toJson(user)); // fresh: no refetch
            GetCareListResponse.CareListData.CareItem item = new GetCareListResponse.CareListData.CareItem();
            item.uid = uid;
            item.val = 5;
            page.items.add(item);
        }
        ranking.loadStarInfo(page);
        assertEquals(2, ranking.adapter.getData().size());
        ranking.recyclerView.measure(0, 0);
        ranking.recyclerView.layout(0, 0, 480, 800);
        View second = ranking.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("fan402", ((TextView) second.findViewById(R.id.nick_name_text)).getText().toString());
    }
}
