package unnamed;

/** A transport answer that means the payment SDK's user is signed out. */
public class LogoutResult {
}
