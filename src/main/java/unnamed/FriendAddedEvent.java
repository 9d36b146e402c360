package unnamed;

/** Posted when a friend was added. */
public class FriendAddedEvent {
    public final String uid;

    public FriendAddedEvent(String uid) {
        this.uid = uid;
    }
}
