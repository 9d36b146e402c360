package unnamed;

/** Settings of one {@link HttpRequest}. */
public class RequestConfig {
}
