package unnamed;

/** Answer to joining a room: its websocket address and voice channel. */
public class StatusResponse extends BaseResponse {
    public @am0("data")
    Data data;

    public static class Data implements ResponseModel {
        public @am0("ws_addr")
        String wsAddr;
        public @am0("agora_token")
        String agoraToken;
        public @am0("agora_channel")
        String agoraChannel;
    }
}
