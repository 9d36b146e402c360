package com.we.yykx.xahaha.app.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wsstub.WsStubServer;

@RunWith(RobolectricTestRunner.class)
public class WebSocketTestActivityTest {
    /**
     * The screen's server address (testMessage) is a hidden string, "": connect stops in WebSocketManager.open,
     * where OkHttp's Request.Builder.url("") throws IllegalArgumentException, handed to the screen's onError.
     * No socket opens, so sending goes nowhere and the websocket stand-in hears nothing.
     */
    @Test
    public void connectAndSendStopAtHiddenAddress() throws Exception {
        WsStubServer server = new WsStubServer(0, null).startAndWait();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebSocketTestActivity.class);
            WebSocketTestActivity activity = Robolectric.buildActivity(WebSocketTestActivity.class, intent).setup().get();
            Steps.click(activity, R.id.createAndSend);
            Steps.click(activity, R.id.send_hello);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.webSocketManager.send("hello"));
            assertEquals(Collections.emptyList(), server.received());
        } finally {
            server.stop();
        }
    }
}
