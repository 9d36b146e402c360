/*
 * A test screen that drives one WebSocketManager from five buttons: connect, disconnect, send,
 * connect-then-send and send-then-disconnect. onCreate inflates the layout, binds the buttons
 * through ButterKnife and then installs the manager callback. Each button click reaches
 * onViewClicked, which picks the action by view id.
 */
package com.we.yykx.xahaha.app.websocket;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.BaseActivity;
import unnamed.BinaryMessage;
import unnamed.Strings;
import unnamed.WebSocketManager;

public class WebSocketTestActivity extends BaseActivity {

    /**
     * There is one manager per activity instance, and every button case below acts on this same
     * object.
     */
    public WebSocketManager webSocketManager = new WebSocketManager();
    /**
     * This value is passed as the first argument of connect in both connecting cases.
     */
    public String testMessage = Strings.decode("");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_socket_test);

        // bind must come after setContentView so the button views already exist. ButterKnife finds
        // the matching _ViewBinding class, which routes clicks to onViewClicked.
        ButterKnife.bind(this);

        // Apart from onConnected, each override only delegates to the Callback's own
        // implementation.
        webSocketManager.setCallback(new WebSocketManager.Callback() {
            @Override
            public void onConnected() {
                //抛出空指针异常
                throw new NullPointerException(Strings.decode(""));
            }

            @Override
            public void onMessage(BinaryMessage message) {
                super.onMessage(message);
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
            }

            @Override
            public void onDisconnected() {
                super.onDisconnected();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onReconnect() {
                super.onReconnect();
            }

            @Override
            public void onClosing(String message) {
                super.onClosing(message);
            }

            @Override
            public void onClosed(String message) {
                super.onClosed(message);
            }
        });
    }

    /**
     * The binding's click listeners call this method. The switch relies on the ids wired there,
     * and any other id does nothing.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.create_connect:

                webSocketManager.connect(testMessage,this);
                break;
            case R.id.destroy_connect:

                webSocketManager.disconnect();
                break;
            case R.id.send_hello:

                webSocketManager.send(Strings.decode(""));
                break;
            case R.id.createAndSend:

                // send is issued straight after connect, without waiting for onConnected.
                webSocketManager.connect(testMessage,this);
                webSocketManager.send(Strings.decode(""));
                break;
            case R.id.send_and_destroy:

                // This case sends first and then disconnects, the reverse of the createAndSend
                // order.
                webSocketManager.send(Strings.decode(""));
                webSocketManager.disconnect();
                break;
        }
    }
}
