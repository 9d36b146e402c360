package unnamed;

import java.util.List;

/** The name ChatManager posts a {@link SessionUpdateEvent} under; subscribers of SessionUpdateEvent receive it. */
public class RecentContactsEvent extends SessionUpdateEvent {
    public RecentContactsEvent(List<ChatContact> contacts) {
        super(contacts);
    }
}
