package unnamed;

/** Answer carrying one friend. */
public class UserInfoResponse extends BaseResponse {
    public @am0("data")
    UserInfo2 data;
}
