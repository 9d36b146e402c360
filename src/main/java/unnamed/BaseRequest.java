package unnamed;

/** Base of the HTTP requests ({@link HttpRequest}). */
public class BaseRequest {
}
