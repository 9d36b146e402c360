package unnamed;

import android.content.Context;

/**
 * The team room's websocket (one for the app, so a room joined from a chat carries on in the team
 * screen). Besides the room status it reports the answer to a join (action
 * {@link TeamProtocol#ACTION_RESPONSE_DATA}) and being put out of the team
 * ({@link TeamProtocol#ACTION_KIC_OUT_PLAYER}).
 */
public class SocketManager extends RoomClient {
    private static SocketManager instance;

    /** The team screen names its callbacks onSocketConnected, onJoinResponse, onSocketError, onSocketClosed. */
    public static class SocketListener extends RoomClient.Listener {
        @Override
        public void onConnected() {
            onSocketConnected();
        }

        public void onSocketConnected() {
        }

        public void onJoin(TeamProtocol.TeamResponse response) {
            onJoinResponse(response);
        }

        public void onJoinResponse(TeamProtocol.TeamResponse response) {
        }

        @Override
        public void onError(String message) {
            onSocketError(message);
        }

        public void onSocketError(String message) {
        }

        @Override
        public void onClosed(String message) {
            onSocketClosed(message);
        }

        public void onSocketClosed(String message) {
        }

        public void onRoomChanged(TeamProtocol.TeamRoom room) {
        }

        public void onTeamExited() {
        }

        @Override
        public void onRoomUpdate(String info) {
            onRoomChanged(JsonUtils.fromJson(info, TeamProtocol.TeamRoom.class));
        }
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    public void connect(Context context, String url, SocketListener listener) {
        setListener(listener);
        connect(url, context, false);
    }

    @Override
    protected void onProtocol(int action, String payload) {
        super.onProtocol(action, payload);
        if (!(callback instanceof SocketListener)) {
            return;
        }
        SocketListener listener = (SocketListener) callback;
        if (action == TeamProtocol.ACTION_RESPONSE_DATA) {
            listener.onJoin(JsonUtils.fromJson(payload, TeamProtocol.TeamResponse.class));
        } else if (action == TeamProtocol.ACTION_KIC_OUT_PLAYER) {
            listener.onTeamExited();
        }
    }
}
