package unnamed;

import java.util.List;

/** The recent conversations changed (new message, unread count); carries the changed contacts. */
public class SessionUpdateEvent {
    public List<ChatContact> contacts;

    public SessionUpdateEvent(List<ChatContact> contacts) {
        this.contacts = contacts;
    }
}
