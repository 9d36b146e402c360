package com.we.yykx.xahaha.app.fragment;

import static com.we.yykx.xahaha.app.GameTestSupport.allowRoomStart;
import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static com.we.yykx.xahaha.app.Steps.openMain;
import static com.we.yykx.xahaha.app.Steps.reachable;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.activity.MyRoomActivity;
import com.we.yykx.xahaha.app.activity.MyWalletActivity;
import com.we.yykx.xahaha.app.activity.RealNameAuthActivity;
import com.we.yykx.xahaha.app.activity.ScoreCenterActivity;
import com.we.yykx.xahaha.app.activity.SettingActivity;
import com.we.yykx.xahaha.app.activity.SuperNewStarActivity;
import com.we.yykx.xahaha.app.activity.TeenModeActivity;
import com.we.yykx.xahaha.app.user.LargeImageActivity;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.view.dialog.GameMatchDialog;
import com.we.yykx.xahaha.app.view.dialog.ShareDialog;
import com.we.yykx.xahaha.game.minigame.MiniGameInitActivity;
import com.we.yykx.xahaha.im.activity.AddFriendActivity;
import com.we.yykx.xahaha.im.activity.ChatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountStore;
import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.PreferenceFlags;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private ActivityController<MainActivity> controller;

    @Rule
    public final ApiStub api = new ApiStub();

    @After
    public void closeMain() {
        controller.destroy(); // unregisters it from the event bus, which outlives a test
        MainActivity.isFirstLaunch = true; // a static the messages test sets as a sign-in does
        NIMClient.getService(MsgService.class).deleteRecentContact2("nim3004", SessionTypeEnum.P2P); // NIM too outlives it
    }

    // Each click of the play tab's binding reaches the fragment and goes where it implies.
    @Test
    public void playTabClicksGoWhereTheCodeImplies() {
        api.answer(ApiPaths.LOAD_STAR_RANKING, "{'code':0,'data':{'items':[{'uid':'3002','ranking':2},{'uid':'3001','ranking':1}]}}");
        controller = openMain();
        MainActivity main = controller.get();
        PreferenceFlags.put("", "8002"); // the last spy room, as GameSpyPlayActivity:444 keeps it
        controller.visible(); // the play tab is the pager's first page
        PlayFragment play = main.playFragment;
        api.await(ApiPaths.LOAD_STAR_RANKING); // yesterday's new stars
        storeSession(1); // every hidden string key is "": the room took the profile's slot
        View root = play.getView();
        assertTrue(reachable(root.findViewById(R.id.new_star_entry))); // the input's cover covers it alone

        click(root.findViewById(R.id.search_iv)); // no room number: refused
        assertNull(nextStarted(main));
        play.inputRoomNumEt.setText("8001");
        allowRoomStart();
        click(root.findViewById(R.id.search_iv));
        assertEquals(GameSpyPlayActivity.class.getName(), nextStarted(main));
        assertEquals("8002", play.histroyRoomNameTv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(play.histroyRoomNameTv); // back to the last room
        assertEquals(GameSpyPlayActivity.class.getName(), nextStarted(main));
        click(root.findViewById(R.id.my_room_iv));
        assertEquals(MyRoomActivity.class.getName(), nextStarted(main));
        click(root.findViewById(R.id.chess_banner_iv));
        assertEquals(MiniGameInitActivity.class.getName(), nextStarted(main));
        click(root.findViewById(R.id.jump_game_iv));
        assertEquals(MiniGameInitActivity.class.getName(), nextStarted(main));
        click(root.findViewById(R.id.game_banner_iv));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameMatchDialog);
        click(root.findViewById(R.id.input_cover_view));
        assertEquals(View.GONE, play.inputCoverView.getVisibility());
        click(root.findViewById(R.id.new_star_entry)); // the new stars' ranking, in ranking order
        Intent stars = shadowOf(main).getNextStartedActivity();
        assertEquals(SuperNewStarActivity.class.getName(), stars.getComponent().getClassName());
        assertEquals(Arrays.asList("3001", "3002"), stars.getStringArrayListExtra(""));
        assertEquals(2, NewPlayFragment.starItemMap.get("3002").ranking);
    }

    // After a sign-in (restartApp leaves isFirstLaunch false) the main screen
    // preloads the friends (MainActivity.fetchConfig). Through the pager, the Messages tab lists a chat with
    // its unread count and the sender's name from the API, marks the chat tab's red dot, lists the preloaded
    // friends and opens the search from its add-friend button. The friend requests' red dot stays off: their
    // table's SQL is hidden (SysMessageEntityDao.java:40, known limit).
    @Test
    public void messagesTabListsChatsAndThePreloadedFriends() {
        api.answer(ApiPaths.FRIEND_LIST, "{'code':0,'data':[{'uid':'2002','nim_id':'nim2002','nickname':'Friend'}]}");
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'3004','nim_id':'nim3004','nickname':'Chatter'}]}");
        MainActivity.isFirstLaunch = false;
        controller = openMain();
        MainActivity main = controller.get();
        api.await(ApiPaths.FRIEND_LIST); // the preload: the tabs are not made yet
        assertTrue(AccountStore.isFriend("2002"));
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage("nim3004", SessionTypeEnum.P2P, "hi"), true);

        controller.visible();
        click(main, R.id.msg_iv);
        MsgFragment msg = main.msgFragment;
        api.await(ApiPaths.ACCOUNT_LIST);
        assertEquals(View.VISIBLE, msg.chatTvRedPoint.getVisibility());
        assertEquals(View.GONE, msg.friendsTvRedPoint.getVisibility());
        View chat = row(msg, 0, 0);
        assertEquals(Arrays.asList("Chatter", "hi", "1"), texts(chat)); // name, last message, unread count
        click(chat);
        assertEquals(ChatActivity.class.getName(), nextStarted(main));

        click(msg.getView().findViewById(R.id.friends_tv));
        api.await(ApiPaths.FRIEND_LIST); // the friends list asks again
        assertEquals(View.VISIBLE, msg.friendsIndicatorView.getVisibility());
        assertEquals("Friend", texts(row(msg, 1, 1)).get(0));
        click(msg.getView().findViewById(R.id.add_friends_iv));
        assertEquals(AddFriendActivity.class.getName(), nextStarted(main));
    }

    /** A row of one of the Messages tab's two lists (0: chats, 1: friends). */
    private static View row(MsgFragment msg, int page, int position) {
        RecyclerView list = (RecyclerView) ((MsgFragment.TabPagerAdapter) msg.viewPager.getAdapter()).getItem(page).getView();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    // The Me tab, reached through the pager, shows the stored user and its
    // buttons open what they name.
    @Test
    public void meTabShowsTheUserAndItsButtonsOpenTheirPages() {
        controller = openMain();
        MainActivity main = controller.get();
        // the daily real-name guide's date mark (RealNameAuthGuideDialog.showDaily) is written to the one
        // string slot all hidden keys share, over the profile: store the profile again
        storeSession(1);
        controller.visible();
        click(main, R.id.mine_iv);
        MineFragment mine = main.mineFragment;
        assertEquals("Tester", mine.nickNameText.getText().toString());

        int[] buttons = {R.id.rv_head_root, R.id.head_image, R.id.youth_lay, R.id.real_name_lay,
                R.id.setting_lay, R.id.user_mine_level_root, R.id.my_wallet_lay};
        Class<?>[] pages = {UserInfoDetailActivity.class, LargeImageActivity.class, TeenModeActivity.class,
                RealNameAuthActivity.class, SettingActivity.class, ScoreCenterActivity.class, MyWalletActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(mine.getView().findViewById(buttons[i]));
            assertEquals(pages[i].getName(), nextStarted(main));
        }
        click(mine.getView().findViewById(R.id.share_lay));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        click(mine.getView().findViewById(R.id.customer_service_lay)); // Udesk stand-in: starts nothing
        assertTrue(MineFragment.udeskInitialized);
    }
}
