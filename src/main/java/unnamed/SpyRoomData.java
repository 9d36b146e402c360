/*
 * Gson model of a game-room snapshot. It holds the room id and state, player and viewer id lists,
 * the spy and word lists, and per-round records with speaker, result and votes. It also holds the
 * removed users and the changed room fields. Each field is bound by SerializedName, so the
 * annotation strings, not the Java names, must match the JSON.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpyRoomData {
    @SerializedName("series")
    public int series;
    @SerializedName("player_ids")
    public List<String> playerIds;
    @SerializedName("viewer_ids")
    public List<String> viewerIds;
    @SerializedName("game_res")
    public int gameRes;
    @SerializedName("room_id")
    public String roomId;
    /**
     * The initializer survives parsing when the JSON has no code key, because Gson builds the
     * object with its no-argument constructor. Object fields without an initializer stay null in
     * that case.
     */
    @SerializedName("code")
    public String code = "";
    @SerializedName("state")
    public String state;
    @SerializedName("spy")
    public List<Integer> spy;
    @SerializedName("round_expire_at")
    public int roundExpireAt;
    /**
     * The Java name differs from the JSON key room_changed_field. Rename only the field, never the
     * annotation.
     */
    @SerializedName("room_changed_field")
    public RoomChange roomField;
    @SerializedName("playerinfo")
    public List<Integer> playerinfo;
    @SerializedName("removed_users")
    public List<RemovedUser> removedUsers;
    @SerializedName("word")
    public List<String> word;
    @SerializedName("timestamp")
    public int timestamp;
    @SerializedName("rounds")
    public List<RoundData> rounds;
    @SerializedName("tips")
    public List<String> tips;

    public static class RoundData {
        @SerializedName("idx")
        public int idx;
        @SerializedName("result")
        public List<Integer> result;
        @SerializedName("type")
        public String type;
        @SerializedName("vote")
        public VoteData vote;
        @SerializedName("speaker")
        public int speaker;

        /**
         * The vote keys are the strings "0" to "7" plus "-1", each bound to its own field. So nine
         * slots are read, and any other key is ignored.
         */
        public static class VoteData {
            @SerializedName("0")
            public VoteRecord slot0;
            @SerializedName("1")
            public VoteRecord slot1;
            @SerializedName("2")
            public VoteRecord slot2;
            @SerializedName("3")
            public VoteRecord slot3;
            @SerializedName("4")
            public VoteRecord slot4;
            @SerializedName("5")
            public VoteRecord slot5;
            @SerializedName("6")
            public VoteRecord slot6;
            @SerializedName("7")
            public VoteRecord slot7;
            @SerializedName("-1")
            public VoteRecord slotNone;

            public static class VoteRecord {
                @SerializedName("uid")
                public List<Integer> uid;
            }
        }
    }

    public static class RemovedUser {
        @SerializedName("removed_at")
        public String removedAt;
        @SerializedName("uid")
        public String uid;
    }

    public static class RoomChange {
        @SerializedName("player_num")
        public String playerNum;
        @SerializedName("remove_viewer")
        public String removeViewer;
        @SerializedName("room_name")
        public String roomName;
    }
}
