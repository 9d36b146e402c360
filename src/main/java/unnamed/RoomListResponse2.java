/*
 * Gson model for a room-list response, where data holds one RoomInfo per room. Each RoomInfo
 * carries the room's ids, visibility, viewer and player counts, owner, state and type, plus
 * device, package and version fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomListResponse2 extends BaseResponse {
    @SerializedName("data")
    public List<RoomInfo> data;

    /**
     * updated_at (long) and update_at (double) are distinct JSON keys mapped to separate fields.
     * Gson leaves any absent key at its Java default, so a missing number reads as zero and a
     * missing string as null.
     */
    public static class RoomInfo {

        @SerializedName("nim_room_id")
        public int nimRoomId;
        @SerializedName("viewer_num")
        public int viewerNum;
        @SerializedName("room_id")
        public String roomId;
        @SerializedName("is_public")
        public boolean isPublic;
        @SerializedName("version_code")
        public int versionCode;
        @SerializedName("updated_at")
        public long updatedAt;
        @SerializedName("create_at")
        public double createAt;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("owner_id")
        public String ownerId;
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("version_name")
        public String versionName;
        @SerializedName("name")
        public String name;
        @SerializedName("timestamp")
        public String timestamp;
        @SerializedName("state")
        public int state;
        @SerializedName("player_num")
        public int playerNum;
        @SerializedName("room_type")
        public int roomType;
        /**
         * Left untyped, so Gson fills it with raw JSON values, with numbers arriving as Double.
         */
        @SerializedName("resident_uids")
        public List<?> residentUids;
        @SerializedName("device_model")
        public String deviceModel;
        @SerializedName("platform")
        public String platform;
        @SerializedName("update_at")
        public double updateAt;
    }
}
