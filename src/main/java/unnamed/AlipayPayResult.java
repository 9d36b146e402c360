package unnamed;

import java.util.Map;

/** Alipay's answer to a payment, with the order id the wallet put into it under its own key. */
public class AlipayPayResult {
    private final String orderId;

    public AlipayPayResult(Map<String, String> result) {
        orderId = result == null ? null : result.get(Strings.decode(""));
    }

    public String getOrderId() {
        return orderId;
    }
}
