package unnamed;

/** Posted by the room settings; the spy room takes it as a {@link RoomNameEvent}. */
public class RoomNameChangedEvent extends RoomNameEvent {
    public RoomNameChangedEvent(String roomName) {
        super(roomName);
    }
}
