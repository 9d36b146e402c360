package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.GameTestSupport.allowRoomStart;
import static com.we.yykx.xahaha.app.GameTestSupport.playTab;
import static com.we.yykx.xahaha.app.Steps.awaitOnMain;
import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.reachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.PlayFragment;
import com.we.yykx.xahaha.app.view.SpyGameHeaderView;
import com.we.yykx.xahaha.app.view.dialog.GameCallDialog;
import com.we.yykx.xahaha.app.view.dialog.GameStateDialog;
import com.we.yykx.xahaha.app.view.dialog.GameVoteResultDialog;
import com.we.yykx.xahaha.app.view.dialog.SpyGameClickHeaderDialog;
import com.we.yykx.xahaha.app.view.dialog.VotePkDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.java_websocket.framing.CloseFrame;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountStore;
import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.EventBus;
import unnamed.PreferenceFlags;
import unnamed.RemoveViewerEvent;
import unnamed.RoomNameEvent;
import unnamed.RoomNumEvent;
import unnamed.Strings;
import unnamed.UserInfo2;
import unnamed.UserInfo4;
import unnamed.UserSession2;
import wsstub.WsStubServer;

/**
 * The spy room played: entered from the Play tab through the API stand-in, whose join answer points it at the
 * websocket stand-in; room states come from that, the user's actions go back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSpyPlayActivityTest {
    @Rule
    public final ApiStub api = new ApiStub();

    private WsStubServer server;
    private int heard;

    @Before
    public void startServer() throws Exception {
        server = new WsStubServer(0, null).startAndWait();
        NIMClient.getService(AuthService.class).login(new LoginInfo("me", "t")); // signed in to IM: a room enters its chat room
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        NIMClient.getService(AuthService.class).logout();
    }

    @Test
    public void seatReadyVoteAndSettingsReachTheRoomServerAndLeavingClosesIt() throws Exception {
        GameSpyPlayActivity game = openRoom();
        assertTrue(reachable(game.readyTv)); // below eight seats: the column scrolls
        SpyGameHeaderView seat = game.headerViewArray[1]; // before the game starts, a seat shows no phase's marks
        for (View mark : new View[] {seat.leftVoteTv, seat.leftUserStateTv, seat.leftIdentityTv}) {
            assertNotEquals(View.VISIBLE, mark.getVisibility());
        }

        api.answer(ApiPaths.GET_USER_INFO, "{'code':0,'data':{'uid':'pal','nickname':'Pal'}}");
        roomState("", "", "[\"\",\"\",\"\",\"pal\"]", "[0,0,0,0]", "[\"me\"]");
        api.await(ApiPaths.GET_USER_INFO);
        assertEquals("Pal", game.headerViewArray[5].rightUserNameTv.getText().toString()); // seat 4 sits in view 6

        // apply for residence: the answer hides the button
        assertEquals(View.VISIBLE, game.applyResidentTv.getVisibility());
        api.answer(ApiPaths.REMOVE_MEMBER, "{'code':0}");
        click(game.applyResidentTv);
        api.await(ApiPaths.REMOVE_MEMBER);
        assertEquals(View.GONE, game.applyResidentTv.getVisibility());

        click(game.headerViewArray[1].leftUserHeaderIv); // an observer taps empty seat 2
        assertAction("sit_down", 1);

        roomState("", "", "[\"\",\"me\",\"\",\"pal\"]", "[0,0,0,0]", "[]");
        assertTrue(game.agoraHelper.broadcasting); // seated: may speak
        click(game.headerViewArray[0].leftUserHeaderIv);
        assertAction("change_seat", 0);
        // the ready button's labels are hidden strings, and it takes its label only in a named (non-empty) mode
        roomState("", "waiting", "[\"me\",\"\",\"\",\"pal\"]", "[0,0,0,0]", "[]");
        click(game.readyTv);
        assertTrue(nextSent().getBoolean("ready"));

        roomState("vote", "", "[\"me\",\"\",\"\",\"pal\"]", "[2,0,0,2]", "[]");
        View palVote = game.headerViewArray[5].rightVoteTv;
        assertEquals(View.VISIBLE, palVote.getVisibility());
        click(palVote);
        assertAction("vote", 3);
        click(game.abandonVoteTv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        assertAction("vote", -1);

        // push-to-talk: my seat's microphone mark shows while the button is held
        game.pressSpeakIv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, game.headerViewArray[0].leftMicroPhoneIv.getVisibility());
        game.pressSpeakIv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.INVISIBLE, game.headerViewArray[0].leftMicroPhoneIv.getVisibility());
        game.pressSpeakIv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        game.pressSpeakIv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0)); // a parent took the touch
        assertEquals(View.INVISIBLE, game.headerViewArray[0].leftMicroPhoneIv.getVisibility());

        // the owner's seat card: its menu (kick, make leave seat, ...) gains "add friend" when the answer says not a friend
        api.answer(ApiPaths.IS_FRIEND, "{'code':0,'data':[{'uid':'pal','is_friend':false}]}");
        click(game.headerViewArray[5].rightUserHeaderIv);
        api.await(ApiPaths.IS_FRIEND);
        SpyGameClickHeaderDialog card = (SpyGameClickHeaderDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof SpyGameClickHeaderDialog).findFirst().get();
        assertEquals(4, card.menuItems.size());
        card.dismiss();

        // room settings: room, position and source share one hidden extra key, so the screen reads the
        // source string as the room (SpyRoomSettingActivity.java:149)
        click(game.findViewById(R.id.room_setting_iv));
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(SpyRoomSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertThrows(ClassCastException.class, () -> Robolectric.buildActivity(SpyRoomSettingActivity.class, settings).setup());
        // its owner's changes, posted as it posts them
        EventBus.getDefault().post(new RoomNameEvent("New name"));
        assertEquals("New name", nextSent().getString("name"));
        EventBus.getDefault().post(new RoomNumEvent(6));
        assertEquals(6, nextSent().getInt("num"));
        EventBus.getDefault().post(new RemoveViewerEvent());
        assertEquals("remove_all_viewers", nextSent().getString("action"));

        // leaving: back, then the quit dialog's leave button (cancel_tv in its viewClick)
        game.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        assertTrue(game.isFinishing());
        assertNull(game.agoraHelper.engine); // the voice channel left
        awaitOnMain(() -> server.getConnections().isEmpty());
    }

    @Test
    public void aRoomServerThatClosesWithAnEmptyCloseFrameIsNotJoinedAgain() throws Exception {
        openRoom();
        CloseFrame empty = new CloseFrame(); // a close frame without a body: no status code
        empty.setCode(CloseFrame.NOCODE);
        server.getConnections().iterator().next().sendFrame(empty);
        awaitOnMain(() -> server.getConnections().isEmpty());
        for (int i = 0; i < 50; i++) { // past the two seconds after which a failed socket is opened again
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(server.getConnections().isEmpty());
    }

    @Test
    public void gameStatesFromTheRoomServerShowWordTurnsVotesPkOutAndResult() throws Exception {
        ShadowChoreographer.setPaused(true); // frames don't move the clock on: the speaking ring and countdowns stay as set
        GameSpyPlayActivity game = openRoom();
        // the players' profiles as their profile answers leave them (the first test follows one)
        for (String uid : new String[] {"me", "p2", "p3", "pal"}) {
            UserInfo4 user = new UserInfo4();
            user.uid = uid;
            user.nickname = uid;
            game.userInfoMap.put(uid, user);
        }
        String seats = "'player_ids':['me','p2','p3','pal'],'viewer_ids':[],'playerinfo':[2,2,2,2]";
        send("{'code':'word','state':'playing'," + seats + ",'word':['apple','pear'],'spy':[3],'round_expire_at':30}");
        assertEquals("apple", game.myWordTv.getText().toString());
        assertEquals("apple", ((GameStateDialog) ShadowDialog.getLatestDialog()).wordTv.getText().toString());

        send("{'code':'round_start','rounds':[{'idx':0,'speaker':0,'type':'normal'}],'round_expire_at':5}");
        assertEquals("1", ((GameStateDialog) ShadowDialog.getLatestDialog()).titleTv.getText().toString());

        send("{'code':'speaker','playerinfo':[2,2,2,2],'rounds':[{'idx':0,'speaker':0}],'round_expire_at':20}");
        assertEquals(View.VISIBLE, game.circleProgress.getVisibility()); // my turn: my countdown ring, my mic open
        assertEquals(View.VISIBLE, game.headerViewArray[0].leftMicroPhoneIv.getVisibility());
        assertFalse(game.agoraHelper.engine.localAudioMuted);
        send("{'code':'speaker','playerinfo':[2,2,2,2],'rounds':[{'idx':0,'speaker':3}],'round_expire_at':20}");
        assertEquals(View.GONE, game.circleProgress.getVisibility());
        assertTrue(game.agoraHelper.engine.localAudioMuted);
        assertEquals("19", game.otherUserTimeTv.getText().toString()); // pal's 20 s, its first tick after the frame the change asks for
        assertEquals(View.VISIBLE, game.headerViewArray[5].rightMicroPhoneIv.getVisibility());

        send("{'code':'vote','playerinfo':[2,2,2,2],'rounds':[{'idx':0}],'round_expire_at':15}");
        assertEquals(View.VISIBLE, game.headerViewArray[1].leftVoteTv.getVisibility());
        assertEquals(View.INVISIBLE, game.headerViewArray[0].leftVoteTv.getVisibility()); // not for myself
        assertEquals(View.VISIBLE, game.abandonVoteTv.getVisibility());

        send("{'code':'vote_result','rounds':[{'idx':0,'result':[1,3],'vote':{'1':{'uid':[0,2]},'3':{'uid':[1,3]}}}]}");
        assertEquals(Arrays.asList(1, 3), ((VotePkDialog) ShadowDialog.getLatestDialog()).positions);
        assertEquals(View.VISIBLE, game.headerViewArray[5].rightPkIv.getVisibility());

        send("{'code':'vote_result','spy':[3],'rounds':[{'idx':1,'result':[2]}]}");
        assertEquals(View.VISIBLE, game.headerViewArray[4].rightUserStateTv.getVisibility()); // seat 3 out

        send("{'code':'vote_result','game_res':1,'spy':[3],'word':['apple','pear'],'rounds':[{'idx':2,'result':[1]}]}");
        GameVoteResultDialog result = (GameVoteResultDialog) ShadowDialog.getLatestDialog();
        assertEquals("pal", result.spyNametv.getText().toString()); // the spies won
        assertEquals("pear", result.spyWordTv.getText().toString());
        assertNotEquals(View.VISIBLE, result.firstSpyNameTv.getVisibility()); // 4 players: one spy row, three slots
        assertNotEquals(View.VISIBLE, result.nameArrayTv[5].getVisibility());

        send("{'code':'game_reset'}");
        assertEquals(View.GONE, game.myWordTv.getVisibility());
        // a game the civilians (me) win: the reward (PropCounts, read from the one string store) is toasted and
        // my profile is asked again and stored
        PreferenceFlags.putString(Strings.get(""), "{\"spy\":3}");
        api.answer(ApiPaths.GET_USER_INFO, "{'code':0,'data':{'uid':'me','nickname':'Rewarded'}}");
        send("{'code':'vote_result','game_res':2,'spy':[3],'word':['apple','pear'],'rounds':[{'idx':2,'result':[3]}]}");
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        api.await(ApiPaths.GET_USER_INFO);
        assertEquals("Rewarded", UserSession2.getUserInfo().nickname);
    }

    @Test
    public void inviteListsTheLastChatFirstAndSendsTheRoomOverNimAfterTheBlacklistAnswer() throws Exception {
        AccountStore.save(friend("inv-old", "nim-inv-old"));
        AccountStore.save(friend("inv-new", "nim-inv-new"));
        MsgService nim = NIMClient.getService(MsgService.class);
        nim.sendMessage(MessageBuilder.createTextMessage("nim-inv-old", SessionTypeEnum.P2P, "hi"), false);
        Thread.sleep(10); // the IM stand-in stamps a message with the wall clock: the second chat is later
        nim.sendMessage(MessageBuilder.createTextMessage("nim-inv-new", SessionTypeEnum.P2P, "hi"), false);
        GameSpyPlayActivity game = openRoom();

        click(game.inviteBgView);
        GameCallDialog dialog = (GameCallDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("inv-new", dialog.adapter.getData().get(0).uid);

        api.answer(ApiPaths.IS_IN_BLACK_LIST, "{'code':0,'data':{'is_in_blacklist':false}}");
        click(dialog.memberRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_call_item_invite_tv));
        api.await(ApiPaths.IS_IN_BLACK_LIST);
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
        assertEquals(1, invite.getJSONObject("data").getInt("game_type")); // the room-info answer's 4 seats
    }

    private static UserInfo2 friend(String uid, String nimId) {
        UserInfo2 friend = new UserInfo2();
        friend.uid = uid;
        friend.nimId = nimId;
        friend.nickname = uid;
        return friend;
    }

    /**
     * The room as a user enters it: a room number typed on the Play tab, then the join answer (the
     * stand-in's ws address) and the room-info answer (4 seats, I own it, its IM chat room).
     */
    private GameSpyPlayActivity openRoom() throws Exception {
        PreferenceFlags.putString(Strings.get(""), "{\"uid\":\"me\",\"nickname\":\"Me\",\"agora_id\":\"me\"}");
        allowRoomStart();
        PlayFragment tab = playTab();
        tab.inputRoomNumEt.setText("10086");
        click(tab.getView().findViewById(R.id.search_iv));
        api.answer(ApiPaths.FETCH_STATUS, "{'code':0,'data':{'ws_addr':'ws://127.0.0.1:" + server.getPort()
                + "/','agora_token':'token','agora_channel':'channel'}}");
        api.answer(ApiPaths.FETCH_RECORDS, "{'code':0,'data':{'room_id':'10086','owner_id':'me','player_num':4,'name':'Spies','nim_room_id':77}}");
        api.answer(ApiPaths.FETCH_CONFIG, "{'code':0,'data':[]}"); // my resident rooms: not this one
        GameSpyPlayActivity game = Robolectric.buildActivity(GameSpyPlayActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        // the room-info answer names the room and asks for the resident rooms; the loading dialog of both closes on their answers
        awaitOnMain(() -> server.getConnections().size() == 1 && "Spies".equals(game.gameTitleTv.getText().toString())
                && game.loadingDialog == null);
        api.await(ApiPaths.FETCH_STATUS);
        api.await(ApiPaths.FETCH_RECORDS);
        api.await(ApiPaths.FETCH_CONFIG);
        assertTrue(game.chatJoined);
        return game;
    }

    /** A room state from the stand-in; it reaches the screen through OkHttp's thread and the main looper. */
    private void roomState(String code, String mode, String players, String states, String viewers) {
        send("{'code':'" + code + "','state':'" + mode + "','player_ids':" + players + ",'playerinfo':" + states
                + ",'viewer_ids':" + viewers + ",'round_expire_at':30}");
    }

    /** A message from the stand-in (JSON written with ' for "), handed on to the screen. */
    private void send(String message) {
        server.send(message.replace('\'', '"'));
        for (int i = 0; i < 30; i++) { // 300 ms, on the clock too: a frame lifts the barrier a shown view sets
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The next message the stand-in got. */
    private JSONObject nextSent() throws Exception {
        int seen = heard++;
        awaitOnMain(() -> server.received().size() > seen);
        return new JSONObject(server.received().get(seen));
    }

    private void assertAction(String action, int seat) throws Exception {
        JSONObject sent = nextSent();
        assertEquals(action, sent.getString("action"));
        assertEquals(seat, sent.getInt("seat"));
    }

}
