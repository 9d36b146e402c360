package unnamed;

/** The payment server says the session has expired. */
public class SessionTimeoutException extends Exception {
    public SessionTimeoutException(String message) {
        super(message);
    }
}
