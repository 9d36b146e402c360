package unnamed;

/** Another name for the signed-in user's session, {@link UserSession2}. */
public class CurrentUser extends UserSession2 {
}
