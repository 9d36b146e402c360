package unnamed;

/** A card entered for payment. */
public class PayCardInfo {
    public String cardNo;
    public String expDate;
    public String cvn2;
}
