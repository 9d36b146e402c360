package unnamed;

/** Posted when the API says the session token is no longer valid. */
public class TokenInvalidEvent {
}
