package unnamed;

/** The cached answer of one {@link HttpRequest}. */
public class RequestCache {
}
