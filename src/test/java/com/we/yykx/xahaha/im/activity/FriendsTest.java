/*
 * Robolectric tests of the friend screens: accepting a friend request in NewFriendActivity,
 * searching a user in AddFriendActivity, the friends list in FriendsListFragment, and the friend
 * picker in SelectFriendActivity. Each server-backed step follows one order. First api.answer
 * writes the JSON a path will get. Then the screen acts. Then api.await runs the main looper until
 * the app has had that answer, and only after that are AccountStore, the started activity or the
 * views checked. Steps.storeSession(1) signs in first where the screen needs a session; the search
 * page then shows the number 1001.
 */
package com.we.yykx.xahaha.im.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.im.fragment.FriendsListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccountStore;
import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.FriendApply;
import unnamed.JsonUtils;
import unnamed.SysMessageEntity;
import unnamed.UserInfo2;

/** The search for a user, friend requests, the friends list. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    /**
     * A fresh server per test, with the app's base URL pointed at it through a system property and
     * cleared after the test; answers written here don't reach other tests.
     */
    @Rule
    public final ApiStub api = new ApiStub();

    // The request store can't hold a request here: its table's SQL is hidden, so the table is never made
    // (SysMessageEntityDao.createTable, SysMessageEntityDao.java:40, known limit) and the list stays empty.
    @Test
    public void anAcceptedRequestMakesAFriendAndMarksTheRequest() {
        Steps.storeSession(1);
        NewFriendActivity page = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        // Nothing is stored, so the adapter is empty and the no-data placeholder is what the page
        // shows.
        assertEquals(0, page.adapter.getData().size());
        assertEquals(View.VISIBLE, page.noDataPlaceHolderLayout.getVisibility());

        // The request is built by hand and passed straight to the row listener, since the page's
        // list can't supply one; its content is the JSON that FriendApply is read from on the next
        // line.
        SysMessageEntity request = new SysMessageEntity(1L, 1,
                "{\"data\":{\"uid\":\"4004\",\"message\":\"let's play\"}}", 1L, false, false, "1001");
        FriendApply apply = JsonUtils.fromJson(request.content, FriendApply.class);
        // The answer must be written before the click: answer() drops any earlier record of this
        // path, and await() then waits for a new one.
        api.answer(ApiPaths.UPDATE_FRIEND, "{'code':0,'data':{'uid':'4004','nickname':'asker'}}");
        page.adapter.clickListener.onAddClick(request, apply); // what a row's add button does
        // Polls 500 times with 10 ms pauses, so up to about 5 s, idling the main looper each time;
        // it fails with the list of asked paths if no answer to UPDATE_FRIEND arrived.
        api.await(ApiPaths.UPDATE_FRIEND);
        assertTrue(AccountStore.isFriend("4004"));
        assertTrue(request.handled);
    }

    @Test
    public void searchOpensTheFoundUsersProfile() {
        Steps.storeSession(1);
        AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        assertEquals("1001", search.myCountNumTv.getText().toString());
        search.inputEt.setText("2002");
        api.answer(ApiPaths.SEARCH_USER, "{'code':0,'data':{'uid':'2002','nickname':'Peer'}}");
        click(search, R.id.search_tv);
        api.await(ApiPaths.SEARCH_USER);
        assertEquals(UserInfoDetailActivity.class.getName(), nextStarted(search));

        // Overwrites the first answer; code 1 is a failed search, after which no activity is
        // started.
        api.answer(ApiPaths.SEARCH_USER, "{'code':1,'msg':'no such user'}"); // not found: stays here
        click(search, R.id.search_tv);
        api.await(ApiPaths.SEARCH_USER);
        // The earlier profile start was already consumed by the first nextStarted call, so null
        // here means the failed search opened nothing.
        assertNull(nextStarted(search));
    }

    // The friends list (the Messages tab's second page): loaded from the answer, a tap on a friend opens
    // the chat, on the avatar the profile.
    @Test
    public void friendsListShowsTheAnswerAndItsTapsOpenChatAndProfile() {
        Steps.storeSession(1);
        // Written before the fragment is added, so the list request it makes finds this answer
        // waiting.
        api.answer(ApiPaths.FRIEND_LIST, "{'code':0,'data':[{'uid':'5005','nim_id':'nim5005','nickname':'pal','remark':'best pal'}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendsListFragment friends = new FriendsListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
        api.await(ApiPaths.FRIEND_LIST);
        assertTrue(AccountStore.isFriend("5005"));

        // The fragment's view is the RecyclerView itself; measuring with 0 specs and laying out at
        // 480x800 makes it bind rows, so view holders can be looked up.
        RecyclerView list = (RecyclerView) friends.getView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The friend's row sits at adapter position 1. In the row, child 1 is a group whose first
        // child shows the remark rather than the nickname.
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("best pal", ((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)).getText().toString());
        click(row);
        assertEquals(ChatActivity.class.getName(), nextStarted(host));
        // Child 0 of the row is the avatar; tapping it opens the profile, while tapping the row
        // opens the chat.
        click(row.getChildAt(0));
        assertEquals(UserInfoDetailActivity.class.getName(), nextStarted(host));
    }

    // The friend picker as the room settings open it to invite residents (the room's own left out):
    // turned while open, it still hands the chosen friends to the settings screen.
    @Test
    public void friendPickerTurnedWhileOpenStillHandsOnTheChosen() {
        // The picker lists friends saved in AccountStore, so two are stored with nicknames "friend
        // <uid>".
        for (String uid : new String[] {"7007", "8008"}) {
            UserInfo2 friend = new UserInfo2();
            friend.uid = uid;
            friend.nickname = "friend " + uid;
            AccountStore.save(friend);
        }
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> invited = new ArrayList<>();
        // "8008" is passed as the uid to leave out, and the chosen uids go to invited through the
        // callback.
        SelectFriendActivity.start(settings, Collections.singletonList("8008"), invited::addAll);
        ActivityController<SelectFriendActivity> picker =
                Robolectric.buildActivity(SelectFriendActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        // Recreating the activity rebuilds it as a turn of the screen would; the callback must
        // still reach invited afterwards.
        picker.recreate();

        // The content root's first child holds the list at index 0 and the confirm view at index
        // 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.get().findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) root.getChildAt(0);
        list.measure(0, 0);
        // The 4000 px height lets every friend's row be laid out, so the loop below sees them all.
        list.layout(0, 0, 480, 4000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is a CheckBox labelled with the nickname; only "friend 7007" gets checked.
            CheckBox box = (CheckBox) list.getChildAt(i);
            shown.add(box.getText().toString());
            if (box.getText().toString().equals("friend 7007")) {
                box.performClick();
            }
        }
        assertFalse(shown.contains("friend 8008"));
        click(root.getChildAt(1));
        // Only the checked uid is handed on, as a one-element list.
        assertEquals(Collections.singletonList("7007"), invited);
    }
}
