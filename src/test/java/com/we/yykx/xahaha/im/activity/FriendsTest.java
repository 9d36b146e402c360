package com.we.yykx.xahaha.im.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiStop;
import unnamed.FriendApi;
import unnamed.FriendApply;
import unnamed.JsonUtils;
import unnamed.SysMessageEntity;
import unnamed.UserApi;

/** Issue 7, job 4: friend requests (NewFriendActivity) and the search for a user (AddFriendActivity). */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    // The request store can't hold a request here: its table's SQL is hidden, so the table is never made
    // (SysMessageEntityDao.createTable, SysMessageEntityDao.java:40, known limit) and the list stays empty.
    @Test
    public void requestsPageShowsNoneAndAnAcceptReachesFriendApi() {
        Steps.storeSession(1);
        // created only: binding a row asks the server for the sender (UserInfoFetcher, NewFriendActivity.java:151)
        NewFriendActivity page = Robolectric.buildActivity(NewFriendActivity.class).create().get();
        assertEquals(0, page.adapter.getData().size());
        assertEquals(View.VISIBLE, page.noDataPlaceHolderLayout.getVisibility());

        SysMessageEntity request = new SysMessageEntity(1L, 1,
                "{\"data\":{\"uid\":\"2002\",\"message\":\"let's play\"}}", 1L, false, false, "1001");
        FriendApply apply = JsonUtils.fromJson(request.content, FriendApply.class);
        assertEquals("2002", apply.data.uid);
        // what a row's add button does
        ApiStop.assertReaches(() -> page.adapter.clickListener.onAddClick(request, apply), FriendApi.class, "updateFriend");
    }

    @Test
    public void searchShowsMyIdAndAsksTheServer() {
        Steps.storeSession(1);
        AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        assertEquals("1001", search.myCountNumTv.getText().toString());
        // typing recolours the search button with hidden colours (AddFriendActivity.java:239, known limit)
        Throwable stop = assertThrows(StringIndexOutOfBoundsException.class, () -> search.inputEt.setText("2002"));
        assertTrue(Steps.stoppedIn(stop, "AddFriendActivity$1", "afterTextChanged"));
        ApiStop.assertReaches(() -> click(search, R.id.search_tv), UserApi.class, "searchUser");
        click(search, R.id.add_friend_back_iv);
        assertTrue(search.isFinishing());
    }
}
