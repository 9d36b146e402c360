/*
 * Holds a user id, that friend's info as a string and an update time; all three are set once in
 * the constructor and read through getters.
 */
package unnamed;

public class FriendCacheEntity {
    private String userId;
    private String friendInfo;
    private long updateTime;

    public FriendCacheEntity(String userId, String friendInfo, long updateTime) {
        this.userId = userId;
        this.friendInfo = friendInfo;
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getFriendInfo() {
        return friendInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
