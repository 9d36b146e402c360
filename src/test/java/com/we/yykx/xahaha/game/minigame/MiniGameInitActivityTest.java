package com.we.yykx.xahaha.game.minigame;

import static com.we.yykx.xahaha.app.Steps.barItem;
import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.GameTestSupport.playTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MiniGameRuleActivity;
import com.we.yykx.xahaha.app.activity.WuziqiGameRuleActivity;
import com.we.yykx.xahaha.app.fragment.PlayFragment;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ApiStop;
import unnamed.BoundClicks;
import unnamed.Strings;
import wsstub.WsStubServer;

/** Mini-game lobby and team room (issue 10), the mini-game rule pages (issue 9, job 10). */
@RunWith(RobolectricTestRunner.class)
public class MiniGameInitActivityTest {

    @Test
    public void playTabOpensTheLobbyOfEachGame() {
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.jump_game_iv));
        Intent animal = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MiniGameInitActivity.class.getName(), animal.getComponent().getClassName());
        assertEquals(1, animal.getIntExtra(Strings.decode(""), -1));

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
        assertEquals(R.drawable.icon_beast_banner_animal, shadowOf(animal.gameBannerImage.getDrawable()).getCreatedFromResId());
        click(barItem(animal.baseXActionBar, 2));
        Intent rules = shadowOf(animal).getNextStartedActivity();
        assertEquals(MiniGameRuleActivity.class.getName(), rules.getComponent().getClassName());
        MiniGameRuleActivity rulePage = Robolectric.buildActivity(MiniGameRuleActivity.class, rules).setup().get();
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

    @Test
    public void teamWithAFriendOpensTheTeamRoomWhichStopsAtItsAvatarBorderColour() {
        MiniGameInitActivity lobby = Robolectric.buildActivity(MiniGameInitActivity.class).setup().get();
        BoundClicks.tap(lobby.tvInviteFriend);
        Intent team = shadowOf(lobby).getNextStartedActivity();
        assertEquals(MiniGameCreateRoomActivity.class.getName(), team.getComponent().getClassName());
        // initView: Color.parseColor of a hidden string (MiniGameCreateRoomActivity.java:220)
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(MiniGameCreateRoomActivity.class, team).setup());
    }

    /** Quick match (issue 10, job 2): its quick-start call stops at the API key; the test hands on the ws address it answers. */
    @Test
    public void quickMatchEndsOnTheMatchServersStatesOrAfterThirtySeconds() throws Exception {
        WsStubServer endServer = new WsStubServer(0, null).startAndWait();
        WsStubServer startServer = new WsStubServer(0, null).startAndWait();
        try {
            MiniGameInitActivity lobby = Robolectric.buildActivity(MiniGameInitActivity.class).setup().get();
            BoundClicks.tap(lobby.tvQuickMatch);
            Intent quick = shadowOf(lobby).getNextStartedActivity();
            assertEquals(MiniGameQuickMatchActivity.class.getName(), quick.getComponent().getClassName());

            MiniGameQuickMatchActivity ended = openMatch(quick, endServer);
            endServer.send("{\"action\":100,\"payload\":{\"status\":3}}");
            awaitOnMain(ended::isFinishing);

            MiniGameQuickMatchActivity started = openMatch(quick, startServer);
            startServer.send("{\"action\":100,\"payload\":{\"status\":2,\"room_id\":\"g-1\"}}");
            // after 800 ms it asks to join the game, which stops at the API key
            ApiStop.assertReaches(() -> awaitOnMain(() -> false), MiniGameQuickMatchActivity.class, "joinGame");
            assertFalse(started.isFinishing());

            MiniGameQuickMatchActivity waiting = openMatch(quick, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertFalse(waiting.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(waiting.isFinishing());
        } finally {
            endServer.stop();
            startServer.stop();
        }
    }

    /** Opens the match screen and connects it to the server (none: a closed port) as the quick-start answer would. */
    private static MiniGameQuickMatchActivity openMatch(Intent quick, WsStubServer server) {
        ActivityController<MiniGameQuickMatchActivity> match = Robolectric.buildActivity(MiniGameQuickMatchActivity.class, quick);
        ApiStop.assertReaches(match::create, MiniGameQuickMatchActivity.class, "requestQuickMatch");
        match.get().startMatching("ws://127.0.0.1:" + (server == null ? 1 : server.getPort()) + "/");
        if (server != null) {
            awaitOnMain(() -> server.getConnections().size() == 1);
        }
        return match.get();
    }

    /** Runs the main looper until done holds (for up to 5 s), its clock kept to real time so that the 30 s timeout stays off. */
    private static void awaitOnMain(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(50_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
