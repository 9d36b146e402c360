// Stand-in for the Agora RTC SDK (its native engine can't load here): a user's uid and account.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;

    public UserInfo(int uid, String userAccount) {
        this.uid = uid;
        this.userAccount = userAccount;
    }
}
