package com.we.yykx.xahaha.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import butterknife.BindView;
import unnamed.BaseLoadingModel;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/** Issue 8, jobs 1-3: the profile screens that open here. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {
    private final UserInfo4 me = new UserInfo4();

    @Before
    public void signIn() {
        me.uid = "100";
        me.nickname = "me";
        me.signature = "my words";
        me.photoWall = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            me.photoWall.add("photo" + i + ".jpg");
        }
        UserSession2.saveUserInfo(me);
    }

    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void ownProfileBindsEveryViewAndHidesSendGift() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoDetailActivity.start(from, 1, "100");
        // created only: onResume's first request can't be sent here (hidden key alphabet)
        UserInfoDetailActivity profile = Robolectric.buildActivity(UserInfoDetailActivity.class, started(from)).create().get();
        for (Field field : UserInfoDetailActivity.class.getFields()) {
            if (field.isAnnotationPresent(BindView.class)) {
                assertNotNull(field.getName(), field.get(profile));
            }
        }
        assertEquals("100", profile.userId);
        assertEquals(View.GONE, profile.bottomOperateSendgift.getVisibility());
    }

    @Test
    public void largeImageOpensAndClosesOnTap() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LargeImageActivity.start(from, "avatar.jpg");
        LargeImageActivity large = Robolectric.buildActivity(LargeImageActivity.class, started(from)).setup().get();
        large.ivLargeHead.performClick();
        assertTrue(large.isFinishing());
    }

    @Test
    public void photoWallShowsAtMost8AndAReorderAsksBeforeLeaving() {
        // created only: onResume's avatar border colour is a hidden string
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).create().get();
        assertEquals(10, edit.photoItems.size()); // 9 photos and the add tile
        assertEquals(8, edit.imageAdapter.getItemCount());

        BaseLoadingModel first = edit.photoItems.get(0);
        edit.imageAdapter.moveItem(0, 1); // what a drag does
        assertSame(first, edit.photoItems.get(1));
        edit.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void signatureShowsTheSavedOneAndKeeps150Characters() {
        UserSignatureActivity signature = Robolectric.buildActivity(UserSignatureActivity.class).setup().get();
        assertEquals("my words", signature.signatureText.getText().toString());
        assertEquals(View.VISIBLE, signature.deleteEmailBtn.getVisibility());

        char[] longText = new char[200];
        Arrays.fill(longText, 'x');
        signature.signatureText.setText(new String(longText));
        assertEquals(150, signature.signatureText.getText().length());

        Steps.click(signature, R.id.delete_email_btn);
        assertEquals(0, signature.signatureText.getText().length());
        assertEquals(View.INVISIBLE, signature.deleteEmailBtn.getVisibility());
    }
}
