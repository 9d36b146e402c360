package unnamed;

/** Answer carrying the user's real-name record. */
public class RealNameResponse extends BaseResponse {
    public @am0("data")
    UserIdentityInfo data;
}
