package unnamed;

/**
 * A user as others see them in lists: ids, nickname and avatar. The app names it UserBrief and
 * UserInfo3 (the user-summary cache); friends (UserInfo2), blacklisted users (BlackUser) and the full
 * profile (UserInfoBean ... UserInfo4) are users too. JSON keys are the field names in snake_case.
 */
public class UserBrief implements ResponseModel {
    public @am0("uid")
    String uid;
    public @am0("nim_id")
    String nimId;
    public @am0("nickname")
    String nickname;
    public @am0("headimgurl")
    String headimgurl;
}
