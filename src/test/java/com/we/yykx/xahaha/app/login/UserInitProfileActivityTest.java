package com.we.yykx.xahaha.app.login;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static com.we.yykx.xahaha.app.Steps.storeSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;
import com.we.yykx.xahaha.app.widget.dialog.UserHeadImgDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class UserInitProfileActivityTest {

    /** A picked image as the system picker hands it over. */
    public static class PickedImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Rule
    public final ApiStub api = new ApiStub();

    // Nickname (random), avatar through UserHeadImgDialog and the picker, uploaded and saved through
    // UserApi.updateHeadImg; no gender is refused, a gender saves through UserApi.updateProfile;
    // the answer's profile is kept and the main screen opens.
    @Test
    public void profileCompletionRefusesNoGenderAndSavesThroughUserApi() throws Exception {
        storeSession(0);
        UserInitProfileActivity profile = Robolectric.buildActivity(UserInitProfileActivity.class).setup().get();
        assertEquals("Tester", profile.etUserName.getText().toString()); // the stored nickname
        profile.etUserName.setText("Nick");
        click(profile, R.id.iv_random_name); // a random name (its parts are hidden strings)
        assertNotEquals("Nick", profile.etUserName.getText().toString());

        click(profile, R.id.fl_head_img);
        UserHeadImgDialog dialog = (UserHeadImgDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.replace_tv));
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://picked/1");
        ShadowContentResolver.registerProviderInternal("picked", new PickedImages());
        shadowOf(profile.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[] {1, 2}));
        api.answer(ApiPaths.UPLOAD_FILE, "{'code':0,'data':{'url':'http://127.0.0.1:1/head.png'}}");
        api.answer(ApiPaths.UPDATE_HEAD_IMG, "{'code':0,'data':{'uid':'1001','gender':0,'headimgurl':'http://127.0.0.1:1/head.png'}}");
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        api.await(ApiPaths.UPLOAD_FILE); // the picked copy goes up, its address to the profile
        api.await(ApiPaths.UPDATE_HEAD_IMG);
        assertEquals(1, new File(profile.getCacheDir(), "picker").list().length); // the picked copy
        assertEquals("http://127.0.0.1:1/head.png", UserSession2.getUserInfo().headimgurl);
        int toasts = ShadowToast.shownToastCount();

        click(profile, R.id.enter_x_haha);
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // no gender: refused, nothing sent
        click(profile, R.id.rb_sex_girl);
        assertTrue(profile.rbSexGirl.isChecked());
        assertFalse(profile.rbSexBoy.isChecked());
        api.answer(ApiPaths.UPDATE_PROFILE, "{'code':0,'data':{'uid':'1001','nickname':'Nick','gender':2,'birthday':'2000-01-01'}}");
        click(profile, R.id.enter_x_haha);
        api.await(ApiPaths.UPDATE_PROFILE);
        assertEquals("Nick", UserSession2.getUserInfo().nickname);
        assertEquals(2, UserSession2.getGender());
        assertEquals(MainActivity.class.getName(), nextStarted(profile));
    }

    // Day 31 of December, then the latest year, whose months end in April (as on a day in April): the birthday
    // becomes April's last day, the month the picker shows.
    @Test
    public void birthdayPickerKeepsTheDayInsideTheMonthItClampsTo() {
        storeSession(0);
        UserInitProfileActivity profile = Robolectric.buildActivity(UserInitProfileActivity.class).setup().get();
        // no birthday saved: the pickers show the date that a confirm sends
        assertEquals(String.format("%d-%d-%d", profile.selectedCalendar.get(Calendar.YEAR), profile.selectedCalendar.get(Calendar.MONTH) + 1,
                profile.selectedCalendar.get(Calendar.DAY_OF_MONTH)), shown(profile.dpvYear, profile.dpvMonth, profile.dpvDay));
        profile.maxMonth = 4;
        profile.onItemSelected(profile.dpvYear, String.valueOf(profile.maxYear - 1));
        profile.onItemSelected(profile.dpvMonth, "12");
        profile.onItemSelected(profile.dpvDay, "31");
        profile.onItemSelected(profile.dpvYear, String.valueOf(profile.maxYear));
        assertEquals(Calendar.APRIL, profile.selectedCalendar.get(Calendar.MONTH));
        assertEquals(30, profile.selectedCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The date the three pickers show, as year-month-day. */
    public static String shown(PickerView year, PickerView month, PickerView day) {
        StringBuilder date = new StringBuilder();
        for (PickerView picker : new PickerView[] {year, month, day}) {
            date.append(date.length() > 0 ? "-" : "").append(Integer.parseInt(picker.dataList.get(picker.selectedIndex)));
        }
        return date.toString();
    }
}
