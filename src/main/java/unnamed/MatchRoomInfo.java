/*
 * JSON model of a match room, each field bound by its JsonKey name. The four MATCH_STATE constants
 * take the values 1 to 4, and each player entry holds a uid and a from_matrix flag.
 */
package unnamed;

import java.util.List;

public class MatchRoomInfo {
    public static final int MATCH_STATE_MATCHING = 0x01;
    public static final int MATCH_STATE_READY = 0x02;
    public static final int MATCH_STATE_ABORTED = 3;
    public static final int MATCH_STATE_FAILED = 4;
    @JsonKey("players")
    public List<MatchPlayer> players;
    @JsonKey("room_id")
    public String roomId;
    @JsonKey("status")
    public int status;
    @JsonKey("team_id")
    public String teamId;

    public static class MatchPlayer {
        @JsonKey("uid")
        public String uid;
        @JsonKey("from_matrix")
        public boolean fromMatrix;
    }
}
