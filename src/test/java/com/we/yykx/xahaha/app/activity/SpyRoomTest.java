/*
 * Drives the spy-game room screens, starting from the play tab given by playTab where a test needs
 * it. Replies are registered with the ApiStub rule before the action that sends the request and
 * awaited before the results are checked. Creating a room is tried three times: with an empty
 * name, with a name but a permission result that grants nothing, and with the permission granted
 * and allowRoomStart applied. Only the third try starts GameSpyPlayActivity. Other tests cover the
 * list of my rooms and joining a room by number, the rules page, accepting and removing residents,
 * and clearing a choice of residents after their rows have scrolled away.
 */
package com.we.yykx.xahaha.app.activity;

import static com.we.yykx.xahaha.app.GameTestSupport.allowRoomStart;
import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static com.we.yykx.xahaha.app.GameTestSupport.playTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.PlayFragment;
import com.we.yykx.xahaha.app.view.dialog.GameMatchDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.BaseActivity;
import unnamed.PreferenceFlags;
import unnamed.Strings;

/** The "who is the spy" rooms: create, find and the residents' pages, through the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpyRoomTest {
    @Rule
    public final ApiStub api = new ApiStub();

    @Test
    public void createRoomWantsANameAndTheMicrophoneThenEntersTheCreatedRoom() {
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.game_banner_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.invite_friend_iv));
        CreateSpyRoomActivity create = Robolectric.buildActivity(CreateSpyRoomActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        View sure = create.findViewById(R.id.create_room_sure_tv);

        click(sure);
        // One toast and no permission request show that an empty name stops the screen before it
        // asks for anything.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(create).getLastRequestedPermission());

        create.roomNameEt.setText("a room name of 25 letters");
        // The 25-character text is cut to 16 characters, the field's limit.
        assertEquals(16, create.roomNameEt.length());
        click(sure);
        ShadowActivity.PermissionsRequest asked = shadowOf(create).getLastRequestedPermission();
        assertNotNull(asked);
        // a request the system interrupts answers with no permissions and no results: nothing was granted
        create.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]);
        // No loading dialog means that nothing went ahead after the empty permission result.
        assertNull(create.loadingDialog);

        // Granting at the application shadow, together with allowRoomStart, lets the third tap get
        // past the checks that stopped the first two.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Strings.decode(""));
        allowRoomStart();
        api.answer(ApiPaths.START_ROOM, "{'code':0,'data':{'room_id':'10086','room_type':0}}");
        click(sure);
        api.await(ApiPaths.START_ROOM);
        // The create screen finishes as it hands over to the room it created.
        assertTrue(create.isFinishing());
        assertEquals(GameSpyPlayActivity.class.getName(), nextStarted(create));
    }

    @Test
    public void myRoomsListsMineAndOthersResidentRoomsAndJoinsByNumber() {
        PreferenceFlags.putString(Strings.get(""), "{\"uid\":\"me\"}");
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.my_room_iv));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MyRoomActivity.class.getName(), next.getComponent().getClassName());
        api.answer(ApiPaths.FETCH_PROFILE, "{'code':0,'data':[{'room_id':'1','name':'Mine'}]}");
        // a room I own is no resident room of mine
        api.answer(ApiPaths.FETCH_CONFIG, "{'code':0,'data':[{'room_id':'2','owner_id':'me'},{'room_id':'3','owner_id':'pal'}]}");
        // Both replies are registered before the screen is built, because it sends its requests
        // during setup.
        MyRoomActivity rooms = Robolectric.buildActivity(MyRoomActivity.class, next).setup().get();
        api.await(ApiPaths.FETCH_PROFILE);
        api.await(ApiPaths.FETCH_CONFIG);
        assertEquals(1, rooms.myRoomRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, rooms.emptyMyRoomTv.getVisibility());
        // Of the two configured rooms, the one owned by "me" is dropped, which leaves one resident
        // room.
        assertEquals(1, rooms.residentRecyclerView.getAdapter().getItemCount());

        allowRoomStart();
        rooms.inputEt.requestFocus();
        rooms.inputEt.setText("10086");
        api.answer(ApiPaths.FETCH_STATUS, "{'code':0,'data':{}}");
        // The search tap sends FETCH_STATUS for the typed number "10086", and its reply leads into
        // the room.
        click(rooms, R.id.search_tv);
        api.await(ApiPaths.FETCH_STATUS);
        assertEquals(GameSpyPlayActivity.class.getName(), nextStarted(rooms));
        assertTrue(rooms.isFinishing());
    }

    @Test
    public void spyRulesOpenFromTheMatchDialogAndClose() {
        PlayFragment tab = playTab();
        click(tab.getView().findViewById(R.id.game_banner_iv));
        Dialog match = ShadowDialog.getLatestDialog();
        // The match dialog is the one opened by the banner tap, and the rules row is inside it.
        assertTrue(match instanceof GameMatchDialog);

        click(match.findViewById(R.id.rule_tv));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(SpyRuleActivity.class.getName(), next.getComponent().getClassName());
        SpyRuleActivity rules = Robolectric.buildActivity(SpyRuleActivity.class, next).setup().get();
        click(rules.findViewById(R.id.close_iv));
        assertTrue(rules.isFinishing());
    }

    @Test
    public void residentApplicantsAreListedAndAcceptedAndResidentsRemoved() {
        PreferenceFlags.putString(Strings.get(""), "{\"uid\":\"me\"}");
        // A bare BaseActivity serves as the host that starts the resident pages.
        BaseActivity settings = Robolectric.buildActivity(BaseActivity.class).setup().get();
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'u2','nickname':'Second'}]}");
        // There are two applicants, but the reply describes only u2, so row 0 shows the name
        // "Second".
        RoomResidentApplyActivity.startResidentApply(settings, "10086", 1, new ArrayList<>(Arrays.asList("u2", "u3")));
        RoomResidentApplyActivity apply = Robolectric.buildActivity(RoomResidentApplyActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        api.await(ApiPaths.ACCOUNT_LIST);
        View applicant = apply.listRv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Second", ((TextView) applicant.findViewById(R.id.resident_item_name_iv)).getText().toString());
        click(applicant.findViewById(R.id.resident_item_cb));
        api.answer(ApiPaths.ADD_MEMBERS, "{'code':0}");
        click(apply.doneActionBtn);
        api.await(ApiPaths.ADD_MEMBERS);
        assertTrue(apply.isFinishing());

        // The list holds the owner "me" and u2, so adapter position 1 is u2, the row that is
        // checked for removal.
        RoomResidentListActivity.start(settings, new ArrayList<>(Arrays.asList("me", "u2")), "me", "10086", 1);
        RoomResidentListActivity list = Robolectric.buildActivity(RoomResidentListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        api.await(ApiPaths.ACCOUNT_LIST);
        click(list.listRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.resident_item_cb));
        api.answer(ApiPaths.REMOVE_MEMBERS, "{'code':0}");
        click(list.doneActionBtn);
        api.await(ApiPaths.REMOVE_MEMBERS);
        // After the removal only the owner is left in the adapter's data.
        assertEquals(Arrays.asList("me"), list.adapter.getData());
    }

    // An owner checks a resident, scrolls the row out of sight and clears the choice: none is left chosen.
    @Test
    public void clearingTheChoiceReachesResidentsWhoseRowsAreOutOfSight() {
        PreferenceFlags.putString(Strings.get(""), "{\"uid\":\"me\"}");
        BaseActivity settings = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> residents = new ArrayList<>(Arrays.asList("me"));
        // The list holds 41 residents: "me" plus u0 to u39, enough to scroll the checked row out
        // of sight.
        for (int i = 0; i < 40; i++) {
            residents.add("u" + i);
        }
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[]}");
        RoomResidentListActivity.start(settings, residents, "me", "10086", 1);
        RoomResidentListActivity list = Robolectric.buildActivity(RoomResidentListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        api.await(ApiPaths.ACCOUNT_LIST);
        click(list.listRv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.resident_item_cb));
        assertTrue(list.doneActionBtn.isEnabled());
        for (int i = 0; i < 20; i++) {
            // Twenty scrolls of 100 px move the list 2000 px down, so the view holder of row 1 is
            // recycled.
            list.listRv.scrollBy(0, 100); // a fling down the list
        }
        assertNull(list.listRv.findViewHolderForAdapterPosition(1)); // out of sight

        click(list.cleanSelectedTv);
        // Idling for 100 ms lets updates posted by the clear tap run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The check reads selectedIds, not the row views, so it covers the resident whose row had
        // no view holder.
        assertTrue(list.selectedIds.isEmpty());
        assertFalse(list.doneActionBtn.isEnabled());
    }
}
