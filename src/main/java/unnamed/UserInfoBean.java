package unnamed;

import java.util.List;

/**
 * A user's full profile as the API returns it and as the session keeps it (see {@link UserSession2}).
 * The code names it UserInfoBean, UserProfile, UserDetail and UserInfo4; those names extend this class
 * in a line (UserInfo4 is the last), so the one parsed object can be handed to each of them.
 */
public class UserInfoBean extends UserBrief {
    public @am0("nim_token")
    String nimToken;
    public @am0("agora_id")
    String agora_id;
    public @am0("session_token")
    String sessionToken;
    public @am0("session_exp")
    long sessionExp;
    public @am0("gender")
    int gender;
    public @am0("birthday")
    String birthday;
    public @am0("province")
    String province;
    public @am0("city")
    String city;
    public @am0("signature")
    String signature;
    public @am0("photo_wall")
    List<String> photoWall;
    public @am0("exp")
    long exp;
    public @am0("coin")
    long coin;
    public @am0("diamond")
    long diamond;
    public @am0("star")
    int star;
    public @am0("phone")
    String phone;
    public @am0("wechat_id")
    String wechatId;
    public @am0("is_real_name_auth")
    boolean isRealNameAuth;
    public @am0("teen_mode_enabled")
    boolean teenModeEnabled;
}
