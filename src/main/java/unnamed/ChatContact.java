package unnamed;

import com.netease.nimlib.sdk.msg.model.RecentContact;

/** One recent conversation: the other account, its last message and how many of its messages are unread. */
public class ChatContact {
    public RecentContact contact;

    public ChatContact(RecentContact contact) {
        this.contact = contact;
    }

    public String getAccount() {
        return contact.getContactId();
    }

    public String getContent() {
        return contact.getContent();
    }

    public int getUnreadCount() {
        return contact.getUnreadCount();
    }

    public long getTime() {
        return contact.getTime();
    }
}
