package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.GameTestSupport.allowRoomStart;
import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.GameTestSupport.playTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.PlayFragment;
import com.we.yykx.xahaha.app.view.dialog.GameMatchDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiStop;
import unnamed.BaseActivity;
import unnamed.RecordsResponse;
import unnamed.RoomApi;
import unnamed.Strings;

/** The "who is the spy" rooms (issue 9): what runs here up to the first API call, which stops (see unnamed.ApiStop). */
@RunWith(RobolectricTestRunner.class)
public class SpyRoomTest {

    @Test
    public void createRoomWantsANameAndTheMicrophoneThenCallsCreate() {
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.game_banner_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.invite_friend_iv));
        CreateSpyRoomActivity create = Robolectric.buildActivity(CreateSpyRoomActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        View sure = create.findViewById(R.id.create_room_sure_tv);

        click(sure);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(create).getLastRequestedPermission());

        create.roomNameEt.setText("a room name of 25 letters");
        assertEquals(16, create.roomNameEt.length());
        click(sure);
        assertNotNull(shadowOf(create).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Strings.decode(""));
        ApiStop.assertReaches(() -> click(sure), RoomApi.class, "createRoom");
    }

    @Test
    public void playTabOpensMyRoomsWhichAsksForThem() {
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.my_room_iv));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MyRoomActivity.class.getName(), next.getComponent().getClassName());

        ApiStop.assertReaches(() -> Robolectric.buildActivity(MyRoomActivity.class, next).setup(), RoomApi.class, "fetchProfile");
    }

    @Test
    public void roomNumberFromPlayTabEntersTheRoomWhichAsksToJoin() {
        allowRoomStart();
        PlayFragment tab = playTab();
        View search = tab.getView().findViewById(R.id.search_iv);
        click(search);
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());

        tab.inputRoomNumEt.setText("10086");
        click(search);
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(GameSpyPlayActivity.class.getName(), next.getComponent().getClassName());

        ApiStop.assertReaches(() -> Robolectric.buildActivity(GameSpyPlayActivity.class, next).setup(), RoomApi.class, "joinRoom");
    }

    @Test
    public void spyRulesOpenFromTheMatchDialogAndClose() {
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.game_banner_iv));
        Dialog match = ShadowDialog.getLatestDialog();
        assertTrue(match instanceof GameMatchDialog);

        click(match.findViewById(R.id.rule_tv));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SpyRuleActivity.class.getName(), next.getComponent().getClassName());
        SpyRuleActivity rules = Robolectric.buildActivity(SpyRuleActivity.class, next).setup().get();
        click(rules.findViewById(R.id.close_iv));
        assertTrue(rules.isFinishing());
    }

    @Test
    public void roomSettingsRefuseNoRoomAndReadTheRoomUnderTheSourcesKey() {
        BaseActivity game = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SpyRoomSettingActivity.start(game, null, 0, "");
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(game).getNextStartedActivity());

        RecordsResponse.RoomInfo room = new RecordsResponse.RoomInfo();
        room.roomId = "10086";
        room.ownerId = "me";
        SpyRoomSettingActivity.start(game, room, 0, "");
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SpyRoomSettingActivity.class.getName(), next.getComponent().getClassName());
        // room, position and source share one hidden extra key: the source string comes back (onCreate:149)
        assertThrows(ClassCastException.class, () -> Robolectric.buildActivity(SpyRoomSettingActivity.class, next).setup());
    }

    @Test
    public void residentPagesGetTheirRoomAndStopAtTheirDividerColour() {
        BaseActivity settings = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> applicants = new ArrayList<>(Arrays.asList("u2", "u3"));
        RoomResidentApplyActivity.startResidentApply(settings, "10086", 1, applicants);
        Intent apply = shadowOf(settings).getNextStartedActivity();
        assertEquals(RoomResidentApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("10086", RoomResidentApplyActivity.roomId);
        assertEquals(applicants, RoomResidentApplyActivity.pendingResidentUids);
        // onCreate: Color.parseColor of a hidden string for the list divider (RoomResidentApplyActivity.java:162)
        assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(RoomResidentApplyActivity.class, apply).setup());

        RoomResidentListActivity.start(settings, Arrays.asList("me", "u2"), "me", "10086", 1);
        Intent list = shadowOf(settings).getNextStartedActivity();
        assertEquals(RoomResidentListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("me", RoomResidentListActivity.ownerId);
        // the same at RoomResidentListActivity.java:86
        assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(RoomResidentListActivity.class, list).setup());
    }
}
