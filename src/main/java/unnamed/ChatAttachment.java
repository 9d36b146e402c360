package unnamed;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class ChatAttachment implements MsgAttachment {
    @am0("type")
    public int type;

    @Override
    public String toJson(boolean isThumb) {
        return null;
    }

    public static class ChatAttachmentParser implements MsgAttachmentParser {
        // Picks the concrete attachment class by its type code
        @Override
        public MsgAttachment parse(String json) {
            ChatAttachment attachment = JsonUtils.fromJson(json, ChatAttachment.class);
            if (attachment != null) {
                if (attachment.type == 1) {
                    attachment = JsonUtils.fromJson(json, RoomGameAttachment.class);
                } else if (attachment.type == 3) {
                    attachment = JsonUtils.fromJson(json, GameAttachment.class);
                } else if (attachment.type == 2) {
                    attachment = JsonUtils.fromJson(json, GiftAttachment.class);
                } else {
                    attachment = JsonUtils.fromJson(json, UnknownAttachment.class);
                }
            }
            return attachment;
        }
    }

    public static class UnknownAttachment extends ChatAttachment {
        @am0("data")
        public UnknownAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        public static class UnknownAttachmentData {
        }
    }

    public static class GiftAttachment extends ChatAttachment {
        @am0("data")
        public GiftAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        public static class GiftAttachmentData {
            @am0("thumbnail")
            public String thumbnail;
            @am0("svga")
            public String svga;
            @am0("giftName")
            public String giftName;
            @am0("giftCount")
            public int giftCount;
            @am0("sendName")
            public String sendName;
            @am0("sendId")
            public String sendId;
            @am0("receiverName")
            public String receiverName;
            @am0("receiverId")
            public String receiverId;
        }
    }

    public static class GameAttachment extends ChatAttachment {
        @am0("data")
        public GameAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        public static class GameAttachmentData {
            @am0("game_type")
            public int gameType;
            @am0("game_name")
            public String gameName;
            @am0("team_id")
            public String teamId;
        }
    }

    public static class RoomGameAttachment extends ChatAttachment {
        @am0("data")
        public RoomGameAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        public static class RoomGameAttachmentData {
            @am0("room_type")
            public int roomType;
            @am0("room_id")
            public String roomId;
            @am0("game_type")
            public int gameType;
            @am0("game_name")
            public String gameName;
        }
    }
}
