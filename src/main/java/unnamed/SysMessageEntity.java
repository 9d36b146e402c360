/*
 * One system message as stored locally. It holds its type, text, send time, and read and handled
 * flags, plus the owning account (belong) that SysMessageManager filters by.
 */
package unnamed;

public class SysMessageEntity {
    /**
     * A Long rather than long, so the id may be null.
     */
    public Long id;
    public int type;
    public String content;
    public long sendTime;
    /**
     * SysMessageManager.markRead sets this; markAdded sets handled.
     */
    public boolean read;
    public boolean handled;
    public String belong;

    public SysMessageEntity(Long id, int type, String content, long sendTime, boolean read, boolean handled, String belong) {
        this.id = id;
        this.type = type;
        this.content = content;
        this.sendTime = sendTime;
        this.read = read;
        this.handled = handled;
        this.belong = belong;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the content field.
     */
    public String getMsg() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isHandled() {
        return handled;
    }

    public String getBelong() {
        return belong;
    }
}
