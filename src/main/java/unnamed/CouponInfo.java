package unnamed;

/** The payment SDK's cached coupon. */
public class CouponInfo {
    public String couponNo;
    public String couponHexNo;
}
