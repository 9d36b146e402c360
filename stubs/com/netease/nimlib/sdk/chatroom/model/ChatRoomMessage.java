// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatRoomMessage extends IMMessage {
    public ChatRoomMessage(String roomId, String text) {
        super(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.text, text, null, System.currentTimeMillis());
    }

    public ChatRoomMessage(String roomId, MsgAttachment attachment) {
        super(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom, null, attachment, System.currentTimeMillis());
    }

    // Only a message that the server delivers carries one; on one device none is delivered
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return null;
    }
}
