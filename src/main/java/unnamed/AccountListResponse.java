package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer carrying a list of user summaries. */
public class AccountListResponse extends BaseResponse {
    public @SerializedName("data")
    List<UserInfo3> data;
}
