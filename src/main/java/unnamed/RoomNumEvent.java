/*
 * An event carrying a room's player count.
 */
package unnamed;

public class RoomNumEvent {
    public int playerNum;

    public RoomNumEvent(int playerNum) {
        this.playerNum = playerNum;
    }
}
