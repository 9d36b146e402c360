/*
 * Chat message attachments for the nimlib SDK. The parser reads the JSON once as the base class to
 * get its type code, then parses the same JSON again into the matching subclass. Each subclass
 * keeps its payload under data and writes itself back with JsonUtils.toJson.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class ChatAttachment implements MsgAttachment {
    /**
     * Type code the parser switches on: 1 is room game, 2 is gift and 3 is game, and any other
     * value is handled as unknown.
     */
    @SerializedName("type")
    public int type;

    /**
     * Returns null here; each subclass overrides it to serialize itself.
     */
    @Override
    public String toJson(boolean isThumb) {
        return null;
    }

    public static class ChatAttachmentParser implements MsgAttachmentParser {
        // Picks the concrete attachment class by its type code
        @Override
        public MsgAttachment parse(String json) {
            // This first pass is only for the type code. A null result skips the second pass and
            // is returned as it is.
            ChatAttachment attachment = JsonUtils.fromJson(json, ChatAttachment.class);
            if (attachment != null) {
                if (attachment.type == 1) {
                    attachment = JsonUtils.fromJson(json, RoomGameAttachment.class);
                } else if (attachment.type == 3) {
                    attachment = JsonUtils.fromJson(json, GameAttachment.class);
                } else if (attachment.type == 2) {
                    attachment = JsonUtils.fromJson(json, GiftAttachment.class);
                } else {
                    // Any other code goes here. UnknownAttachmentData declares no fields, so none
                    // of the payload's content is kept.
                    attachment = JsonUtils.fromJson(json, UnknownAttachment.class);
                }
            }
            return attachment;
        }
    }

    public static class UnknownAttachment extends ChatAttachment {
        @SerializedName("data")
        public UnknownAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        public static class UnknownAttachmentData {
        }
    }

    public static class GiftAttachment extends ChatAttachment {
        @SerializedName("data")
        public GiftAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        public static class GiftAttachmentData {
            @SerializedName("thumbnail")
            public String thumbnail;
            @SerializedName("svga")
            public String svga;
            @SerializedName("giftName")
            public String giftName;
            @SerializedName("giftCount")
            public int giftCount;
            @SerializedName("sendName")
            public String sendName;
            @SerializedName("sendId")
            public String sendId;
            @SerializedName("receiverName")
            public String receiverName;
            @SerializedName("receiverId")
            public String receiverId;
        }
    }

    public static class GameAttachment extends ChatAttachment {
        @SerializedName("data")
        public GameAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        public static class GameAttachmentData {
            @SerializedName("game_type")
            public int gameType;
            @SerializedName("game_name")
            public String gameName;
            @SerializedName("team_id")
            public String teamId;
        }
    }

    public static class RoomGameAttachment extends ChatAttachment {
        @SerializedName("data")
        public RoomGameAttachmentData data;

        @Override
        public String toJson(boolean isThumb) {
            return JsonUtils.toJson(this);
        }

        /**
         * Carries the same game type and name as GameAttachmentData, plus the room type and id.
         */
        public static class RoomGameAttachmentData {
            @SerializedName("room_type")
            public int roomType;
            @SerializedName("room_id")
            public String roomId;
            @SerializedName("game_type")
            public int gameType;
            @SerializedName("game_name")
            public String gameName;
        }
    }
}
