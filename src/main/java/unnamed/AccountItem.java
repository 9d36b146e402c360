package unnamed;

/** Where a user is: the room they are in and its type (0 = a spy room). */
public class AccountItem implements ResponseModel {
    public @am0("uid")
    String uid;
    public @am0("room_id")
    String roomId;
    public @am0("room_type")
    int roomType;
}
