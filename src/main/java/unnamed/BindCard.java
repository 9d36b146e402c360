/*
 * One bound bank card, with every field kept as text. fromJson fills it from one object of the
 * cached card list, which is stored as a JSON string by CacheManager.
 */
package unnamed;

import org.json.JSONObject;

/** A bound bank card of the payment SDK's cached card list. */
public class BindCard {
    public String bankName;
    public String cardNum;
    public String cardType;
    public String seed;
    public String bankCode;
    public String obfuscatedId;
    public String paymentMedium;
    public String indexNum;
    public String payChannel;
    public String requiredFactor;

    /** Reads a card of the cached card list. */
    public static BindCard fromJson(JSONObject json) {
        // With org.json, optString gives "" for a missing key and the text form for a non-string
        // value. So no field is ever null, and a missing key cannot be told apart from an empty
        // one.
        BindCard card = new BindCard();
        card.bankName = json.optString("bankName");
        card.cardNum = json.optString("cardNum");
        card.cardType = json.optString("cardType");
        card.seed = json.optString("seed");
        card.bankCode = json.optString("bankCode");
        card.obfuscatedId = json.optString("obfuscatedId");
        card.paymentMedium = json.optString("paymentMedium");
        card.indexNum = json.optString("indexNum");
        card.payChannel = json.optString("payChannel");
        card.requiredFactor = json.optString("requiredFactor");
        return card;
    }
}
