package unnamed;

import android.content.Context;

/**
 * Websocket client of the mini-game match server. Its messages are {@link TeamProtocol} envelopes;
 * a room status (action {@link TeamProtocol#ACTION_TEAM_STATUS}) goes to
 * {@link Listener#onRoomUpdate} as the payload's JSON.
 */
public class RoomClient extends WebSocketManager {

    public static class Listener extends WebSocketManager.Callback {
        public void onRoomUpdate(String info) {
        }
    }

    public void setListener(Listener listener) {
        setCallback(listener);
    }

    public void connect(String url, Context context, boolean reconnect) {
        this.reconnect = reconnect;
        connect(url, context);
    }

    @Override
    protected void dispatch(String text) {
        super.dispatch(text);
        TeamProtocol message = JsonUtils.fromJson(text, TeamProtocol.class);
        if (message != null && callback != null) {
            onProtocol(message.action, JsonUtils.toJson(message.payload));
        }
    }

    protected void onProtocol(int action, String payload) {
        if (action == TeamProtocol.ACTION_TEAM_STATUS && callback instanceof Listener) {
            ((Listener) callback).onRoomUpdate(payload);
        }
    }
}
