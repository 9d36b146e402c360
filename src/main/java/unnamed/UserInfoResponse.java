package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer carrying one friend. */
public class UserInfoResponse extends BaseResponse {
    public @SerializedName("data")
    UserInfo2 data;
}
