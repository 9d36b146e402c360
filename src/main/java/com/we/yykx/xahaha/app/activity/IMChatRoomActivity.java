/*
 * Drives a text chat room screen on the NetEase IM SDK. A tap on login_tv signs in with the
 * account typed into inputAccountEt. On success the activity enters the room chatRoomId and then
 * registers messageObserver, which appends each incoming message to contentTv. A tap on send_tv
 * sends the trimmed text of inputEt to the same room and appends it under the signed-in account
 * once the SDK reports success. The steps chain through callbacks, so entry and observing happen
 * only after a successful login; onDestroy exits the room and removes the observer.
 */
package com.we.yykx.xahaha.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.we.yykx.xahaha.app.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.StringResolver;
import unnamed.ToastUtils;

public class IMChatRoomActivity extends BaseActivity
{
    public TextView contentTv;
    public EditText inputEt;
    public EditText inputAccountEt;

    /**
     * Resolved once when the class loads and shared by enter, send and exit, so all three address
     * the same room.
     */
    public static final String chatRoomId = StringResolver.resolve("");
    /**
     * Set by login2 before the login result arrives and used only as the sender label for locally
     * sent messages. Until login2 runs it is null, and string concatenation would print it as
     * null.
     */
    public String account;
    /**
     * Kept so the very instance that was registered can later be passed back for removal.
     */
    public Observer<List<ChatRoomMessage>> messageObserver;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();



    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_text_chat_layout);
        // Binding fills contentTv, inputEt and inputAccountEt and routes send_tv and login_tv taps
        // to viewClick.
        ButterKnife.bind(this);



    }

    @Override
    public void onDestroy()
    {
        // Exit and removal run before super.onDestroy. The observer is removed only if some login
        // got as far as observeMessages, since the field stays null until then.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(chatRoomId);
        if (messageObserver != null) NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, false);

        super.onDestroy();

    }

    public void viewClick(View view)
    {
        // Only the two bound ids are handled. Both inputs are trimmed, so a whitespace-only entry
        // becomes an empty string.
        switch (view.getId())
        {
            case R.id.send_tv:
                sendMessage2(inputEt.getText().toString().trim());
                break;

            case R.id.login_tv:
                login2(inputAccountEt.getText().toString().trim());
                break;


        }
    }

    public final void observeMessages()
    {
        if (messageObserver != null) NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, false); // the last sign-in's only
        // A fresh observer is built on each call; together with the removal above, each successful
        // room entry leaves one registration.
        messageObserver = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {


                for (int i = 0; i < messages.size(); i++)
                {
                    String text = messages.get(i).getContent();
                    // This local account is the message's sender and shadows the field, so
                    // incoming lines show who sent them rather than the signed-in user.
                    String account = messages.get(i).getFromAccount();

                    // Each message adds one line: a newline, the sender, a resolved separator,
                    // then the content. For example, a batch of two messages adds two lines in
                    // list order.
                    contentTv.setText(contentTv.getText().toString() + "\n" + account + StringResolver.resolve("") + text);
                }

            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class) .observeReceiveMessage(messageObserver,true);

    }

    public final void enterChatRoom()
    {
        EnterChatRoomData data = new EnterChatRoomData(chatRoomId);
        // Entry starts only from the login success callback, and the observer is registered only
        // after entry succeeds. Failure and exception callbacks do nothing, so no observer is
        // registered in those cases.
        NIMClient.getService(ChatRoomService.class) .enterChatRoomEx(data, 1) .setCallback(new RequestCallback<EnterChatRoomResultData>()
        {
            @Override
            public void onSuccess(EnterChatRoomResultData result)
            {



                observeMessages();



            }

            @Override
            public void onFailed(int code)
            {

            }

            @Override
            public void onException(Throwable exception)
            {

            }
        });
    }

    public void login2(String account)
    {
        this.account = account;

        // The same string is passed as both the account and the token of LoginInfo.
        LoginInfo info = new LoginInfo(account, account);

        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>()
                {
                    @Override
                    public void onSuccess(LoginInfo param) {

                        // Success shows a toast and then chains straight on to enterChatRoom.
                        ToastUtils.show(StringResolver.resolve(""));

                        enterChatRoom();

                    }

                    @Override
                    public void onFailed(int code) {


                        Log.d(StringResolver.resolve(""), StringResolver.resolve("") + code);
                    }

                    @Override
                    public void onException(Throwable exception) {

                        Log.d(StringResolver.resolve(""), StringResolver.resolve("") + exception.getMessage());

                    }
                };


        // login returns at once and reports through callback, so the field account is already set
        // even if the login later fails.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);


    }

    public final void sendMessage2(String text)
    {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                chatRoomId, // 聊天室id
                text // 文本内容
        );

        NIMClient.getService(ChatRoomService.class).sendMessage(message,
                false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                        Log.d(StringResolver.resolve(""), StringResolver.resolve(""));

                        // The line is added only after the SDK confirms the send. It uses the
                        // field account and the same separator format as incoming lines, with text
                        // captured from the method parameter.
                        contentTv.setText(contentTv.getText().toString() + "\n" + account + StringResolver.resolve("") + text);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }


}
