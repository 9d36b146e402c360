package unnamed;

/** A gift a user received: who sent it, what, how many and when. */
public class GiftRecord implements ResponseModel {
    public @am0("sender_uid")
    String senderUid;
    public @am0("gift_name")
    String giftName;
    public @am0("gift_icon_url")
    String giftIconUrl;
    public @am0("gift_count")
    int giftCount;
    public @am0("create_time")
    long createTime;
}
