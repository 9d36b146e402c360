package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.GameTestSupport.allowRoomStart;
import static com.we.yykx.xahaha.app.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.dialog.GameStateDialog;
import com.we.yykx.xahaha.app.view.dialog.GameVoteResultDialog;
import com.we.yykx.xahaha.app.view.dialog.SpyGameClickHeaderDialog;
import com.we.yykx.xahaha.app.view.dialog.VotePkDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiStop;
import unnamed.BaseActivity;
import unnamed.PreferenceFlags;
import unnamed.RemoveViewerEvent;
import unnamed.RoomApi;
import unnamed.RoomNameEvent;
import unnamed.RoomNumEvent;
import unnamed.Strings;
import unnamed.UserInfo4;
import unnamed.tj1;
import wsstub.WsStubServer;

/**
 * The spy room played (issue 9, job 3): room states come from the websocket stand-in, the user's actions go back to it.
 * Its join and room-info calls stop at the API key, so the test hands on what their answers would (ws address, seat count).
 */
@RunWith(RobolectricTestRunner.class)
public class GameSpyPlayActivityTest {
    private WsStubServer server;
    private int heard;

    @Before
    public void startServer() throws Exception {
        server = new WsStubServer(0, null).startAndWait();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void seatReadyVoteAndSettingsReachTheRoomServerAndLeavingClosesIt() throws Exception {
        GameSpyPlayActivity game = openRoom();

        roomState("", "", "[\"\",\"\",\"\",\"pal\"]", "[0,0,0,0]", "[\"me\"]");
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
        View palVote = game.headerViewArray[5].rightVoteTv; // 4 players: seat 4 sits in view 6
        assertEquals(View.VISIBLE, palVote.getVisibility());
        click(palVote);
        assertAction("vote", 3);
        click(game.abandonVoteTv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        assertAction("vote", -1);

        // push-to-talk (job 4): my seat's microphone mark shows while the button is held
        game.pressSpeakIv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, game.headerViewArray[0].leftMicroPhoneIv.getVisibility());
        game.pressSpeakIv.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(View.INVISIBLE, game.headerViewArray[0].leftMicroPhoneIv.getVisibility());

        // the owner's seat card: its menu (kick, make leave seat) waits for a friend-status call, which stops at the API key
        ApiStop.assertReaches(() -> click(game.headerViewArray[5].rightUserHeaderIv), SpyGameClickHeaderDialog.class, "setupMenu");

        // the room settings' owner changes, posted as SpyRoomSettingActivity posts them (that screen stops at its extras)
        tj1.d().a(new RoomNameEvent("New name"));
        assertEquals("New name", nextSent().getString("name"));
        tj1.d().a(new RoomNumEvent(6));
        assertEquals(6, nextSent().getInt("num"));
        tj1.d().a(new RemoveViewerEvent());
        assertEquals("remove_all_viewers", nextSent().getString("action"));

        // leaving (job 9): back, then the quit dialog's leave button (cancel_tv in its viewClick)
        game.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv));
        assertTrue(game.isFinishing());
        assertNull(game.agoraHelper.engine); // the voice channel left
        await(() -> server.getConnections().isEmpty());
    }

    @Test
    public void gameStatesFromTheRoomServerShowWordTurnsVotesPkOutAndResult() throws Exception {
        ShadowChoreographer.setPaused(true); // frames don't move the clock on: the speaking ring and countdowns stay as set
        GameSpyPlayActivity game = openRoom();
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
        assertEquals("20", game.otherUserTimeTv.getText().toString()); // pal's countdown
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

        send("{'code':'game_reset'}");
        assertEquals(View.GONE, game.myWordTv.getVisibility());
        // a game the civilians (me) win: the reward (PropCounts, read from the one string store) is toasted, then
        // refreshSelfInfo stops at the API key before the result dialog
        PreferenceFlags.putString(Strings.get(""), "{\"spy\":3}");
        ApiStop.assertReaches(() -> send("{'code':'vote_result','game_res':2,'spy':[3],'word':['apple','pear'],'rounds':[{'idx':2,'result':[3]}]}"),
                GameSpyPlayActivity.class, "refreshSelfInfo");
        assertEquals("3", ShadowToast.getTextOfLatestToast());
    }

    /** The room as the join and room-info answers leave it (4 seats, I own it), its players' profiles known. */
    private GameSpyPlayActivity openRoom() throws Exception {
        PreferenceFlags.putString(Strings.get(""), "{\"uid\":\"me\",\"nickname\":\"Me\",\"agora_id\":\"me\"}");
        allowRoomStart();
        BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
        GameSpyPlayActivity.start(main, "10086", 0);
        ActivityController<GameSpyPlayActivity> room = Robolectric.buildActivity(GameSpyPlayActivity.class,
                shadowOf(main).getNextStartedActivity());
        ApiStop.assertReaches(room::create, RoomApi.class, "joinRoom");
        GameSpyPlayActivity game = room.get();
        // what the join answer (wsAddr, agora token/channel) and the room-info answer (4 seats, owner) hand on, and the rest of onCreate
        game.connectGameRoom("ws://127.0.0.1:" + server.getPort() + "/");
        game.joinVoiceChannel("token", "channel");
        game.playerCount = 4;
        game.ownerUid = "me";
        game.setupSeats(4);
        game.bindSeatClickListeners();
        // their profile calls stop at the API key; mine is read from the one string store, which onCreate gives the room id
        for (String uid : new String[] {"me", "p2", "p3", "pal"}) {
            UserInfo4 user = new UserInfo4();
            user.uid = uid;
            user.nickname = uid;
            game.userInfoMap.put(uid, user);
        }
        await(() -> server.getConnections().size() == 1);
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
        await(() -> server.received().size() > seen);
        return new JSONObject(server.received().get(seen));
    }

    private void assertAction(String action, int seat) throws Exception {
        JSONObject sent = nextSent();
        assertEquals(action, sent.getString("action"));
        assertEquals(seat, sent.getInt("seat"));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
