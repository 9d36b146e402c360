package unnamed;

/** A spy-room message from the room's websocket: the room's state ({@link SpyRoomData}). */
public class RoomBroadcast extends SpyRoomData {
}
