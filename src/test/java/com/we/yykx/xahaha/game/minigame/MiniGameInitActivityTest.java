package com.we.yykx.xahaha.game.minigame;

import static com.we.yykx.xahaha.app.GameTestSupport.click;
import static com.we.yykx.xahaha.app.GameTestSupport.playTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.PlayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Strings;

/** Mini-game lobby (issue 10). The lobby's own page stops in its action bar (BaseXActionBar colour is a hidden string). */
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
}
