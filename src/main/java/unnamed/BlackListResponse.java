package unnamed;

import java.util.List;

/** Answer carrying a page of one's blacklist. */
public class BlackListResponse extends BaseResponse {
    public @am0("data")
    List<BlackUser> data;
}
