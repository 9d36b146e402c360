package unnamed;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Another name for the custom IM attachments of {@link ChatAttachment} (type 1 room invite, 2 gift,
 * 3 team game); each class here extends the one there. Its parser is the one registered with the IM
 * service: it hands gifts out as {@link GiftAttachment}, whose {@code info} the chat room reads.
 */
public class CustomAttachments {

    public static class ChatAttachmentParser extends ChatAttachment.ChatAttachmentParser {
        @Override
        public MsgAttachment parse(String json) {
            MsgAttachment attachment = super.parse(json);
            if (attachment instanceof ChatAttachment.GiftAttachment) {
                GiftAttachment gift = JsonUtils.fromJson(json, GiftAttachment.class);
                gift.info = new GiftAttachment.GiftInfo(gift.data);
                return gift;
            }
            return attachment;
        }
    }

    public static class RoomGameAttachment extends ChatAttachment.RoomGameAttachment {
        public static class RoomGameAttachmentData extends ChatAttachment.RoomGameAttachment.RoomGameAttachmentData {
        }
    }

    public static class GameAttachment extends ChatAttachment.GameAttachment {
        public static class GameAttachmentData extends ChatAttachment.GameAttachment.GameAttachmentData {
        }
    }

    public static class GiftAttachment extends ChatAttachment.GiftAttachment {
        /** The gift's data under the names the chat room shows them by; not sent. */
        public transient GiftInfo info;

        public static class GiftAttachmentData extends ChatAttachment.GiftAttachment.GiftAttachmentData {
        }

        public static class GiftInfo {
            public String fromUid;
            public String fromName;
            public String displayName;
            public String toUid;
            public String toName;
            public String giftName;
            public String iconUrl;
            public String effectUrl;

            public GiftInfo(ChatAttachment.GiftAttachment.GiftAttachmentData data) {
                if (data != null) {
                    fromUid = data.sendId;
                    fromName = data.sendName;
                    displayName = data.sendName;
                    toUid = data.receiverId;
                    toName = data.receiverName;
                    giftName = data.giftName;
                    iconUrl = data.thumbnail;
                    effectUrl = data.svga;
                }
            }
        }
    }
}
