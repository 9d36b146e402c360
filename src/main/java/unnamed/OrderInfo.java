package unnamed;

/** An order to pay with the payment SDK: merchant, order id, amount, time, merchant's user and signature. */
public class OrderInfo {
    public String orderId;
    public String amount;
    public String orderTime;
    public String merchantUserId;
    public String sign;
    public Merchant merchant;

    public static class Merchant {
        public String merchantId;
    }
}
