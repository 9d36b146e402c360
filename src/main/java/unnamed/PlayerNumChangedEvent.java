package unnamed;

/** Posted by the room settings; the spy room takes it as a {@link RoomNumEvent}. */
public class PlayerNumChangedEvent extends RoomNumEvent {
    public PlayerNumChangedEvent(int playerNum) {
        super(playerNum);
    }
}
