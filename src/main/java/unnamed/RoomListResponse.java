/*
 * Maps a room-list response in which the data key holds a list of RoomInfo entries, each a plain
 * field holder filled from the JSON keys named in its @JsonKey annotations.
 */
package unnamed;

import java.util.List;

public class RoomListResponse extends BaseResponse {
    @JsonKey("data")
    public List<RoomInfo> data;

    public static class RoomInfo {
        @JsonKey("name")
        public String name;
        @JsonKey("room_id")
        public String roomId;
        @JsonKey("owner_id")
        public String ownerId;
        /**
         * create_at and created_at are separate keys with separate fields, one read as a double
         * and the other as a long; update_at and updated_at follow the same split.
         */
        @JsonKey("create_at")
        public double createAt;
        @JsonKey("created_at")
        public long createdAt;
        @JsonKey("update_at")
        public double updateAt;
        @JsonKey("updated_at")
        public long updatedAt;
        @JsonKey("state")
        public int state;
        @JsonKey("is_public")
        public boolean isPublic;
        @JsonKey("player_num")
        public int playerNum;
        @JsonKey("nim_room_id")
        public int nimRoomId;
        /**
         * The timestamp key is kept as a String, unlike the numeric create and update fields.
         */
        @JsonKey("timestamp")
        public String timestamp;
        @JsonKey("viewer_num")
        public int viewerNum;
        @JsonKey("resident_uids")
        public List<String> residentUids;
        @JsonKey("room_type")
        public int roomType;
        @JsonKey("package_name")
        public String packageName;
        @JsonKey("version_name")
        public String versionName;
        @JsonKey("version_code")
        public int versionCode;
        @JsonKey("platform")
        public String platform;
        @JsonKey("device_model")
        public String deviceModel;
        @JsonKey("device_id")
        public String deviceId;
    }
}
