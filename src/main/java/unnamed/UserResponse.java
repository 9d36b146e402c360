package unnamed;

/** Answer carrying the signed-in user's (or another user's) full profile. */
public class UserResponse extends BaseResponse {
    public @am0("data")
    UserInfo4 data;
}
