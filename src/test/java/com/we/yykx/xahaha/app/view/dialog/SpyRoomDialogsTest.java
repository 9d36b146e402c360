/*
 * Checks three spy-room dialogs under Robolectric. The seat card, shown on a plain BaseActivity,
 * displays the player and on a head tap starts the profile with the player's uid, then closes.
 * MainActivity is created twice, with a stored time 11 and then 9 minutes old: only the newer one
 * brings up the return offer, whose confirm starts the spy play screen. The player-count dialog
 * reports the room's own count when confirmed unchanged.
 */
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

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.widget.dialog.ChangeSpyPlayNumDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ApiStub;
import unnamed.BaseActivity;
import unnamed.PreferenceFlags;
import unnamed.RecordsResponse;
import unnamed.Strings;
import unnamed.UserInfo4;

/** Dialogs of the spy room: the seat card on a plain BaseActivity (its in-room menu: GameSpyPlayActivityTest), the return offer. */
@RunWith(RobolectricTestRunner.class)
public class SpyRoomDialogsTest {
    /**
     * Must be public for JUnit 4 to apply it.
     */
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void seatCardShowsThePlayerAndOpensTheProfile() {
        BaseActivity room = Robolectric.buildActivity(BaseActivity.class).setup().get();
        UserInfo4 player = new UserInfo4();
        player.uid = "seat-3";
        player.nickname = "Third seat";
        SpyGameClickHeaderDialog card = new SpyGameClickHeaderDialog(room);
        // setData returns the card, so show() is chained onto it.
        card.setData(player, false, "").show();
        assertEquals("Third seat", card.userNameTv.getText().toString());

        click(card.headerIv);
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        // The profile receives the seat's uid under EXTRA_USER_ID.
        assertEquals("seat-3", next.getStringExtra(UserInfoDetailActivity.EXTRA_USER_ID));
        assertFalse(card.isShowing());
    }

    @Test
    public void mainOffersToReturnToTheRoomWithinTenMinutes() {
        // Taken once, so both stored times are measured from the same moment: 11 min is 660000 ms
        // before it, 9 min is 540000 ms.
        long now = System.currentTimeMillis();
        PreferenceFlags.put(Strings.decode(""), now - 11 * 60 * 1000L);
        // Only create is run, and the check comes right after it.
        Robolectric.buildActivity(MainActivity.class).create();
        assertNull(returnOffer());

        PreferenceFlags.put(Strings.decode(""), now - 9 * 60 * 1000L);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        main.create();
        Dialog offer = returnOffer();
        assertNotNull(offer);

        // Lets the room screen start before the confirm is clicked.
        allowRoomStart();
        click(offer.findViewById(R.id.sure_tv));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameSpyPlayActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(offer.isShowing());
    }

    // The room settings' player-count dialog for a room of six: confirmed untouched, it keeps six.
    @Test
    public void playerCountConfirmedUntouchedKeepsTheRoomsCount() {
        BaseActivity settings = Robolectric.buildActivity(BaseActivity.class).setup().get();
        RecordsResponse.RoomInfo room = new RecordsResponse.RoomInfo();
        room.playerNum = 6;
        // A one-slot array, since the lambda cannot assign a local variable.
        int[] chosen = new int[1];
        ChangeSpyPlayNumDialog dialog = new ChangeSpyPlayNumDialog(settings).setNumListener(num -> chosen[0] = num)
                .setPlayerInfo(room, 0);
        dialog.show();
        click(dialog.findViewById(R.id.tv_sure_bt));
        assertEquals(6, chosen[0]);
    }

    /**
     * Looks through all shown dialogs and returns the first return offer, or null when none is
     * showing.
     */
    private static Dialog returnOffer() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GameSpyReturnDialog).findFirst().orElse(null);
    }
}
