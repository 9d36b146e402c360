package com.we.yykx.xahaha.app.fragment;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static com.we.yykx.xahaha.app.Steps.openMain;
import static com.we.yykx.xahaha.app.Steps.showTab;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.activity.MyRoomActivity;
import com.we.yykx.xahaha.app.activity.MyWalletActivity;
import com.we.yykx.xahaha.app.activity.RealNameAuthActivity;
import com.we.yykx.xahaha.app.activity.ScoreCenterActivity;
import com.we.yykx.xahaha.app.activity.SettingActivity;
import com.we.yykx.xahaha.app.activity.TeenModeActivity;
import com.we.yykx.xahaha.app.user.LargeImageActivity;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.view.dialog.GameMatchDialog;
import com.we.yykx.xahaha.app.view.dialog.ShareDialog;
import com.we.yykx.xahaha.game.minigame.MiniGameInitActivity;
import com.we.yykx.xahaha.im.fragment.FriendsListFragment;
import com.we.yykx.xahaha.im.fragment.SessionFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceFlags;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    // Issue 6 job 2: each click of the play tab's binding reaches the fragment and goes where it implies.
    private ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        controller.destroy(); // unregisters it from the event bus, which outlives a test
    }

    @Test
    public void playTabClicksGoWhereTheCodeImplies() {
        controller = openMain();
        MainActivity main = controller.get();
        PreferenceFlags.put("", "8002"); // the last spy room, as GameSpyPlayActivity:444 keeps it
        PlayFragment play = showTab(main, main.playFragment);
        storeSession(1); // every hidden string key is "": the room took the profile's slot
        View root = play.getView();

        click(root.findViewById(R.id.search_iv)); // no room number: refused
        assertNull(nextStarted(main));
        play.inputRoomNumEt.setText("8001");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // ClickUtils: no tap within 1 s of boot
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
    }

    // Issue 6 job 3: the messages tab sets up its pager of recent chats and friends, then stops in
    // MsgFragment.updateTabStyle on Color.parseColor("") (MsgFragment.java:136, hidden colour, known limit).
    @Test
    public void messagesTabHoldsChatsAndFriendsThenStopsOnItsTabColours() {
        controller = openMain();
        MainActivity main = controller.get();
        try {
            showTab(main, main.msgFragment);
            fail("the messages tab was shown");
        } catch (StringIndexOutOfBoundsException expected) {
            assertTrue(Steps.stoppedIn(expected, "MsgFragment", "updateTabStyle"));
        }
        MsgFragment.TabPagerAdapter tabs = (MsgFragment.TabPagerAdapter) main.msgFragment.viewPager.getAdapter();
        assertTrue(tabs.getItem(0) instanceof SessionFragment);
        assertTrue(tabs.getItem(1) instanceof FriendsListFragment);
    }

    // Issue 6 job 4: the Me tab shows the stored user and its buttons open what they name.
    @Test
    public void meTabShowsTheUserAndItsButtonsOpenTheirPages() {
        controller = openMain();
        MainActivity main = controller.get();
        // the daily real-name guide's date mark (RealNameAuthGuideDialog.showDaily) is written to the one
        // string slot all hidden keys share, over the profile: store the profile again
        storeSession(1);
        MineFragment mine = showTab(main, main.mineFragment);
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
