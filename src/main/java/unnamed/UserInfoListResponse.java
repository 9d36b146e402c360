package unnamed;

import java.util.List;

/** Answer carrying a list of friends. */
public class UserInfoListResponse extends BaseResponse {
    public @am0("data")
    List<UserInfo2> data;
}
