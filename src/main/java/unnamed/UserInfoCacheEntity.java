/*
 * Immutable record of one user's info text, keyed by user id, with the time it was stored; the
 * constructor sets every field and only getters read them.
 */
package unnamed;

public class UserInfoCacheEntity {
    private String userId;
    private String userInfo;
    private long updateTime;

    public UserInfoCacheEntity(String userId, String userInfo, long updateTime) {
        this.userId = userId;
        this.userInfo = userInfo;
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
