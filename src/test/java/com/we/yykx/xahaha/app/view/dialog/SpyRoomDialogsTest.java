package com.we.yykx.xahaha.app.view.dialog;

import static com.we.yykx.xahaha.app.GameTestSupport.allowRoomStart;
import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountStore;
import unnamed.ApiStop;
import unnamed.BaseActivity;
import unnamed.BlacklistCache;
import unnamed.ChatManager;
import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.UserInfo2;
import unnamed.UserInfo4;

/** Dialogs of the spy room (issue 9). The room screen itself stops at its join call, so they are opened on a plain BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class SpyRoomDialogsTest {

    @Test
    public void seatCardShowsThePlayerAndOpensTheProfile() {
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserInfo4 player = new UserInfo4();
        player.uid = "seat-3";
        player.nickname = "Third seat";
        SpyGameClickHeaderDialog card = new SpyGameClickHeaderDialog(room);
        card.setData(player, false, "").show();
        assertEquals("Third seat", card.userNameTv.getText().toString());

        click(card.headerIv);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("seat-3", next.getStringExtra(UserInfoDetailActivity.EXTRA_USER_ID));
        assertFalse(card.isShowing());
    }

    @Test
    public void inviteListPutsTheLastChatFirstAndSendsTheRoomAsNimMessage() throws Exception {
        AccountStore.save(friend("inv-old", "nim-inv-old"));
        AccountStore.save(friend("inv-new", "nim-inv-new"));
        MsgService nim = NIMClient.getService(MsgService.class);
        nim.sendMessage(MessageBuilder.createTextMessage("nim-inv-old", SessionTypeEnum.P2P, "hi"), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nim.sendMessage(MessageBuilder.createTextMessage("nim-inv-new", SessionTypeEnum.P2P, "hi"), false);
        BlacklistCache.states.put("inv-new", false); // known not blacklisted (else an API call asks)

        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        GameCallDialog dialog = new GameCallDialog(room);
        dialog.show();
        // as GameSpyPlayActivity (invite_bg_view) does for a 6-player room
        dialog.setSelectListener(member -> ChatManager.getInstance().sendGameInvite("room-66", 0, 6, member.nimId, member.uid));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("inv-new", dialog.adapter.getData().get(0).uid);

        click(dialog.memberRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_call_item_invite_tv));
        List<IMMessage> sent = new ArrayList<>();
        nim.queryMessageListEx(MessageBuilder.createEmptyMessage("nim-inv-new", SessionTypeEnum.P2P, Long.MAX_VALUE),
                QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> list, Throwable exception) {
                sent.addAll(list);
            }
        });
        JSONObject invite = new JSONObject(sent.get(sent.size() - 1).getAttachment().toJson(false));
        assertEquals(1, invite.getInt("type"));
        assertEquals("room-66", invite.getJSONObject("data").getString("room_id"));
        assertEquals(2, invite.getJSONObject("data").getInt("game_type"));
    }

    @Test
    public void mainOffersToReturnToTheRoomWithinTenMinutes() {
        long now = System.currentTimeMillis();
        PreferenceFlags.put(Strings.decode(""), now - 11 * 60 * 1000L);
        ApiStop.assertReaches(() -> Robolectric.buildActivity(MainActivity.class).create(), MainActivity.class, "fetchConfig");
        assertNull(returnOffer());

        PreferenceFlags.put(Strings.decode(""), now - 9 * 60 * 1000L);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        ApiStop.assertReaches(main::create, MainActivity.class, "fetchConfig"); // onCreate shows the offer before its first API call
        Dialog offer = returnOffer();
        assertNotNull(offer);

        allowRoomStart();
        click(offer.findViewById(R.id.sure_tv));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameSpyPlayActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(offer.isShowing());
    }

    private static Dialog returnOffer() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GameSpyReturnDialog).findFirst().orElse(null);
    }

    private static UserInfo2 friend(String uid, String nimId) {
        UserInfo2 friend = new UserInfo2();
        friend.uid = uid;
        friend.nimId = nimId;
        friend.nickname = uid;
        return friend;
    }
}
