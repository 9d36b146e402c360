/*
 * Drives the user profile screens under Robolectric against the ApiStub rule. Before each test, a
 * session user with uid "100", a signature and nine photo-wall entries is saved; the edit,
 * signature and own-profile screens read it when built. Most tests queue an answer with api.answer
 * before the action that sends the request, wait for it with api.await, then check the views and
 * what UserSession2 now holds. Intents are taken from a plain launcher activity and handed to
 * buildActivity, so each screen starts with the extras its start method puts.
 */
package com.we.yykx.xahaha.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.login.UserInitProfileActivityTest;
import com.we.yykx.xahaha.app.widget.dialog.UserInfoEditDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import butterknife.BindView;
import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.BaseLoadingModel;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/** The profile screens, followed to the stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    @Rule
    public final ApiStub api = new ApiStub();

    /**
     * The session user; the nickname, signature and photo wall set below are what the screens show
     * before any answer arrives.
     */
    private final UserInfo4 me = new UserInfo4();

    @Before
    public void signIn() {
        me.uid = "100";
        me.nickname = "me";
        me.signature = "my words";
        me.photoWall = new ArrayList<>();
        // Nine photos, one more than the wall shows, so the cap of eight can be checked; with the
        // add tile the edit screen holds ten items.
        for (int i = 0; i < 9; i++) {
            me.photoWall.add("photo" + i + ".jpg");
        }
        // Saved before every test, so a screen built inside a test finds this user already in the
        // session.
        UserSession2.saveUserInfo(me);
    }

    /**
     * Takes the next intent that the activity started off the shadow's queue, so a later call
     * returns the one after it.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    // Own profile (MineFragment opens it in mode 1): the mode and the uid share one hidden extra key, so it
    // opens in mode 0, the other-user mode (UserInfoDetailActivity.java:279, known limit); the own details still show.
    @Test
    public void ownProfileBindsEveryViewShowsTheAnswerAndHidesSendGift() throws Exception {
        // A bare activity serves as the launcher, so the intent that start() builds can be
        // captured and replayed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Mode 1 with uid "100", the same uid as the saved session user.
        UserInfoDetailActivity.start(from, 1, "100");
        // Queued before the screen is built, so the request sent while it sets up finds its
        // answer.
        api.answer(ApiPaths.GET_USER_INFO, "{'code':0,'data':{'uid':'100','nickname':'me again'}}");
        UserInfoDetailActivity profile = Robolectric.buildActivity(UserInfoDetailActivity.class, started(from)).setup().get();
        // getFields returns only public fields, so every public @BindView field must be bound
        // after setup; the field name is the failure message.
        for (Field field : UserInfoDetailActivity.class.getFields()) {
            if (field.isAnnotationPresent(BindView.class)) {
                assertNotNull(field.getName(), field.get(profile));
            }
        }
        // The nickname is read only after this answer, so "me again" comes from it and not from
        // the saved "me".
        api.await(ApiPaths.GET_USER_INFO);
        assertEquals("me again", profile.userNickName.getText().toString());
        assertEquals(View.GONE, profile.bottomOperateSendgift.getVisibility());
    }

    // Another's profile: details, "now playing", the add-friend button by friendship, the top guardians,
    // the avatar to the viewer. The send-message label can't be told from add-friend: both are hidden
    // strings, so the button always adds (UserInfoDetailActivity.java:217-222, known limit).
    @Test
    public void anotherUsersProfileShowsTheAnswersAndAddsTheFriend() {
        // All six answers are queued before the screen is built, and each is awaited below before
        // any view is checked.
        api.answer(ApiPaths.ITEM_LIST, "{'code':0,'data':[{'uid':'300','room_id':'r1','room_type':0}]}");
        // is_friend false is what makes the operation button show the add-friend icon.
        api.answer(ApiPaths.IS_FRIEND, "{'code':0,'data':[{'uid':'300','is_friend':false}]}");
        api.answer(ApiPaths.GET_USER_INFO, "{'code':0,'data':{'uid':'300','nickname':'other','gender':2,"
                + "'headimgurl':'http://127.0.0.1:1/a.jpg','photo_wall':['http://127.0.0.1:1/p.jpg']}}");
        // Guardian 411 from the care list is resolved to a user through the account list answer,
        // which makes the first guardian slot visible.
        api.answer(ApiPaths.GET_CARE_LIST, "{'code':0,'data':{'items':[{'uid':'411','val':5}]}}");
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'411','nim_id':'nim411','nickname':'fan'}]}");
        api.answer(ApiPaths.IS_IN_BLACK_LIST, "{'code':0,'data':{'is_in_blacklist':false}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoDetailActivity.start(from, 0, "300");
        UserInfoDetailActivity profile = Robolectric.buildActivity(UserInfoDetailActivity.class, started(from)).setup().get();
        for (String path : new String[]{ApiPaths.ITEM_LIST, ApiPaths.IS_FRIEND, ApiPaths.GET_USER_INFO,
                ApiPaths.GET_CARE_LIST, ApiPaths.ACCOUNT_LIST, ApiPaths.IS_IN_BLACK_LIST}) {
            api.await(path);
        }
        assertEquals("other", profile.userNickName.getText().toString());
        // The item list answer has one room for uid 300, so the "now playing" list shows.
        assertEquals(View.VISIBLE, profile.rvFollowRoom.getVisibility());
        // One photo in photo_wall, so the empty-wall view is gone.
        assertEquals(View.GONE, profile.userImageEmptyView.getVisibility());
        assertEquals(View.VISIBLE, profile.ivDamon1.getVisibility());
        assertEquals(Boolean.TRUE, profile.rvStartProtect.getTag());
        // getCreatedFromResId tells which drawable resource the ImageView's drawable was made
        // from.
        assertEquals(R.drawable.add_friend_icon, shadowOf(profile.ivOperation.getDrawable()).getCreatedFromResId());

        api.answer(ApiPaths.UPDATE_FRIEND, "{'code':0,'data':{'uid':'300','nickname':'other'}}");
        // A tap on the bottom bar sends the friend update; once it is answered the icon changes to
        // the send-message one.
        Steps.click(profile, R.id.bottom_operate_root);
        api.await(ApiPaths.UPDATE_FRIEND);
        assertEquals(R.drawable.user_send_msg_icon, shadowOf(profile.ivOperation.getDrawable()).getCreatedFromResId());

        Steps.click(profile, R.id.iv_head_image);
        assertEquals(LargeImageActivity.class.getName(), Steps.nextStarted(profile));
    }

    @Test
    public void largeImageOpensAndClosesOnTap() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The image name travels in the start intent; the tap on it must finish the page.
        LargeImageActivity.start(from, "avatar.jpg");
        LargeImageActivity large = Robolectric.buildActivity(LargeImageActivity.class, started(from)).setup().get();
        large.ivLargeHead.performClick();
        assertTrue(large.isFinishing());
    }

    @Test
    public void photoWallShowsAtMost8AndAReorderAsksBeforeLeaving() {
        // Built with no intent: the wall comes from the session user saved in signIn.
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        assertEquals(10, edit.photoItems.size()); // 9 photos and the add tile
        // The adapter shows at most eight items of the ten held.
        assertEquals(8, edit.imageAdapter.getItemCount());

        BaseLoadingModel first = edit.photoItems.get(0);
        BaseLoadingModel second = edit.photoItems.get(1);
        // The move changes photoItems itself: the first photo ends at index 1.
        edit.imageAdapter.moveItem(0, 1); // what a drag does
        assertSame(first, edit.photoItems.get(1));
        // the dragged photo's tile, not bound again after the move, deletes that photo
        edit.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Confirming the delete removes the first photo, so the second moves up to index 0.
        Steps.click(edit.tvDelete);
        assertFalse(edit.photoItems.contains(first));
        assertSame(second, edit.photoItems.get(0));
        // With an unsaved change, back shows a dialog and leaves the page open.
        edit.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());

        // saved: the reordered wall goes through UserApi and the page closes
        api.answer(ApiPaths.USER_TAGS, "{'code':0,'data':{'uid':'100','photo_wall':['photo1.jpg','photo0.jpg']}}");
        // The answer's wall, photo1 first, replaces the session's wall, and the page finishes.
        Steps.click(edit, R.id.rv_sure);
        api.await(ApiPaths.USER_TAGS);
        assertEquals("photo1.jpg", UserSession2.getUserInfo().photoWall.get(0));
        assertTrue(edit.isFinishing());
    }

    // Nickname, birthday and avatar, each through its dialog and UserApi; the answer's user is saved. The region picker
    // has no provinces: its assets file name is hidden (UserRegionEditDialog.java:209), so it stops at :168 (known limit).
    @Test
    public void nicknameBirthdayAndAvatarAreSavedThroughUserApi() {
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        // Queued before the dialog's confirm, which sends the update.
        api.answer(ApiPaths.UPDATE_NICKNAME, "{'code':0,'data':{'uid':'100','nickname':'new me'}}");
        Steps.click(edit, R.id.rv_nickname);
        UserInfoEditDialog nickname = (UserInfoEditDialog) ShadowDialog.getLatestDialog();
        nickname.editNickname.setText("new me");
        Steps.click(nickname.findViewById(R.id.tv_sure));
        api.await(ApiPaths.UPDATE_NICKNAME);
        // Both the label and the session take the name from the answer.
        assertEquals("new me", edit.nickNameTv.getText().toString());
        assertEquals("new me", UserSession2.getUserInfo().nickname);

        // The answer's date, not the one picked, is what the session keeps, as the check below
        // shows.
        api.answer(ApiPaths.UPDATE_BIRTHDAY, "{'code':0,'data':{'uid':'100','birthday':'2000-05-01'}}");
        Steps.click(edit, R.id.rv_birthday);
        UserInfoEditDialog birthday = (UserInfoEditDialog) ShadowDialog.getLatestDialog();
        Calendar held = birthday.selectedCalendar; // no birthday saved: the pickers show the date that a confirm sends
        // Calendar months count from 0, so one is added to match the pickers' text; January shows
        // as 1.
        assertEquals(String.format("%d-%d-%d", held.get(Calendar.YEAR), held.get(Calendar.MONTH) + 1, held.get(Calendar.DATE)),
                UserInitProfileActivityTest.shown(birthday.dpvYear, birthday.dpvMonth, birthday.dpvDay));
        birthday.onItemSelected(birthday.dpvYear, String.valueOf(held.get(Calendar.YEAR) - 1)); // its days follow 100 ms later
        Steps.click(birthday.findViewById(R.id.tv_sure)); // confirmed before that: dismissed and unbound
        api.await(ApiPaths.UPDATE_BIRTHDAY);
        // Advances the main looper past the 100 ms delay, so the pending day update runs after the
        // dialog has gone, before the session is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("2000-05-01", UserSession2.getUserInfo().birthday);

        // the avatar: picked, uploaded to the stand-in, its address saved through UserApi
        Steps.click(edit, R.id.rv_head_img);
        // replace_tv starts the system picker for a result.
        Steps.click(ShadowDialog.getLatestDialog().findViewById(R.id.replace_tv));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://picked/2");
        // The provider registered under the "picked" authority answers the image type, and
        // registerInputStream supplies the two bytes read from the picked uri.
        ShadowContentResolver.registerProviderInternal("picked", new UserInitProfileActivityTest.PickedImages());
        shadowOf(edit.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2}));
        api.answer(ApiPaths.UPLOAD_FILE, "{'code':0,'data':{'url':'http://127.0.0.1:1/me.png'}}");
        api.answer(ApiPaths.UPDATE_HEAD_IMG, "{'code':0,'data':{'uid':'100','headimgurl':'http://127.0.0.1:1/me.png'}}");
        // RESULT_OK with the uri as data hands the pick back to the edit screen, which then
        // uploads it and saves the address.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        api.await(ApiPaths.UPLOAD_FILE);
        api.await(ApiPaths.UPDATE_HEAD_IMG);
        assertEquals("http://127.0.0.1:1/me.png", UserSession2.getUserInfo().headimgurl);
    }

    @Test
    public void signatureShowsTheSavedOneAndKeeps150Characters() {
        // The controller is kept to drive the lifecycle further on.
        ActivityController<UserSignatureActivity> screen = Robolectric.buildActivity(UserSignatureActivity.class).setup();
        UserSignatureActivity signature = screen.get();
        assertEquals("my words", signature.signatureText.getText().toString());
        // The clear button shows because the saved signature is not empty.
        assertEquals(View.VISIBLE, signature.deleteEmailBtn.getVisibility());
        signature.signatureText.setText("typed");
        // The same instance is paused and resumed without being recreated, so the field keeps its
        // text.
        screen.pause().stop().restart().start().resume(); // away from the app and back: the typed words stay
        assertEquals("typed", signature.signatureText.getText().toString());

        char[] longText = new char[200];
        Arrays.fill(longText, 'x');
        signature.signatureText.setText(new String(longText));
        // Of the 200 characters set, the field keeps 150.
        assertEquals(150, signature.signatureText.getText().length());

        Steps.click(signature, R.id.delete_email_btn);
        assertEquals(0, signature.signatureText.getText().length());
        // INVISIBLE, not GONE: the button keeps its place while the field is empty.
        assertEquals(View.INVISIBLE, signature.deleteEmailBtn.getVisibility());

        signature.signatureText.setText("new words");
        api.answer(ApiPaths.UPDATE_SIGNATURE, "{'code':0,'data':{'uid':'100','signature':'new words'}}");
        Steps.click(signature, R.id.signature_sure);
        api.await(ApiPaths.UPDATE_SIGNATURE);
        // The session takes the answer's signature, and the page closes after the save.
        assertEquals("new words", UserSession2.getUserInfo().signature);
        assertTrue(signature.isFinishing());
    }
}
