// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

// Received room messages come from other members; on one device there are none, and the sender's
// own message is not received back (its sender shows it on success), so nothing is reported here.
public class ChatRoomServiceObserver {
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
    }
}
