package unnamed;

/** Answer to a match request: the room the user was matched into. */
public class SummaryResponse extends BaseResponse {
    public @am0("data")
    Data data;

    public static class Data implements ResponseModel {
        public @am0("room_id")
        String roomId;
        public @am0("room_type")
        int roomType;
    }
}
