package unnamed;

import java.util.List;

/** Answer carrying a list of user summaries. */
public class AccountListResponse extends BaseResponse {
    public @am0("data")
    List<UserInfo3> data;
}
