package unnamed;

import java.util.List;

public class RoomListResponse2 extends BaseResponse {
    @am0("data")
    public List<RoomInfo> data;

    public static class RoomInfo {

        @am0("nim_room_id")
        public int nimRoomId;
        @am0("viewer_num")
        public int viewerNum;
        @am0("room_id")
        public String roomId;
        @am0("is_public")
        public boolean isPublic;
        @am0("version_code")
        public int versionCode;
        /**
         * Key updated_at is read as a long, unlike update_at below.
         */
        @am0("updated_at")
        public long updatedAt;
        /**
         * create_at is read as a double, like update_at.
         */
        @am0("create_at")
        public double createAt;
        @am0("package_name")
        public String packageName;
        @am0("owner_id")
        public String ownerId;
        @am0("device_id")
        public String deviceId;
        @am0("version_name")
        public String versionName;
        @am0("name")
        public String name;
        /**
         * timestamp is held as a string, unlike the numeric time fields.
         */
        @am0("timestamp")
        public String timestamp;
        @am0("state")
        public int state;
        @am0("player_num")
        public int playerNum;
        @am0("room_type")
        public int roomType;
        @am0("resident_uids")
        public List<?> residentUids;
        @am0("device_model")
        public String deviceModel;
        @am0("platform")
        public String platform;
        /**
         * Separate from updated_at above: key update_at is read as a double.
         */
        @am0("update_at")
        public double updateAt;
    }
}
