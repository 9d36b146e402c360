/*
 * Exercises the chat screen under Robolectric, with the NIM client, an HTTP stub and local
 * websocket servers. open() builds the common starting point: session user 1 logged in to NIM,
 * ChatManager observers registered, peer 2002 marked not blacklisted and the user's own profile
 * cached, then ChatActivity launched the way a profile screen starts it. row() lays out the list
 * so view holders exist, and stored() reads the messages saved for nim2002. Saved messages carry
 * over between tests, so tests count rows first and delete what they added. Each test pauses,
 * stops and destroys its screen at the end.
 */
package com.we.yykx.xahaha.im.activity;

import static android.os.Looper.getMainLooper;
import static com.we.yykx.xahaha.app.Steps.awaitOnMain;
import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.widget.dialog.ChatMoreMenuPopup;
import com.we.yykx.xahaha.app.widget.dialog.CommonMenuDialog;
import com.we.yykx.xahaha.game.minigame.MiniGameCreateRoomActivity;
import com.we.yykx.xahaha.app.login.UserInitProfileActivityTest;

import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.BlacklistCache;
import unnamed.ChatManager;
import unnamed.ChatMessage;
import unnamed.JsonUtils;
import unnamed.PreviewItem;
import unnamed.SocketManager;
import unnamed.UserCache;
import unnamed.UserInfo4;
import wsstub.WsStubServer;

/** The chat screen as a profile opens it, a sent text, image and voice clip, invite cards, the not-friend banner, the unread mark. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * Each test queues answers on this stub before the action that makes the request.
     */
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void aSentTextShowsInTheChatAndTheBannerAsksToAddTheFriend() throws Exception {
        ActivityController<ChatActivity> screen = open();
        ChatActivity chat = screen.get();

        // The leading space and trailing newline are trimmed before sending: both the bubble and
        // the saved text read "hello", and the input is cleared afterwards.
        chat.mEtContent.setText(" hello\n");
        click(chat, R.id.btn_send);
        View bubble = row(chat, 0);
        assertEquals("hello", ((TextView) bubble.findViewById(R.id.chat_item_content_text)).getText().toString());
        // The fail marker is INVISIBLE, not GONE, when the send succeeds.
        assertEquals(View.INVISIBLE, bubble.findViewById(R.id.chat_item_fail).getVisibility());
        assertEquals("", chat.mEtContent.getText().toString());
        List<ChatMessage> stored = new ArrayList<>();
        ChatManager.getInstance().queryMessageList(null, "nim2002", stored::addAll);
        assertEquals("hello", stored.get(0).getText());

        // invite cards sent to this chat (GameSpyPlayActivity, MiniGameCreateRoomActivity): a tap joins where it points
        ChatManager.getInstance().sendGameInvite("room9", 2, 6, "nim2002", "2002");
        ChatManager.getInstance().sendCustomAttachment("team5", 1, "nim2002", "2002");
        // Tapping the game card first requests room9's records; the answer leads to
        // GameSpyPlayActivity.
        api.answer(ApiPaths.FETCH_RECORDS, "{'code':0,'data':{'room_id':'room9','player_num':2,'viewer_num':1}}");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // the room screen opens for no tap within a second of another (ClickUtils)
        click(row(chat, 1).findViewById(R.id.chat_item_layout_content));
        api.await(ApiPaths.FETCH_RECORDS);
        assertEquals(GameSpyPlayActivity.class.getName(), Steps.nextStarted(chat));
        WsStubServer team = new WsStubServer(0, null).startAndWait();
        try {
            // The quick-start answer points the team card at the local server.
            api.answer(ApiPaths.QUICK_START, "{'code':0,'data':{'ws_addr':'ws://127.0.0.1:" + team.getPort() + "/'}}");
            click(row(chat, 2).findViewById(R.id.chat_item_layout_content));
            api.await(ApiPaths.QUICK_START);
            // The first frame the server receives is the join.
            awaitOnMain(() -> !team.received().isEmpty()); // connected: the join is sent to the team server
            // Action 101 with code 0 answers the join, and that opens MiniGameCreateRoomActivity.
            team.send("{'action':101,'payload':{'code':0,'data':{'agora_channel':'c5','agora_token':'t5'}}}".replace('\'', '"'));
            awaitOnMain(() -> shadowOf(chat).peekNextStartedActivity() != null);
            assertEquals(MiniGameCreateRoomActivity.class.getName(), Steps.nextStarted(chat));

            // the card again: the team server drops the connection, or closes it, before it answers the join
            for (boolean drop : new boolean[] {true, false}) {
                // sent is the frame count before the retry, so the wait below sees the new join.
                int sent = team.received().size();
                // Moves the clock a full second past the previous tap, so the card accepts this
                // tap.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                click(row(chat, 2).findViewById(R.id.chat_item_layout_content));
                api.await(ApiPaths.QUICK_START);
                // A loading dialog stays up while the join waits for its answer.
                awaitOnMain(() -> team.received().size() > sent && chat.loadingDialog != null);
                // 1006 drops the link without a close handshake; close() ends it normally. Either
                // way the loading dialog must go away.
                team.getConnections().forEach(c -> {
                    if (drop) c.closeConnection(1006, "dropped");
                    else c.close();
                });
                awaitOnMain(() -> chat.loadingDialog == null);
            }
        } finally {
            // The socket manager is a singleton, so it is disconnected here to keep this socket
            // out of later tests.
            SocketManager.getInstance().disconnect();
            team.stop();
        }

        // Peer 2002 is not a friend yet, so the add banner shows until UPDATE_FRIEND succeeds.
        assertEquals(View.VISIBLE, chat.notFriendTipLayout.getVisibility());
        api.answer(ApiPaths.UPDATE_FRIEND, "{'code':0,'data':{'uid':'2002','nim_id':'nim2002','nickname':'Peer'}}");
        click(chat, R.id.chat_not_friend_tip_btn);
        api.await(ApiPaths.UPDATE_FRIEND);
        assertEquals(View.GONE, chat.notFriendTipLayout.getVisibility());

        // a text from the other side, received in the open chat, is drawn as theirs
        String mine = NIMClient.getCurrentAccount();
        // Logging in as nim2002 makes the message come from that account; logging back in before
        // saving makes it arrive in the user's open chat.
        NIMClient.getService(AuthService.class).login(new LoginInfo("nim2002", "t"));
        IMMessage reply = MessageBuilder.createTextMessage("nim2002", SessionTypeEnum.P2P, "hi back");
        NIMClient.getService(AuthService.class).login(new LoginInfo(mine, "t"));
        // Saving with notify set to true lets the registered observers deliver the message to the
        // screen.
        NIMClient.getService(MsgService.class).saveMessageToLocal(reply, true);
        shadowOf(getMainLooper()).idle();
        int last = chat.mRvChat.getAdapter().getItemCount() - 1;
        assertEquals("hi back", ((TextView) row(chat, last).findViewById(R.id.chat_item_content_text)).getText().toString());
        // View type 2 draws a received text; a sent text is type 1.
        assertEquals(2, chat.mRvChat.getAdapter().getItemViewType(last)); // ChatMessageAdapter: item_text_receive (1: item_text_send)
        screen.pause().stop().destroy(); // leaves the event bus
    }

    // The more-menu shows after the blacklist check; its block item asks for a confirm, then blocks
    @Test
    public void theMoreMenuShowsAfterTheBlacklistCheckAndBlocksAfterAConfirm() {
        ActivityController<ChatActivity> screen = open();
        ChatActivity chat = screen.get();
        // Queued before the tap; the menu appears only once this check returns.
        api.answer(ApiPaths.IS_TARGET_IN_BLACK_LIST, "{'code':0,'data':{'is_target_in_blacklist':false}}");
        // Action bar item 3 is the more button.
        click(Steps.barItem(chat.actionBar, 3));
        api.await(ApiPaths.IS_TARGET_IN_BLACK_LIST);
        // The menu is a popup window, so it is found through the application shadow, not the
        // activity.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(menu instanceof ChatMoreMenuPopup && menu.isShown());
        click(menu.findViewById(R.id.ic_chat_menu_black_list));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonMenuDialog && confirm.isShowing());
        api.answer(ApiPaths.BLOCK_FRIEND, "{'code':0}");
        // Only the confirm tap sends BLOCK_FRIEND; the menu item alone just opens the dialog.
        click(confirm.findViewById(R.id.tv_confirm));
        api.await(ApiPaths.BLOCK_FRIEND);
        assertTrue(api.asked().contains(ApiPaths.BLOCK_FRIEND));
        screen.pause().stop().destroy();
    }


    private static ActivityController<ChatActivity> open() {
        // Session user 1; its NIM id and token are used for the login.
        UserInfo4 me = Steps.storeSession(1);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.nimId, me.nimToken));
        ChatManager.getInstance().registerObservers(); // as MainActivity.onCreate does
        // Peer 2002 is cached as not blacklisted.
        BlacklistCache.states.put("2002", false);
        UserCache.getInstance().put(me.uid, me.nimId, JsonUtils.toJson(me)); // the bubble's avatar, else asked of the server
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent from the profile activity. Building ChatActivity from that
        // intent means it sees exactly the extras that start sets.
        ChatActivity.start(profile, "2002", "Peer", "nim2002"); // UserInfoDetailActivity's "send message"
        // setup() runs create through resume, so the screen is visible when it is returned.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
    }

    // Images from the picker (rlPhoto) are sent and shown; a tap opens the image viewer; long-press saves or deletes
    @Test
    public void aPickedImageIsSentShownInTheViewerSavedAndDeleted() throws Exception {
        ActivityController<ChatActivity> screen = open();
        ChatActivity chat = screen.get();
        int before = chat.mRvChat.getAdapter().getItemCount(); // the NIM stand-in keeps earlier tests' messages
        click(chat, R.id.rlPhoto);
        // The picker is started for a result; its intent is passed back to receiveResult below.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://picked/1");
        // The "picked" authority is served by the provider from the profile test, and the URI
        // streams two bytes.
        ShadowContentResolver.registerProviderInternal("picked", new UserInitProfileActivityTest.PickedImages());
        shadowOf(chat.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2}));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // Up to 50 rounds of 20 ms, until the new row appears.
        for (int i = 0; i < 50 && chat.mRvChat.getAdapter().getItemCount() == before; i++) {
            Thread.sleep(20); // the picked file is copied off the main thread
            shadowOf(getMainLooper()).idle();
        }
        ChatMessage sent = last(stored());
        // The image is sent from a copy that exists on disk.
        assertTrue(sent.isImage() && new File(sent.getImagePath()).exists());
        View content = row(chat, before).findViewById(R.id.chat_item_layout_content);

        click(content);
        View viewer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The viewer's pager holds one page, the single image tapped.
        assertEquals(1, ((ViewPager) ((PreviewItem) viewer).getChildAt(0)).getAdapter().getCount());

        // Toast count before the menu, because toasts from earlier tests are still counted.
        int toasts = ShadowToast.shownToastCount();
        content.performLongClick();
        click(menuItem(1)); // save: stops in MediaStore.insertImage (no image decoder for a file here)
        assertEquals(toasts + 2, ShadowToast.shownToastCount()); // its failure, then the closing toast
        content.performLongClick();
        click(menuItem(0)); // delete
        // After delete, the list is back to its earlier size, and the message is gone from storage
        // as well.
        assertEquals(before, chat.mRvChat.getAdapter().getItemCount());
        assertTrue(stored().isEmpty() || !last(stored()).getMessageUuid().equals(sent.getMessageUuid()));
        screen.pause().stop().destroy();
    }

    // A clip held on RecordButton is sent and shown; a tap plays it (MediaPlayer) and marks it played
    @Test
    public void aRecordedClipIsSentPlayedOnTapAndMarkedPlayed() throws Exception {
        ActivityController<ChatActivity> screen = open();
        ChatActivity chat = screen.get();
        int before = chat.mRvChat.getAdapter().getItemCount();
        // ivAudio switches to voice mode, which shows the hold-to-record button.
        click(chat, R.id.ivAudio); // voice mode
        assertEquals(View.VISIBLE, chat.mBtnAudio.getVisibility());
        // ACTION_DOWN starts recording. The recorder is read by reflection to get its output path.
        chat.mBtnAudio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MediaRecorder recorder = ReflectionHelpers.getField(chat.mBtnAudio, "recorder");
        String clip = shadowOf(recorder).getOutputPath();
        Files.write(new File(clip).toPath(), new byte[] {1}); // the microphone's part: the shadow recorder writes nothing
        // Holding for 2 s gives a 2000 ms clip, shown as "2" seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        chat.mBtnAudio.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idle();
        ChatMessage sent = last(stored());
        assertEquals(clip, sent.getAudioPath());
        assertEquals(2000, sent.getAudioDuration());
        View bubble = row(chat, before);
        assertEquals("2", ((TextView) bubble.findViewById(R.id.tvDuration)).getText().toString());

        // MediaInfo(1000, 0) gives the clip a 1000 ms length, so idling 1 s plays it to the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(bubble.findViewById(R.id.chat_item_layout_content));
        ImageView wave = bubble.findViewById(R.id.ivAudio);
        // While it plays, the wave shows the animation; at the end it rests on its last frame.
        assertEquals(R.drawable.audio_animation_right_list, shadowOf(wave.getBackground()).getCreatedFromResId());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // played to its end
        assertEquals(R.drawable.audio_animation_list_right_3, shadowOf(wave.getBackground()).getCreatedFromResId());
        // Playing the clip flags the saved message as played.
        assertTrue(last(stored()).isFlagged());

        ChatManager.getInstance().deleteMessage(sent); // leaves the history as it was for the other tests
        screen.pause().stop().destroy();
    }

    /**
     * Reads this peer's saved conversation through the callback.
     */
    private static List<ChatMessage> stored() {
        List<ChatMessage> stored = new ArrayList<>();
        ChatManager.getInstance().queryMessageList(null, "nim2002", stored::addAll);
        return stored;
    }

    private static ChatMessage last(List<ChatMessage> messages) {
        return messages.get(messages.size() - 1);
    }

    /**
     * The popup's first child holds the items: index 0 is delete, index 1 is save.
     */
    private static View menuItem(int index) {
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((ViewGroup) menu.getChildAt(0)).getChildAt(index);
    }

    /**
     * measure and layout at 480 by 800 make the list bind rows. A position beyond the visible area
     * has no holder and gives null.
     */
    private static View row(ChatActivity chat, int position) {
        chat.mRvChat.measure(0, 0);
        chat.mRvChat.layout(0, 0, 480, 800);
        return chat.mRvChat.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aMessageArrivingMarksTheMessagesTab() {
        ActivityController<MainActivity> main = Steps.openMain(); // signs in to NIM and registers ChatManager's observers
        // The unread mark is hidden before any message arrives.
        assertEquals(View.INVISIBLE, main.get().messageUnreadMark.getVisibility());
        // A message from nim3003, another peer, saved with notify set to true, reaches the
        // observers that openMain registered.
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage("nim3003", SessionTypeEnum.P2P, "hi"), true);
        shadowOf(main.get().getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.get().messageUnreadMark.getVisibility());
        main.pause().stop().destroy();
    }
}
