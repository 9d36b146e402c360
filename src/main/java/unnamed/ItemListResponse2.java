package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer carrying where users are (room id and type per user). */
public class ItemListResponse2 extends BaseResponse {
    public @SerializedName("data")
    List<AccountItem> data;
}
