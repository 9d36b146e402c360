/*
 * An event carrying a room's name.
 */
package unnamed;

public class RoomNameEvent {
    public String roomName;

    public RoomNameEvent(String roomName) {
        this.roomName = roomName;
    }
}
