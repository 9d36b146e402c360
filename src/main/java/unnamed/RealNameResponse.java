package unnamed;

import com.google.gson.annotations.SerializedName;

/** Answer carrying the user's real-name record. */
public class RealNameResponse extends BaseResponse {
    public @SerializedName("data")
    UserIdentityInfo data;
}
