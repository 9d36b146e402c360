package com.we.yykx.xahaha.game.minigame;

import static com.we.yykx.xahaha.app.GameTestSupport.click;
import static com.we.yykx.xahaha.app.GameTestSupport.playTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MiniGameRuleActivity;
import com.we.yykx.xahaha.app.activity.WuziqiGameRuleActivity;
import com.we.yykx.xahaha.app.fragment.PlayFragment;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BoundClicks;
import unnamed.Strings;

/** Mini-game lobby and team room (issue 10), the mini-game rule pages (issue 9, job 10). */
@RunWith(RobolectricTestRunner.class)
public class MiniGameInitActivityTest {

    /** The action bar's title row (ActionItemView): child 0 is the back arrow, child 2 the right-hand text. */
    static View barItem(BaseXActionBar bar, int index) {
        return ((ViewGroup) bar.getChildAt(1)).getChildAt(index);
    }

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
}
