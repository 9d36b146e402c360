package com.we.yykx.xahaha.app.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.we.yykx.xahaha.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Issue 7, job 8: the chat-room screen (nothing in the app starts it, so the test does). */
@RunWith(RobolectricTestRunner.class)
public class IMChatRoomActivityTest {
    @Test
    public void signInEnterSendAndExit() {
        ActivityController<IMChatRoomActivity> controller = Robolectric.buildActivity(IMChatRoomActivity.class).setup();
        IMChatRoomActivity room = controller.get();

        room.inputAccountEt.setText(" roomUser ");
        room.findViewById(R.id.login_tv).performClick();
        shadowOf(getMainLooper()).idle(); // the bindings' clicks are debounced until the looper runs
        assertEquals("roomUser", NIMClient.getCurrentAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());

        room.inputEt.setText("hi all ");
        room.findViewById(R.id.send_tv).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(room.contentTv.getText().toString().endsWith("\nroomUserhi all"));

        controller.pause().stop().destroy(); // leaves the room
    }
}
