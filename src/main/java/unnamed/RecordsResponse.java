/*
 * Gson model of a room-record answer. Data extends RoomInfo with a viewer count, so one object
 * carries the room's settings, owner, residents and head counts. RoomInfo can merge the owner and
 * residents into one ordered list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Answer carrying one room's record: its settings, residents and head counts. */
public class RecordsResponse extends BaseResponse {
    public @SerializedName("data")
    Data data;

    public static class RoomInfo implements ResponseModel, Serializable {
        public @SerializedName("room_id")
        String roomId;
        public @SerializedName("room_type")
        int roomType;
        public @SerializedName("name")
        String name;
        public @SerializedName("owner_id")
        String ownerId;
        public @SerializedName("player_num")
        int playerNum;
        public @SerializedName("is_public")
        boolean isPublic;
        public @SerializedName("resident_uids")
        List<String> residentUids;
        public @SerializedName("nim_room_id")
        int nimRoomId;

        /** The owner first, then the residents. */
        public List<String> getResidentUidsWithOwner() {
            // Example: owner "a" and residents ["b","a","c"] give ["a","b","c"]. Duplicates are
            // dropped, null fields are skipped, and when both are null the list is empty.
            List<String> uids = new ArrayList<>();
            if (ownerId != null) {
                uids.add(ownerId);
            }
            if (residentUids != null) {
                for (String uid : residentUids) {
                    if (!uids.contains(uid)) {
                        uids.add(uid);
                    }
                }
            }
            return uids;
        }
    }

    /**
     * The answer's data adds viewer_num to the RoomInfo fields.
     */
    public static class Data extends RoomInfo {
        public @SerializedName("viewer_num")
        int viewerNum;
    }
}
