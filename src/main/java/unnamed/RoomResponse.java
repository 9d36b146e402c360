package unnamed;

/** Answer to creating a room: the new room's id and type. */
public class RoomResponse extends BaseResponse {
    public @am0("data")
    Data data;

    public static class Data implements ResponseModel {
        public @am0("room_id")
        String roomId;
        public @am0("room_type")
        int roomType;
    }
}
