package unnamed;

/** A cached user summary (JSON) keyed by user id, with the NIM id and the time it was saved. */
public class CacheEntry {
    public String userId;
    public String userNimid;
    public String json;
    public long savedAt;

    public CacheEntry(String userId, String userNimid, String json, long savedAt) {
        this.userId = userId;
        this.userNimid = userNimid;
        this.json = json;
        this.savedAt = savedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNimid() {
        return userNimid;
    }

    public String getUserSummary() {
        return json;
    }

    public long getUpdateTime() {
        return savedAt;
    }
}
