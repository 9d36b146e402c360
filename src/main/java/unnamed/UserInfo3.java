package unnamed;

/** A user summary as the user-summary cache and {@link UserInfoLoader} keep it: another name for {@link UserBrief}. */
public class UserInfo3 extends UserBrief {
}
