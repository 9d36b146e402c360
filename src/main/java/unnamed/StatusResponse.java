package unnamed;

import com.we.yykx.xahaha.app.models.rest.JoinMiniGameResponse;

/** Answer to joining a room: its websocket address and voice channel, as a mini game's join answers them. */
public class StatusResponse extends JoinMiniGameResponse {
}
