package com.we.yykx.xahaha.app.user;

import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.PreferenceFlags;

/** The daily guardian page and the guardian ranking, from their answers. */
@RunWith(RobolectricTestRunner.class)
public class UserStarDaemonTest {

    @Rule
    public final ApiStub api = new ApiStub();

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // The page's extras (origin, from, target uid, star list) and the profile's mode share one hidden key, so
    // the target uid reads as null (UserStarDaemonActivity.java:131-134, known limit); the "cared today" key is
    // hidden too and shares the one boolean slot (UserStarDaemonActivity.java:337).
    @Test
    public void guardianPageShowsRecentGiftsAndCaresOnceADay() {
        Steps.storeSession(1);
        PreferenceFlags.putBoolean("", false); // not cared today
        api.answer(ApiPaths.IS_IN_BLACK_LIST, "{'code':0,'data':{'is_in_blacklist':false}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoDetailActivity.start(from, 0, "300");
        UserInfoDetailActivity profile = Robolectric.buildActivity(UserInfoDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        api.await(ApiPaths.IS_IN_BLACK_LIST); // not blacklisted: the guardian entry opens
        click(profile, R.id.rv_star_protect);
        Intent daemon = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserStarDaemonActivity.class.getName(), daemon.getComponent().getClassName());

        api.answer(ApiPaths.GIFT_LIST, "{'code':0,'data':[{'sender_uid':'501','gift_name':'rose','gift_count':2}]}");
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'501','nickname':'giver'},{'uid':'1001','nickname':'Tester'}]}");
        UserStarDaemonActivity page = Robolectric.buildActivity(UserStarDaemonActivity.class, daemon).setup().get();
        api.await(ApiPaths.GIFT_LIST);
        api.await(ApiPaths.ACCOUNT_LIST);
        View gift = row(page.recentReceivedGiftRecycler, 0);
        assertEquals("giver", ((TextView) gift.findViewById(R.id.nick_name_text)).getText().toString());

        api.answer(ApiPaths.IS_TARGET_IN_BLACK_LIST, "{'code':0,'data':{'is_target_in_blacklist':false}}");
        api.answer(ApiPaths.DAILY_CARE, "{'code':0,'data':{}}");
        api.answer(ApiPaths.GET_CARE_LIST, "{'code':0,'data':{'items':[{'uid':'1001','val':1}]}}");
        click(page, R.id.ll_take_care);
        api.await(ApiPaths.IS_TARGET_IN_BLACK_LIST);
        api.await(ApiPaths.DAILY_CARE);
        api.await(ApiPaths.GET_CARE_LIST); // the list reloads with the new guardian
        assertEquals("Tester", page.tvStar1.getText().toString());

        click(page, R.id.ll_take_care); // once a day: the second care is refused here
        api.await(ApiPaths.IS_TARGET_IN_BLACK_LIST);
        assertEquals(1, Collections.frequency(api.asked(), ApiPaths.DAILY_CARE));
    }

    @Test
    public void rankingShowsTheAnswersPageWithTheLookedUpUsers() {
        Steps.storeSession(1);
        api.answer(ApiPaths.GET_CARE_LIST, "{'code':0,'data':{'items':[{'uid':'401','val':5},{'uid':'402','val':3}]}}");
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'401','nickname':'fan401'},{'uid':'402','nickname':'fan402'}]}");
        Intent intent = new Intent().putExtra(UserStarDaemonActivity.EXTRA_USER_ID, "300");
        UserStarDaemonListActivity ranking = Robolectric.buildActivity(UserStarDaemonListActivity.class, intent).setup().get();
        assertEquals("300", ranking.source);
        api.await(ApiPaths.GET_CARE_LIST);
        api.await(ApiPaths.ACCOUNT_LIST); // the users come from the lookup, which fills the cache
        assertEquals(2, ranking.adapter.getData().size());
        View second = row(ranking.recyclerView, 1);
        assertEquals("fan402", ((TextView) second.findViewById(R.id.nick_name_text)).getText().toString());

        // the next page fails; the next load asks for that page again
        api.answer(ApiPaths.GET_CARE_LIST, "{'code':1}");
        ranking.loadNextPage(); // as the list's load-more does
        api.await(ApiPaths.GET_CARE_LIST);
        api.answer(ApiPaths.GET_CARE_LIST, "{'code':0,'data':{'items':[]}}");
        ranking.loadNextPage();
        api.await(ApiPaths.GET_CARE_LIST);
        assertEquals(1, ranking.pageState.page);

        // a refresh that brings no one empties the list
        ranking.refresh();
        api.await(ApiPaths.GET_CARE_LIST);
        assertEquals(0, ranking.adapter.getData().size());
    }
}
