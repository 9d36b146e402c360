package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer to creating a room: the new room's id and type. */
public class RoomResponse extends BaseResponse {
    public @SerializedName("data")
    Data data;

    public static class Data implements ResponseModel {
        public @SerializedName("room_id")
        String roomId;
        public @SerializedName("room_type")
        int roomType;
    }
}
