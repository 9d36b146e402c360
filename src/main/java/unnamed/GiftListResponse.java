/*
 * Gson model for the gift list reply: "data" holds a version number and the list of GiftProduct
 * entries.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//礼物列表接口
public class GiftListResponse extends BaseResponse {

    @SerializedName("data")
    public GiftListData data;

    public static class GiftListData {
        @SerializedName("version")
        public int version;

        @SerializedName("gifts")
        public List<GiftProduct> gifts;
    }
}
