package unnamed;

/** Posted when an API answer carries code 2: the token is no longer valid (a {@link TokenInvalidEvent}). */
public class ResponseCodeEvent extends TokenInvalidEvent {
}
