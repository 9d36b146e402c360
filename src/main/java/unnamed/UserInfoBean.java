package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's full profile as the API returns it and as the session keeps it (see {@link UserSession2}).
 * The code names it UserInfoBean, UserProfile, UserDetail and UserInfo4; those names extend this class
 * in a line (UserInfo4 is the last), so the one parsed object can be handed to each of them.
 */
public class UserInfoBean extends UserBrief {
    public @SerializedName("nim_token")
    String nimToken;
    public @SerializedName("agora_id")
    String agora_id;
    public @SerializedName("session_token")
    String sessionToken;
    public @SerializedName("session_exp")
    long sessionExp;
    public @SerializedName("gender")
    int gender;
    public @SerializedName("birthday")
    String birthday;
    public @SerializedName("province")
    String province;
    public @SerializedName("city")
    String city;
    public @SerializedName("signature")
    String signature;
    public @SerializedName("photo_wall")
    List<String> photoWall;
    public @SerializedName("exp")
    long exp;
    public @SerializedName("coin")
    long coin;
    public @SerializedName("diamond")
    long diamond;
    public @SerializedName("star")
    int star;
    public @SerializedName("phone")
    String phone;
    public @SerializedName("wechat_id")
    String wechatId;
    public @SerializedName("is_real_name_auth")
    boolean isRealNameAuth;
    public @SerializedName("teen_mode_enabled")
    boolean teenModeEnabled;
}
