package unnamed;

/** Answer to changing a room's settings (the same answer as {@link RoomListResponse2}). */
public class RoomSettingResponse extends RoomListResponse2 {
}
