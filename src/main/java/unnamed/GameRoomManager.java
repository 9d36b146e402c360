package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Websocket client of the spy room (the room's server runs the game; this plays none of it).
 * <p>
 * Sent: one JSON object per user action, {"action": name, "room_id", "uid", ...its values}, the
 * names being sit_down {seat}, change_seat {seat}, ready {ready}, end_speech, vote {seat, -1 to
 * abstain}, kick_out / stand_up {the given values; none: the sender}, change_room_name {name},
 * change_player_num {num} and remove_all_viewers.
 * <p>
 * Received: the room's state as a {@link RoomBroadcast}; its "code" names the event as a
 * {@link GameRoomListener.Phase} in lower case ("room" or none: a plain update). The seats
 * (player_ids, playerinfo states), viewers, spies and removed users of each message go to
 * {@link GameRoomListener#onRoomUpdate}, a room_changed_field to onRoomChanged; the event's own
 * callback gets the current (last) round, its votes, the words, game_res as the
 * {@link GameRoomListener.RoundResult} and round_expire_at - timestamp as the seconds left.
 */
public class GameRoomManager extends WebSocketManager {

    public interface GameRoomListener {
        enum Phase {ROOM, READY_COUNTDOWN, WORD, ROUND_START, SPEAKER, VOTE, VOTE_FINISH, VOTE_RESULT, GAME_OVER, GAME_RESET, ROOM_EMPTY}

        /** game_res: NONE while the game goes on. */
        enum RoundResult {NONE, FIRST, SECOND, THIRD}

        /** What the round's result list holds: one seat out, several in a PK, none (a draw). */
        enum RoundKind {NONE, ELIMINATED, PK}

        void onRoomUpdate(List<String> playerList, List<Integer> stateList, List<RoomBroadcast.RemovedUser> removedUsers,
                          List<String> observers, String mode, int type, String word, List<Integer> tagList);

        void onReadyCountdown(int duration, List<Integer> states);

        void onGameOver(int duration);

        void onWordAssigned(Phase phase, String word, List<String> words, int duration);

        void onRoundStart(int seat, int duration, int roundIndex, String state);

        void onSpeakerChanged(int seat, int duration, List<Integer> states);

        void onVoteUpdate(HashMap<Integer, List<Integer>> voterMap, HashMap<String, List<Integer>> groupMap,
                          List<Integer> states, int duration, boolean finished);

        void onVoteFinish(HashMap<Integer, List<Integer>> voterMap, int duration);

        void onVoteResult(RoundResult result, RoundKind kind, HashMap<Integer, List<Integer>> voterMap,
                          List<Integer> outList, List<String> words, List<Integer> seatList, int duration);

        void onGameReset(int ordinal);

        void onRoomChanged(RoomBroadcast.RoomChange roomUpdate);

        void onRoomEmpty(int emptyType, List<Integer> playersList);
    }

    private final Activity activity;
    private final String wsUrl;
    private final String uid;
    private final String roomId;
    private GameRoomListener listener;
    private List<String> players = new ArrayList<>();

    public GameRoomManager(Activity activity, String wsUrl, String uid, String roomId) {
        this.activity = activity;
        this.wsUrl = wsUrl;
        this.uid = uid;
        this.roomId = roomId;
        setCallback(new Callback());
    }

    public void setListener(GameRoomListener listener) {
        this.listener = listener;
    }

    public void connect() {
        connect(wsUrl, activity);
    }

    public void release() {
        disconnect();
        listener = null;
    }

    public int getMySeat() {
        return players.indexOf(uid);
    }

    public void sitDown(int seat) {
        send("sit_down", "seat", seat);
    }

    public void changeSeat(int seat) {
        send("change_seat", "seat", seat);
    }

    public void setReady(boolean ready) {
        send("ready", "ready", ready);
    }

    public void endSpeech() {
        send("end_speech", null, null);
    }

    public void vote(int seat) {
        send("vote", "seat", seat);
    }

    public void kickOut(Map<String, String> params) {
        send("kick_out", params);
    }

    public void standUp(Map<String, String> params) {
        send("stand_up", params);
    }

    public void changeRoomName(String name) {
        send("change_room_name", "name", name);
    }

    public void changePlayerNum(int num) {
        send("change_player_num", "num", num);
    }

    public void removeAllViewers() {
        send("remove_all_viewers", null, null);
    }

    private void send(String action, String key, Object value) {
        Map<String, Object> values = new LinkedHashMap<>();
        if (key != null) {
            values.put(key, value);
        }
        send(action, values);
    }

    private void send(String action, Map<String, ?> values) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("action", action);
        message.put("room_id", roomId);
        message.put("uid", uid);
        if (values != null) {
            message.putAll(values);
        }
        send(JsonUtils.toJson(message));
    }

    @Override
    protected void dispatch(String text) {
        super.dispatch(text);
        RoomBroadcast room = JsonUtils.fromJson(text, RoomBroadcast.class);
        if (room == null || listener == null) {
            return;
        }
        GameRoomListener.Phase phase;
        try {
            phase = GameRoomListener.Phase.valueOf(room.code.toUpperCase(Locale.ROOT));
        } catch (RuntimeException e) {
            phase = GameRoomListener.Phase.ROOM;
        }
        List<Integer> states = orEmpty(room.playerinfo);
        List<Integer> spies = orEmpty(room.spy);
        List<String> words = orEmpty(room.word);
        if (room.playerIds != null) {
            players = room.playerIds;
            listener.onRoomUpdate(players, states, room.removedUsers, orEmpty(room.viewerIds), room.state == null ? "" : room.state,
                    room.series, myWord(words, spies), spies);
        }
        if (room.roomField != null) {
            listener.onRoomChanged(room.roomField);
        }
        int duration = Math.max(0, room.roundExpireAt - room.timestamp);
        SpyRoomData.RoundData round = room.rounds == null || room.rounds.isEmpty()
                ? new SpyRoomData.RoundData() : room.rounds.get(room.rounds.size() - 1);
        GameRoomListener.RoundResult[] results = GameRoomListener.RoundResult.values();
        GameRoomListener.RoundResult result = room.gameRes > 0 && room.gameRes < results.length
                ? results[room.gameRes] : GameRoomListener.RoundResult.NONE;
        HashMap<Integer, List<Integer>> voters = new HashMap<>();
        HashMap<String, List<Integer>> groups = new HashMap<>();
        int voted = readVotes(round.vote, voters, groups);
        switch (phase) {
            case READY_COUNTDOWN:
                listener.onReadyCountdown(duration, states);
                break;
            case WORD:
                listener.onWordAssigned(phase, myWord(words, spies), words, duration);
                break;
            case ROUND_START:
                listener.onRoundStart(round.speaker, duration, round.idx, round.type == null ? "" : round.type);
                break;
            case SPEAKER:
                listener.onSpeakerChanged(round.speaker, duration, states);
                break;
            case VOTE:
                listener.onVoteUpdate(voters, groups, states, duration, voted >= states.stream().filter(s -> s == 2).count());
                break;
            case VOTE_FINISH:
                listener.onVoteFinish(voters, duration);
                break;
            case VOTE_RESULT:
                List<Integer> out = orEmpty(round.result);
                GameRoomListener.RoundKind kind = out.size() == 1 ? GameRoomListener.RoundKind.ELIMINATED
                        : out.size() > 1 ? GameRoomListener.RoundKind.PK : GameRoomListener.RoundKind.NONE;
                listener.onVoteResult(result, kind, voters, out, words, spies, duration);
                break;
            case GAME_OVER:
                listener.onGameOver(duration);
                break;
            case GAME_RESET:
                listener.onGameReset(result.ordinal());
                break;
            case ROOM_EMPTY:
                listener.onRoomEmpty(result.ordinal(), states);
                break;
            default:
                break;
        }
    }

    /** Seat -> the seats that voted for it; abstentions under the key the room screen reads them by. */
    private static int readVotes(SpyRoomData.RoundData.VoteData vote, HashMap<Integer, List<Integer>> voters,
                                 HashMap<String, List<Integer>> groups) {
        List<Integer> abstained = vote == null || vote.slotNone == null ? new ArrayList<>() : orEmpty(vote.slotNone.uid);
        groups.put(Strings.decode(""), abstained);
        int count = abstained.size();
        if (vote != null) {
            SpyRoomData.RoundData.VoteData.VoteRecord[] slots = {vote.slot0, vote.slot1, vote.slot2, vote.slot3,
                    vote.slot4, vote.slot5, vote.slot6, vote.slot7};
            for (int seat = 0; seat < slots.length; seat++) {
                if (slots[seat] != null && slots[seat].uid != null) {
                    voters.put(seat, slots[seat].uid);
                    count += slots[seat].uid.size();
                }
            }
        }
        return count;
    }

    /** One word: mine; two: the first for the civilians, the second for the spies. */
    private String myWord(List<String> words, List<Integer> spies) {
        if (words.size() == 1) {
            return words.get(0);
        }
        if (words.size() < 2 || getMySeat() < 0) {
            return "";
        }
        return words.get(spies.contains(getMySeat()) ? 1 : 0);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
