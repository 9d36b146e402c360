package unnamed;

import android.text.TextUtils;

/** The signed-in user as the mini-game screens see it. */
public final class LoginSession {
    private LoginSession() {
    }

    /** The signed-in user's name and avatar, or null when nobody is signed in. */
    public static WxUserInfo getUserInfo() {
        if (TextUtils.isEmpty(UserSession2.getUid())) {
            return null;
        }
        WxUserInfo info = new WxUserInfo();
        info.nickname = UserSession2.getNickname();
        info.headimgurl = UserSession2.getHeadimgurl();
        return info;
    }
}
