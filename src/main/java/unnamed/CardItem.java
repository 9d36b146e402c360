package unnamed;

/** One bank card of the payment SDK's card list, as the server sends it. */
public class CardItem {
    public String cardNum;
    public String bankName;
    public String cardType;
    public String expDate;
    public String seed;
    public String bankCode;
    public String obfuscatedId;
    public String paymentMedium;
    public String payChannel;
    public String requiredFactor;
    public String availableQuota;
    public String display;
    public String indexNum;
}
