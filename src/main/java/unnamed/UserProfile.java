package unnamed;

/** Another name for the full profile ({@link UserInfoBean}). */
public class UserProfile extends UserInfoBean {
}
