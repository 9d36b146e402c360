package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer carrying a page of one's blacklist. */
public class BlackListResponse extends BaseResponse {
    public @SerializedName("data")
    List<BlackUser> data;
}
