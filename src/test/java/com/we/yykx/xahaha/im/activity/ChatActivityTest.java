package com.we.yykx.xahaha.im.activity;

import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiStop;
import unnamed.BlacklistCache;
import unnamed.ChatManager;
import unnamed.ChatMessage;
import unnamed.FriendApi;
import unnamed.JsonUtils;
import unnamed.RoomApi;
import unnamed.UserCache;
import unnamed.UserInfo4;

/** Issue 7, jobs 1, 3, 4 and 7: the chat screen as a profile opens it, a sent text, invite cards, the not-friend banner, the unread mark. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    @Test
    public void aSentTextShowsInTheChatAndTheBannerAsksToAddTheFriend() {
        UserInfo4 me = Steps.storeSession(1);
        NIMClient.getService(AuthService.class).login(new LoginInfo(me.nimId, me.nimToken));
        ChatManager.getInstance().registerObservers(); // as MainActivity.onCreate does
        BlacklistCache.states.put("2002", false);
        UserCache.getInstance().put(me.uid, me.nimId, JsonUtils.toJson(me)); // the bubble's avatar, else asked of the server
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        ChatActivity.start(profile, "2002", "Peer", "nim2002"); // UserInfoDetailActivity's "send message"
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity());
        ChatActivity chat = screen.setup().get();

        chat.mEtContent.setText(" hello\n");
        click(chat, R.id.btn_send);
        View bubble = row(chat, 0);
        assertEquals("hello", ((TextView) bubble.findViewById(R.id.chat_item_content_text)).getText().toString());
        assertEquals(View.INVISIBLE, bubble.findViewById(R.id.chat_item_fail).getVisibility());
        assertEquals("", chat.mEtContent.getText().toString());
        List<ChatMessage> stored = new ArrayList<>();
        ChatManager.getInstance().queryMessageList(null, "nim2002", stored::addAll);
        assertEquals("hello", stored.get(0).getText());

        // invite cards sent to this chat (GameSpyPlayActivity, MiniGameCreateRoomActivity): a tap joins where it points
        ChatManager.getInstance().sendGameInvite("room9", 2, 6, "nim2002", "2002");
        ChatManager.getInstance().sendCustomAttachment("team5", 1, "nim2002", "2002");
        ApiStop.assertReaches(() -> click(row(chat, 1).findViewById(R.id.chat_item_layout_content)), RoomApi.class, "fetchRecords");
        ApiStop.assertReaches(() -> click(row(chat, 2).findViewById(R.id.chat_item_layout_content)), RoomApi.class, "requestQuickStart");

        assertEquals(View.VISIBLE, chat.notFriendTipLayout.getVisibility());
        ApiStop.assertReaches(() -> click(chat, R.id.chat_not_friend_tip_btn), FriendApi.class, "updateFriend");
        screen.pause().stop().destroy(); // leaves the event bus
    }

    private static View row(ChatActivity chat, int position) {
        chat.mRvChat.measure(0, 0);
        chat.mRvChat.layout(0, 0, 480, 800);
        return chat.mRvChat.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aMessageArrivingMarksTheMessagesTab() {
        ActivityController<MainActivity> main = Steps.openMain(); // signs in to NIM and registers ChatManager's observers
        assertEquals(View.INVISIBLE, main.get().messageUnreadMark.getVisibility());
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage("nim3003", SessionTypeEnum.P2P, "hi"), true);
        shadowOf(main.get().getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.get().messageUnreadMark.getVisibility());
        main.pause().stop().destroy();
    }
}
