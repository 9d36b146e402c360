package unnamed;

/** Posted when the signed-in user's account data changed. */
public class UserEvent {
}
