package unnamed;

import com.google.gson.annotations.SerializedName;

/** Where a user is: the room they are in and its type (0 = a spy room). */
public class AccountItem implements ResponseModel {
    public @SerializedName("uid")
    String uid;
    public @SerializedName("room_id")
    String roomId;
    public @SerializedName("room_type")
    int roomType;
}
