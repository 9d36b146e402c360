package unnamed;

public class GiftProduct {
    @am0("gift_id")
    public String giftId;
    @am0("name")
    public String name;
    @am0("price")
    public int price;
    @am0("start_time")
    public long startTime;
    @am0("end_time")
    public long endTime;
    @am0("currency_type")
    public String currencyType;
    @am0("thumbnail")
    public String thumbnail;
    @am0("svga")
    public String svga;
    @am0("sequence")
    public int sequence;
    @am0("discount_price")
    public int discountPrice;
    @am0("discount_start_time")
    public long discountStartTime;
    @am0("discount_end_time")
    public long discountEndTime;
    @am0("gears")
    public int[] gears;
}
