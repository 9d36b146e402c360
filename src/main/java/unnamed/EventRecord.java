package unnamed;

/** A pack of events as stored for sending: its row id, JSON body, session, time, failures and last status. */
public class EventRecord {
    public long id;
    public String body;
    public String sessionId;
    public long createdTime;
    public int failCount;
    public int statusCode;

    @Override
    public String toString() {
        return "EventRecord{" + id + "}";
    }
}
