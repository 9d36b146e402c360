package unnamed;

/** Another name for the full profile ({@link UserInfoBean}), as a profile page shows it. */
public class UserDetail extends UserProfile {
}
