package unnamed;

/** Another name for {@link RequestParams}. */
public class RequestParams2 extends RequestParams {
}
