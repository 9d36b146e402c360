package unnamed;

import java.util.ArrayList;

/** The payment SDK's state for the current payment: its mode, the card list, coupon and risk data. */
public class PayConfig {
    public static String payMode = "";
    public static ArrayList<CardItem> cardItems;
    public static String couponJson;
    public static String riskCache;
}
