// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

// A room on one device: entering succeeds and a message sent is delivered; nothing is kept for a room
public class ChatRoomService {
    public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        return InvocationFuture.success(new EnterChatRoomResultData(data.getRoomId()));
    }

    public void exitChatRoom(String roomId) {
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        message.setStatus(MsgStatusEnum.success);
        return InvocationFuture.success(null);
    }
}
