package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Answer carrying one room's record: its settings, residents and head counts. */
public class RecordsResponse extends BaseResponse {
    public @am0("data")
    Data data;

    public static class RoomInfo implements ResponseModel, Serializable {
        public @am0("room_id")
        String roomId;
        public @am0("room_type")
        int roomType;
        public @am0("name")
        String name;
        public @am0("owner_id")
        String ownerId;
        public @am0("player_num")
        int playerNum;
        public @am0("is_public")
        boolean isPublic;
        public @am0("resident_uids")
        List<String> residentUids;
        public @am0("nim_room_id")
        int nimRoomId;

        /** The owner first, then the residents. */
        public List<String> getResidentUidsWithOwner() {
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

    public static class Data extends RoomInfo {
        public @am0("viewer_num")
        int viewerNum;
    }
}
