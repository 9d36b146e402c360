package unnamed;

/** Answer to a teen-mode password check. */
public class VerifyResponse extends BaseResponse {
}
