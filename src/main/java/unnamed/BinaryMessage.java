package unnamed;

/** A binary websocket frame as {@link WebSocketManager} hands it on. */
public class BinaryMessage {
    public final byte[] bytes;

    public BinaryMessage(byte[] bytes) {
        this.bytes = bytes;
    }
}
