/*
 * Wraps a RoomClient: connect opens it for a user and installs a listener that parses each room
 * update into MatchRoomInfo and reports it to the RoomListener on the UI thread. Every parsed
 * update first reports the player list, then status 2 also reports game start and statuses 3 or 4
 * report room end; other statuses add nothing. disconnect only forwards to the client.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间管理器
 */
public class RoomManager {
    public interface RoomListener {
        /**
         * 玩家列表变化回调
         * @param players 新的玩家列表
         */
        void onPlayersChanged(List<MatchRoomInfo.MatchPlayer> players);

        /**
         * 房间状态为2时回调
         * @param roomId 房间ID
         * @param players 玩家列表
         */
        void onGameStart(String roomId, List<MatchRoomInfo.MatchPlayer> players);

        /**
         * 房间状态为3或4时回调
         */
        void onRoomEnded();
    }

    public RoomListener listener;
    public RoomClient client;

    public RoomManager(RoomListener listener) {
        this.client = new RoomClient();
        this.listener = listener;
    }

    public void connect(Context context, String userId) {
        client.connect(userId, context, false);
        client.setListener(new RoomClient.Listener() {
            @Override
            public void onMessage(String roomInfo) {
                super.onMessage(roomInfo);
            }

            @Override
            public void onRoomUpdate(String info) {
                ExtensionLogger.log(Strings.decode("") + info);
                super.onRoomUpdate(info);
                final MatchRoomInfo roomInfo = JsonUtils.fromJson(info, MatchRoomInfo.class);
                // Updates that fail to parse are logged and dropped, so the listener hears nothing
                // for them.
                if (roomInfo == null) {
                    ExtensionLogger.log(Strings.decode(""));
                    return;
                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing player list reaches onPlayersChanged as an empty list, while
                        // onGameStart gets roomInfo.players directly without this substitution.
                        List<MatchRoomInfo.MatchPlayer> players =
                                roomInfo.players != null ? roomInfo.players : new ArrayList<MatchRoomInfo.MatchPlayer>();
                        // listener is read when the posted Runnable runs, so a listener set to
                        // null in the meantime gets no callbacks.
                        if (listener != null) {
                            listener.onPlayersChanged(players);
                            if (roomInfo.status == 2) {
                                listener.onGameStart(roomInfo.roomId, roomInfo.players);
                            } else if (roomInfo.status == 3 || roomInfo.status == 4) {
                                listener.onRoomEnded();
                            }
                        }
                    }
                });
            }
        });
    }

    public void disconnect() {
        client.disconnect();
    }
}
