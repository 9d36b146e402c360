package unnamed;

/** The payment SDK's selected bank card with its owner's account. */
public class CardInfo {
    public String usrSysId;
    public String accountNo;
    public String mobile;
    public String bankName;
    public String cardNum;
    public String bankCode;
    public String cardType;
    public String seed;
    public String savedTime;
    public String obfuscatedId;
    public String paymentMedium;
    public String payChannel;
    public String requiredFactor;
}
