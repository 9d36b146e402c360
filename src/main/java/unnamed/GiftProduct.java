/*
 * Holds one gift as read from JSON: its id, name, price and currency, sale window, artwork, sort
 * sequence, discount price and discount window, and an int array of gears. Each field is bound to
 * its snake_case JSON key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class GiftProduct {
    @SerializedName("gift_id")
    public String giftId;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public int price;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("currency_type")
    public String currencyType;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("svga")
    public String svga;
    @SerializedName("sequence")
    public int sequence;
    @SerializedName("discount_price")
    public int discountPrice;
    @SerializedName("discount_start_time")
    public long discountStartTime;
    @SerializedName("discount_end_time")
    public long discountEndTime;
    @SerializedName("gears")
    public int[] gears;
}
