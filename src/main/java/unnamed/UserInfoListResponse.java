package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer carrying a list of friends. */
public class UserInfoListResponse extends BaseResponse {
    public @SerializedName("data")
    List<UserInfo2> data;
}
