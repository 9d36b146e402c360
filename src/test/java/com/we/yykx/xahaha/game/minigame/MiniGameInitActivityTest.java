/*
 * Drives the mini-game screens under Robolectric: the play tab starts the lobby with a game
 * number, the lobby picks its banner and rules page from that number, and the team and quick-match
 * rooms react to room-status frames that a local websocket server pushes. The api rule answers the
 * HTTP paths the screens request. Each test queues an answer before the action that makes the
 * request, then waits on that path. The send helper wraps a payload as an action 100 frame, and
 * openMatch queues the quick-start answer that tells the match screen which port to connect to.
 * Saved friends carry over between tests, so rows are found by object, not by position.
 */
package com.we.yykx.xahaha.game.minigame;

import static com.we.yykx.xahaha.app.Steps.barItem;
import static com.we.yykx.xahaha.app.Steps.awaitOnMain;
import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.GameTestSupport.playTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.activity.AnimalGameActivity;
import com.we.yykx.xahaha.app.activity.MiniGameRuleActivity;
import com.we.yykx.xahaha.app.activity.WuziqiGameRuleActivity;
import com.we.yykx.xahaha.app.fragment.PlayFragment;
import com.we.yykx.xahaha.app.view.dialog.MiniGameCallDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountStore;
import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.BoundClicks;
import unnamed.ChatManager;
import unnamed.ChatMessage;
import unnamed.SocketManager;
import unnamed.Strings;
import unnamed.UserCache;
import unnamed.UserInfo2;
import wsstub.WsStubServer;

/** Mini-game lobby and team room, the mini-game rule pages. */
@RunWith(RobolectricTestRunner.class)
public class MiniGameInitActivityTest {

    /**
     * The per-test HTTP stub: answer sets the body a path returns, await lets that request finish,
     * and asked lists the paths requested so far.
     */
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void playTabOpensTheLobbyOfEachGame() {
        PlayFragment tab = playTab();
        // The animal banner starts the lobby with game number 1. The -1 default makes a missing
        // extra fail the check instead of passing as 0.
        click(tab.getView().findViewById(R.id.jump_game_iv));
        Intent animal = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MiniGameInitActivity.class.getName(), animal.getComponent().getClassName());
        assertEquals(1, animal.getIntExtra(Strings.decode(""), -1));

        // The gomoku banner starts the same lobby class; only the extra differs, with 2 instead of
        // 1.
        click(tab.getView().findViewById(R.id.chess_banner_iv));
        Intent gomoku = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MiniGameInitActivity.class.getName(), gomoku.getComponent().getClassName());
        assertEquals(2, gomoku.getIntExtra(Strings.decode(""), -1));
    }

    @Test
    public void lobbyShowsItsGameAndOpensItsOwnRulesPage() {
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.jump_game_iv));
        MiniGameInitActivity animal = Robolectric.buildActivity(MiniGameInitActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        // The lobby picks its banner from the game number: 1 gives icon_beast_banner_animal and 2
        // gives icon_beast_banner_wuzi. getCreatedFromResId compares resource ids, not pixels.
        assertEquals(R.drawable.icon_beast_banner_animal, shadowOf(animal.gameBannerImage.getDrawable()).getCreatedFromResId());
        // Action bar item 2 opens the rules page for the lobby's own game: MiniGameRuleActivity
        // for game 1, WuziqiGameRuleActivity for game 2.
        click(barItem(animal.baseXActionBar, 2));
        Intent rules = shadowOf(animal).getNextStartedActivity();
        assertEquals(MiniGameRuleActivity.class.getName(), rules.getComponent().getClassName());
        MiniGameRuleActivity rulePage = Robolectric.buildActivity(MiniGameRuleActivity.class, rules).setup().get();
        // Item 0 is back. It finishes only the rules page; the lobby under it closes only through
        // its own item 0.
        click(barItem(rulePage.findViewById(R.id.action_bar), 0));
        assertTrue(rulePage.isFinishing());

        click(tab.getView().findViewById(R.id.chess_banner_iv));
        MiniGameInitActivity gomoku = Robolectric.buildActivity(MiniGameInitActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        assertEquals(R.drawable.icon_beast_banner_wuzi, shadowOf(gomoku.gameBannerImage.getDrawable()).getCreatedFromResId());
        click(barItem(gomoku.baseXActionBar, 2));
        Intent wuziRules = shadowOf(gomoku).getNextStartedActivity();
        assertEquals(WuziqiGameRuleActivity.class.getName(), wuziRules.getComponent().getClassName());
        WuziqiGameRuleActivity wuziPage = Robolectric.buildActivity(WuziqiGameRuleActivity.class, wuziRules).setup().get();
        click(barItem(wuziPage.actionBar, 0));
        assertTrue(wuziPage.isFinishing());
        click(barItem(gomoku.baseXActionBar, 0));
        assertTrue(gomoku.isFinishing());
    }

    /** Team with a friend. */
    @Test
    public void teamRoomShowsItsPartnerInvitesAFriendAndStartsTheGameOnTheJoinAnswer() throws Exception {
        // The friend saved to AccountStore below is what the invite dialog lists later in this
        // test.
        Steps.storeSession(1); // me: uid 1001, "Tester"
        UserInfo2 friend = new UserInfo2();
        friend.uid = "3713";
        friend.nimId = "nim3713";
        AccountStore.save(friend);
        // Built without an intent, so the lobby gets no game extra.
        MiniGameInitActivity lobby = Robolectric.buildActivity(MiniGameInitActivity.class).setup().get();
        BoundClicks.tap(lobby.tvInviteFriend);
        Intent team = shadowOf(lobby).getNextStartedActivity();
        assertEquals(MiniGameCreateRoomActivity.class.getName(), team.getComponent().getClassName());
        MiniGameCreateRoomActivity host = Robolectric.buildActivity(MiniGameCreateRoomActivity.class, team).setup().get();
        assertEquals("Tester", host.tvUserLeft.getText().toString());
        // the host asks nothing: launch puts every extra under one hidden key, so quickStart reads the last (null) as false
        assertTrue(api.asked().isEmpty());

        // A server per test; the URL uses the port that getPort reports.
        WsStubServer server = new WsStubServer(0, null).startAndWait();
        try {
            // a guest: the chat card's quick start connected the team socket, and its join answer opens the room
            SocketManager.getInstance().connect(lobby, "ws://127.0.0.1:" + server.getPort() + "/", new SocketManager.SocketListener());
            // awaitOnMain idles the main looper until the condition holds. One connection here
            // means the team socket is open before the room launches, so the room's frames go over
            // it.
            awaitOnMain(() -> server.getConnections().size() == 1);
            MiniGameCreateRoomActivity.launch(lobby, "team-5", 1, false, null, null, "agora-token", "agora-channel");
            MiniGameCreateRoomActivity room = Robolectric.buildActivity(MiniGameCreateRoomActivity.class,
                    shadowOf(lobby).getNextStartedActivity()).setup().get();
            awaitOnMain(() -> server.received().size() == 2); // join, then ready

            // Queued before the status frame, because the room looks up the seated players; uid
            // 2702 resolves to "Owner", which fills the left seat.
            api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'2702','nickname':'Owner'}]}");
            // Status 1 fills the seats: seat 0 holds 2702, the owner by owner_pos 0, and seat 1
            // holds 1001 marked ready.
            send(server, "{'status':1,'team_id':'team-5','owner_pos':0,'group_count':2,"
                    + "'seats':[{'player':{'uid':'2702'}},{'player':{'uid':'1001'},'ready':true}]}");
            awaitOnMain(() -> "Owner".equals(room.tvUserLeft.getText().toString()));
            assertTrue(room.tvReadyStatusRight.isSelected()); // the partner's seat: ready
            assertEquals(View.VISIBLE, room.tvReady.getVisibility()); // not the owner: no start button
            // While both seats are held, inviting stays off. The status 3 frame below turns it
            // back on.
            assertFalse(room.tvInviteFriend.isEnabled());

            // the team broke up: invite a friend again
            send(server, "{'status':3,'team_id':'team-5'}");
            // A method reference works as the polled condition: the wait ends once the button is
            // enabled again.
            awaitOnMain(room.tvInviteFriend::isEnabled);
            click(room.tvInviteFriend);
            MiniGameCallDialog invite = (MiniGameCallDialog) ShadowDialog.getLatestDialog();
            // measure and layout give the list a size so it binds rows. A height of 2000 fits
            // every saved friend, so the friend's row has a view holder wherever it sits.
            invite.memberRv.measure(0, 0);
            invite.memberRv.layout(0, 0, 480, 2000);
            // indexOf relies on the dialog's data holding the saved friend itself, or an equal
            // object.
            int row = invite.adapter.getData().indexOf(friend); // friends of earlier tests may be listed too
            // Queued before the tap, because the invite first asks whether the friend is
            // blacklisted.
            api.answer(ApiPaths.IS_IN_BLACK_LIST, "{'code':0,'data':{'is_in_blacklist':false}}");
            click(invite.memberRv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.game_call_item_invite_tv));
            api.await(ApiPaths.IS_IN_BLACK_LIST); // asked before a first message to this friend
            List<ChatMessage> sent = new ArrayList<>();
            // The callback adds this peer's conversation to sent. Its last message must be the
            // invite card, whose game text is the team id.
            ChatManager.getInstance().queryMessageList(null, "nim3713", sent::addAll);
            assertEquals("team-5", sent.get(sent.size() - 1).getGameText());

            // Status 2 with a room_id makes the room request JOIN_MINI_GAME. Its answer opens
            // AnimalGameActivity and finishes the room.
            api.answer(ApiPaths.JOIN_MINI_GAME, "{'code':0,'data':{'ws_addr':'ws://game','agora_token':'t','agora_channel':'c'}}");
            send(server, "{'status':2,'team_id':'team-5','room_id':'g-5'}");
            // The first wait lasts until the request is made; api.await then lets its answer
            // through.
            awaitOnMain(() -> api.asked().contains(ApiPaths.JOIN_MINI_GAME));
            api.await(ApiPaths.JOIN_MINI_GAME);
            assertEquals(AnimalGameActivity.class.getName(), Steps.nextStarted(room));
            assertTrue(room.isFinishing());
        } finally {
            server.stop();
        }
    }

    // The invite list: a friend once invited stays marked, and a row that scrolling hands to another friend offers
    // the invite again.
    @Test
    public void inviteRowsHandedToOtherFriendsOfferTheInviteAgain() {
        Steps.storeSession(1);
        // Twenty friends make the list far taller than the 200-pixel list below, so scrolling
        // reuses row views.
        for (int i = 0; i < 20; i++) {
            UserInfo2 friend = new UserInfo2();
            friend.uid = "f" + i;
            friend.nimId = "nimf" + i;
            AccountStore.save(friend);
        }
        MiniGameInitActivity lobby = Robolectric.buildActivity(MiniGameInitActivity.class).setup().get();
        BoundClicks.tap(lobby.tvInviteFriend);
        MiniGameCreateRoomActivity host = Robolectric.buildActivity(MiniGameCreateRoomActivity.class,
                shadowOf(lobby).getNextStartedActivity()).setup().get();
        host.showInviteDialog("team-6"); // as the invite button does once the team is formed
        MiniGameCallDialog invite = (MiniGameCallDialog) ShadowDialog.getLatestDialog();
        invite.memberRv.measure(0, 0);
        // Only the first few rows fit in 200 pixels, which is what makes rows get recycled on
        // scroll.
        invite.memberRv.layout(0, 0, 480, 200);
        // Inviting friend 0 marks its row as invited.
        click(invite.memberRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.game_call_item_invite_tv));

        for (int i = 0; i < 20; i++) {
            // Twenty scrolls of 100 pixels move 2000 pixels down, well past row 0, so its view is
            // handed to another friend.
            invite.memberRv.scrollBy(0, 100); // a fling down the list
        }
        // Every row shown now belongs to a friend who has not been invited. A recycled view that
        // kept friend 0's mark would fail here.
        for (int i = 0; i < invite.memberRv.getChildCount(); i++) {
            TextView button = invite.memberRv.getChildAt(i).findViewById(R.id.game_call_item_invite_tv);
            assertTrue(button.isEnabled());
            assertEquals("invite", button.getText().toString());
        }
    }

    /** Quick match: the quick-start answer hands on the match server, whose states end or start the game. */
    @Test
    public void quickMatchEndsOnTheMatchServersStatesOrAfterThirtySeconds() throws Exception {
        // One server per case, so each match screen's frames come only from its own server.
        WsStubServer endServer = new WsStubServer(0, null).startAndWait();
        WsStubServer startServer = new WsStubServer(0, null).startAndWait();
        WsStubServer leftServer = new WsStubServer(0, null).startAndWait();
        try {
            MiniGameInitActivity lobby = Robolectric.buildActivity(MiniGameInitActivity.class).setup().get();
            // The same quick-match intent is reused for every openMatch below.
            BoundClicks.tap(lobby.tvQuickMatch);
            Intent quick = shadowOf(lobby).getNextStartedActivity();
            assertEquals(MiniGameQuickMatchActivity.class.getName(), quick.getComponent().getClassName());

            MiniGameQuickMatchActivity ended = openMatch(quick, endServer);
            // Status 3 ends the match and finishes the screen.
            send(endServer, "{'status':3}");
            awaitOnMain(ended::isFinishing);

            // cancelled within the 800 ms after the start: the game is not joined
            UserCache.getInstance().put("rival", "nimrival", "{\"uid\":\"rival\",\"nickname\":\"Rival\"}");
            // With the rival in UserCache, the player list shows a name without asking the server.
            MiniGameQuickMatchActivity left = openMatch(quick, leftServer);
            send(leftServer, "{'status':2,'room_id':'g-0','players':[{'uid':'rival'}]}");
            // Up to 500 waits of 10 ms in real time, idling without moving the clock, until the
            // rival's name shows. Status 2 has then been handled, but its join, 800 ms away, has
            // not run.
            for (int i = 0; i < 500 && !"Rival".equals(left.p1NameTv.getText().toString()); i++) {
                LockSupport.parkNanos(10_000_000); // the clock stays: the join is still 800 ms away
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Cancel comes before the join is due. Idling 1 s passes the 800 ms mark, and the 300
            // ms real-time wait gives any request time to appear.
            click(left.tvCancel);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            LockSupport.parkNanos(300_000_000); // a join would be asked by now
            assertFalse(api.asked().contains(ApiPaths.JOIN_MINI_GAME));

            MiniGameQuickMatchActivity started = openMatch(quick, startServer);
            api.answer(ApiPaths.JOIN_MINI_GAME, "{'code':0,'data':{'ws_addr':'ws://game','agora_token':'t','agora_channel':'c'}}");
            send(startServer, "{'status':2,'room_id':'g-1'}");
            // after 800 ms it asks to join the game; the answer opens it
            awaitOnMain(() -> api.asked().contains(ApiPaths.JOIN_MINI_GAME));
            api.await(ApiPaths.JOIN_MINI_GAME);
            assertEquals(AnimalGameActivity.class.getName(), Steps.nextStarted(started));
            assertTrue(started.isFinishing());

            // With no server, the address points at port 1, where nothing listens. No state
            // arrives, so only the thirty-second limit ends the match: still open at 29 s,
            // finished by 31 s.
            MiniGameQuickMatchActivity waiting = openMatch(quick, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertFalse(waiting.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(waiting.isFinishing());
        } finally {
            endServer.stop();
            startServer.stop();
            leftServer.stop();
        }
    }

    /** Opens the match screen; its quick-start answer names the match server (none: a closed port), which it connects to. */
    private MiniGameQuickMatchActivity openMatch(Intent quick, WsStubServer server) {
        // Port 1 stands for no server: connecting there finds nothing listening.
        api.answer(ApiPaths.QUICK_START_WITH_OPTIONS,
                "{'code':0,'data':{'ws_addr':'ws://127.0.0.1:" + (server == null ? 1 : server.getPort()) + "/'}}");
        MiniGameQuickMatchActivity match = Robolectric.buildActivity(MiniGameQuickMatchActivity.class, quick).create().get();
        api.await(ApiPaths.QUICK_START_WITH_OPTIONS); // runs due tasks only: the clock stays
        if (server != null) {
            // Returns only once the screen is connected, so frames sent right after are received.
            awaitOnMain(() -> server.getConnections().size() == 1);
        }
        return match;
    }

    /** The server sends a room status (action 100) with this payload (' stands for "). */
    private static void send(WsStubServer server, String payload) {
        // Single quotes become double quotes, so JSON can be written in Java strings without
        // escapes. A payload therefore can't hold a literal apostrophe.
        server.send(("{'action':100,'payload':" + payload + "}").replace('\'', '"'));
    }

}
