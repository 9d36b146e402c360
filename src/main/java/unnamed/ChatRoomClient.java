/*
 * Joins a NetEase IM chat room, hands its incoming messages to one listener and sends text or gift
 * messages into it. enter stores the room id and, on success, registers the incoming observer and
 * reports onConnected. exit unregisters the observer, leaves the room and drops the listener. The
 * stored room id is also the target of sendText and sendGift, so they need a prior enter. Each SDK
 * callback checks the listener for null before calling it.
 */
package unnamed;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

/**
 * The IM chat room of a game room: text and gift messages. A gift from someone else comes to
 * onGiftReceived (to be shown with its effect), one's own sent gift to onGiftMessage.
 */
public class ChatRoomClient {

    public interface ChatListener {
        void onGiftReceived(MsgAttachment attachment);

        void onGiftMessage(MsgAttachment attachment);

        void onTextReceived(String name, String uid, String text);

        void onTextSent(String text);

        void onEnterFailed(int code);

        void onDisconnected();

        void onConnected();
    }

    private ChatListener listener;
    private String roomId;

    private final Observer<List<ChatRoomMessage>> incoming = messages -> {
        for (ChatRoomMessage message : messages) {
            // Messages from other rooms, and any that arrive after the listener is dropped, are
            // skipped; a message with any attachment is treated as a gift.
            if (listener == null || !message.getSessionId().equals(roomId)) {
                continue;
            }
            if (message.getAttachment() != null) {
                listener.onGiftReceived(message.getAttachment());
            } else {
                // Uses the sender's nickname from the room extension when there is one, else falls
                // back to the account id.
                String name = message.getChatRoomMessageExtension() != null
                        ? message.getChatRoomMessageExtension().getSenderNick() : message.getFromAccount();
                listener.onTextReceived(name, message.getFromAccount(), message.getContent());
            }
        }
    };

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    public void enter(String id) {
        // The room id is set before the request, so the incoming filter and sends use it even
        // while entering or after a failed entry.
        roomId = id;
        NIMClient.getService(ChatRoomService.class).enterChatRoomEx(new EnterChatRoomData(id), 1)
                .setCallback(new RequestCallback<EnterChatRoomResultData>() {
                    @Override
                    public void onSuccess(EnterChatRoomResultData result) {
                        // The observer is registered only once entry succeeds.
                        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incoming, true);
                        if (listener != null) {
                            listener.onConnected();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (listener != null) {
                            listener.onEnterFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception is reported like a failure, with code -1.
                        onFailed(-1);
                    }
                });
    }

    public void exit(String id) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incoming, false);
        NIMClient.getService(ChatRoomService.class).exitChatRoom(id);
        // With the listener cleared, late send callbacks and messages still arriving do nothing.
        listener = null;
    }

    public void sendText(String text) {
        send(ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text), () -> listener.onTextSent(text));
    }

    public void sendGift(String fromName, String fromUid, String toName, String toUid, String svga, String thumbnail,
                         int count, String giftName) {
        CustomAttachments.GiftAttachment gift = new CustomAttachments.GiftAttachment();
        // Type 2 marks a gift; info is built from the same data, so the local onGiftMessage gets
        // the fields that incoming gifts get from the parser.
        gift.type = 2;
        gift.data = new CustomAttachments.GiftAttachment.GiftAttachmentData();
        gift.data.sendName = fromName;
        gift.data.sendId = fromUid;
        gift.data.receiverName = toName;
        gift.data.receiverId = toUid;
        gift.data.svga = svga;
        gift.data.thumbnail = thumbnail;
        gift.data.giftCount = count;
        gift.data.giftName = giftName;
        gift.info = new CustomAttachments.GiftAttachment.GiftInfo(gift.data);
        send(ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, gift), () -> listener.onGiftMessage(gift));
    }

    /**
     * onSent runs only on success and only while a listener is set; failures and exceptions are
     * ignored.
     */
    private void send(ChatRoomMessage message, Runnable onSent) {
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (listener != null) {
                    onSent.run();
                }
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
