package unnamed;

import java.util.List;

public class SpyRoomData {
    @am0("series")
    public int series;
    @am0("player_ids")
    public List<String> playerIds;
    @am0("viewer_ids")
    public List<String> viewerIds;
    @am0("game_res")
    public int gameRes;
    @am0("room_id")
    public String roomId;
    @am0("code")
    public String code = "";
    @am0("state")
    public String state;
    @am0("spy")
    public List<Integer> spy;
    @am0("round_expire_at")
    public int roundExpireAt;
    @am0("room_changed_field")
    public RoomChange roomField;
    @am0("playerinfo")
    public List<Integer> playerinfo;
    @am0("removed_users")
    public List<RemovedUser> removedUsers;
    @am0("word")
    public List<String> word;
    @am0("timestamp")
    public int timestamp;
    @am0("rounds")
    public List<RoundData> rounds;
    @am0("tips")
    public List<String> tips;

    public static class RoundData {
        @am0("idx")
        public int idx;
        @am0("result")
        public List<Integer> result;
        @am0("type")
        public String type;
        @am0("vote")
        public VoteData vote;
        @am0("speaker")
        public int speaker;

        public static class VoteData {
            @am0("0")
            public VoteRecord slot0;
            @am0("1")
            public VoteRecord slot1;
            @am0("2")
            public VoteRecord slot2;
            @am0("3")
            public VoteRecord slot3;
            @am0("4")
            public VoteRecord slot4;
            @am0("5")
            public VoteRecord slot5;
            @am0("6")
            public VoteRecord slot6;
            @am0("7")
            public VoteRecord slot7;
            @am0("-1")
            public VoteRecord slotNone;

            public static class VoteRecord {
                @am0("uid")
                public List<Integer> uid;
            }
        }
    }

    public static class RemovedUser {
        @am0("removed_at")
        public String removedAt;
        @am0("uid")
        public String uid;
    }

    public static class RoomChange {
        @am0("player_num")
        public String playerNum;
        @am0("remove_viewer")
        public String removeViewer;
        @am0("room_name")
        public String roomName;
    }
}
