package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer carrying the signed-in user's (or another user's) full profile. */
public class UserResponse extends BaseResponse {
    public @SerializedName("data")
    UserInfo4 data;
}
