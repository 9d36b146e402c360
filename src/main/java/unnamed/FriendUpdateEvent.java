package unnamed;

/** Posted when a friendship changed. */
public class FriendUpdateEvent {
    public final String uid;

    public FriendUpdateEvent(String uid) {
        this.uid = uid;
    }
}
