/*
 * Signs in on the chat-room screen, sends one message and closes the screen, asserting that both
 * the account name and the message text are trimmed before use.
 */
package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The chat-room screen (nothing in the app starts it, so the test does). */
@RunWith(RobolectricTestRunner.class)
public class IMChatRoomActivityTest {
    @Test
    public void signInEnterSendAndExit() {
        ActivityController<IMChatRoomActivity> controller = Robolectric.buildActivity(IMChatRoomActivity.class).setup();
        IMChatRoomActivity room = controller.get();

        // The spaces around the name check trimming: NIM must report "roomUser".
        room.inputAccountEt.setText(" roomUser ");
        Steps.click(room, R.id.login_tv);
        assertEquals("roomUser", NIMClient.getCurrentAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());

        room.inputEt.setText("hi all ");
        Steps.click(room, R.id.send_tv);
        // The message appears on a new line right after the account name, with its trailing space
        // dropped; endsWith lets earlier lines in the log pass.
        assertTrue(room.contentTv.getText().toString().endsWith("\nroomUserhi all"));

        controller.pause().stop().destroy(); // leaves the room
    }
}
