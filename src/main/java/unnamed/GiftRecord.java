package unnamed;

import com.google.gson.annotations.SerializedName;

/** A gift a user received: who sent it, what, how many and when. */
public class GiftRecord implements ResponseModel {
    public @SerializedName("sender_uid")
    String senderUid;
    public @SerializedName("gift_name")
    String giftName;
    public @SerializedName("gift_icon_url")
    String giftIconUrl;
    public @SerializedName("gift_count")
    int giftCount;
    public @SerializedName("create_time")
    long createTime;
}
