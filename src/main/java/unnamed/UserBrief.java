package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A user as others see them in lists: ids, nickname and avatar. The app names it UserBrief and
 * UserInfo3 (the user-summary cache); friends (UserInfo2), blacklisted users (BlackUser) and the full
 * profile (UserInfoBean ... UserInfo4) are users too. JSON keys are the field names in snake_case.
 */
public class UserBrief implements ResponseModel {
    public @SerializedName("uid")
    String uid;
    public @SerializedName("nim_id")
    String nimId;
    public @SerializedName("nickname")
    String nickname;
    public @SerializedName("headimgurl")
    String headimgurl;
}
