/*
 * Model for a team protocol message, where action, msgid, an untyped payload and a timestamp are
 * each mapped by JsonField. TeamRoom describes a room's groups, owner position, status and seat
 * list. TeamResponse pairs a code with an Agora channel, token and team id.
 */
package unnamed;

import java.util.List;

public class TeamProtocol {
    /**
     * Action codes: 100 to 102 cover team status, response data and removing a player, and 5 marks
     * a seat change.
     */
    public static final int ACTION_KIC_OUT_PLAYER = 102;
    public static final int ACTION_RESPONSE_DATA = 101;
    public static final int ACTION_TEAM_STATUS = 100;
    public static final int ACTION_TYPE_CHANGE_SIT = 5;
    /**
     * Result codes: 0 means success and 1 means failure. The 1001, 1002, 1301 and 1302 codes cover
     * team failure, full, not ready and not full.
     */
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_SUC = 0;
    public static final int STATUS_TEAM_FAIL = 1001;
    public static final int STATUS_TEAM_FULL = 1002;
    public static final int STATUS_TEAM_NOT_FULL = 1302;
    public static final int STATUS_TEAM_NOT_READY = 1301;
    /**
     * Team states run from 1 to 4: matching, ready, aborted and failed.
     */
    public static final int TEAM_ABORTED = 3;
    public static final int TEAM_FAIL = 4;
    public static final int TEAM_MATCHING = 1;
    public static final int TEAM_READY = 2;
    @JsonField("action")
    public int action;
    @JsonField("msgid")
    public String msgid;
    @JsonField("payload")
    public Object payload;
    @JsonField("timestamp")
    public long timestamp;

    /**
     * Room snapshot: group count, players per group, owner position, status, room and team ids,
     * and the seat list.
     */
    public static class TeamRoom {
        @JsonField("group_count")
        public int groupCount;
        @JsonField("owner_pos")
        public int ownerPos;
        @JsonField("players_per_group")
        public int playersPerGroup;
        @JsonField("room_id")
        public String roomId;
        @JsonField("seats")
        public List<TeamSeat> seats;
        @JsonField("status")
        public int status;
        @JsonField("team_id")
        public String teamId;

        /**
         * Each seat carries an overall pos, a group with groupPos, a ready flag and the seated
         * player.
         */
        public static class TeamSeat {
            @JsonField("group")
            public int group;
            @JsonField("group_pos")
            public int groupPos;
            @JsonField("player")
            public SeatPlayer player;
            @JsonField("pos")
            public int pos;
            @JsonField("ready")
            public boolean ready;

            /**
             * Only the player's uid is mapped.
             */
            public static class SeatPlayer {
                @JsonField("uid")
                public String uid;
            }
        }
    }

    public static class TeamResponse {
        @JsonField("code")
        public int code;
        @JsonField("data")
        public AgoraInfo data;

        /**
         * Holds the Agora channel name, its token and the team id returned with the response code.
         */
        public static class AgoraInfo {
            @JsonField("agora_channel")
            public String agoraChannel;
            @JsonField("agora_token")
            public String agoraToken;
            @JsonField("team_id")
            public String teamId;
        }
    }
}
