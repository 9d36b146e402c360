package unnamed;

/** The full profile ({@link UserInfoBean}) under the name the API and the session use. */
public class UserInfo4 extends UserDetail {
}
