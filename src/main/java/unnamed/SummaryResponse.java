package unnamed;

/** Answer to a match request: the room the user was matched into, as a created room's answer names it. */
public class SummaryResponse extends RoomResponse {
}
