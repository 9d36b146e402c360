package unnamed;

/** The signed-in user's name and avatar as the mini-game screens show them. */
public class WxUserInfo {
    public String nickname;
    public String headimgurl;
}
