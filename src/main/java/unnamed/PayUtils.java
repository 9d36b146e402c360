/*
 * Provides static helpers for a payment flow: amount formatting and field checks, JSON caches of
 * bound cards, the last used card and coupons (written and read through CacheManager), card
 * sorting, stock dialogs, device and network facts, and ZXing bar and QR code bitmaps. No state
 * lives in instances; the methods share UserSession, PayConfig (whose payMode picks branches in
 * several methods), the CacheManager stores and a few static flags declared here. saveBindCardList
 * relies on UserSession already holding the account number and user id, as saveUserSession sets
 * them, because a card is cached only when both are present. saveBindCardList and saveBindCards
 * produce the bind-card and last-card JSON that getBindCardList, findBindCardByBankCode and
 * loadLastCardInfo parse back. The dialog helpers share one pattern: inflate a layout, shift the
 * window by a dp offset, and wire buttons that dismiss before running their callback.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.chinaums.pppay.ActivityNFCPay;
import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.DisplayViewPayActivity;
import com.chinaums.pppay.R;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.chinaums.pppay.util.DialogUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything outside the nested comparator is static, so the mutable flags below are shared by
 * every caller in the process.
 */
public class PayUtils {

    public static boolean isReady;

    public static String idCardType = "01";

    public static String defaultString = AppConfig2.defaultValue;

    public static boolean networkTipShown = false;

    public static Boolean isSupportedDevice = true;

    /**
     * Read by checkNetworkAndRetry to choose between the primary and secondary loading colour; it
     * starts as true.
     */
    public static boolean useSpecialMessage = true;

    /**
     * Treats null, the empty string and strings made only of characters that String.trim removes
     * (code points up to the space character) as empty; "0" is not empty here, unlike in
     * isEmptyOrZero.
     */
    public static final boolean isEmpty(final String str) {
        return str == null || str.trim().equals("");
    }

    /**
     * Unlike isEmpty, this uses Character.isWhitespace, so Unicode spaces count as blank while
     * control characters such as a zero byte do not; null and zero-length sequences reach the
     * final return true.
     */
    public static boolean isBlank(CharSequence sequence) {
        if (sequence != null) {
            int length = sequence.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(sequence.charAt(i))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Cuts to maxLength characters and appends three dots, so the result can be up to maxLength +
     * 3 long; for example ("abcdef", 3) gives "abc...". Null, empty or short enough input comes
     * back unchanged.
     */
    public static final String truncateString(final String o, int maxLength) {
        if (!TextUtils.isEmpty(o) && o.length() > maxLength) {
            return o.substring(0, maxLength) + "...";
        }

        return o;
    }

    /**
     * No trimming is done: " " and "00" both return false, and only null, "" and exactly "0"
     * return true.
     */
    public static final boolean isEmptyOrZero(final String str) {
        return str == null || str.equals("") || str.equals("0");
    }

    /**
     * Parses the amount as a double, with null or unparseable input silently becoming 0, then
     * converts by type: 0 multiplies by 100 with no decimals, 1 and 2 divide by 100 with two
     * decimals (2 also groups thousands), 3 divides by 10000 with two decimals, and 11 builds a
     * whole-number label in units of ten thousand or of one. Any type not handled leaves the
     * result "0".
     */
    public static final String formatAmount(final String _amount, int type) {
        double dbAmount = 0;
        try {
            dbAmount = Double.valueOf(_amount);
        } catch (Exception e) {
        }

        String amoutStr = "0";

        try {
            if (type == 0) {
                // Type 0: "5.5" becomes 550.0 and is printed as "550".
                amoutStr = new DecimalFormat("0").format(dbAmount * 100);
            } else if (1 == type) {
                // Type 1: "1234" becomes 12.34 and is printed as "12.34"; DecimalFormat rounds
                // half-even by default.
                amoutStr = new DecimalFormat("0.00").format(dbAmount / 100);
            } else if (2 == type) {
                // Type 2: "123456789" becomes "1,234,567.89" in a locale whose grouping separator
                // is a comma, since the pattern uses the default locale's symbols.
                amoutStr = new DecimalFormat("#,##0.00").format(dbAmount / 100);
            } else if (3 == type) {
                // Type 3: "123456" becomes 12.3456 and is printed as "12.35".
                amoutStr = new DecimalFormat("0.00").format(dbAmount / 10000);
            } else if (4 == type) {
                amoutStr = new DecimalFormat("").format(dbAmount / 100);
            } else if (11 == type) {
                // Type 11 converts to units first and truncates the rest: "150000000" gives
                // 1500000.0, which is at least 10000, so (int) 150.0 = 150 followed by the
                // ten-thousand-yuan suffix; "500000" gives 5000.0 and yields 5000 with the
                // single-yuan suffix.
                double doubleNum = dbAmount / 100;
                if (doubleNum >= 10000) {
                    amoutStr = String.valueOf((int) (doubleNum / 10000)) + "万元";
                } else {
                    amoutStr = String.valueOf(((int) doubleNum)) + "元";
                }
            }
        } catch (Exception ex) {
        }

        return amoutStr;
    }

    /**
     * Creates a client id once and keeps it in the "UUID" preferences file under riskClientId;
     * later calls read the stored value back. The id comes from IdGenerator.generate and is
     * concatenated onto "", so a null result would be stored as the text "null". commit writes
     * synchronously before the new id is returned.
     */
    public static String getRiskClientId() {
        SharedPreferences preferences = getPreferences("UUID");
        String riskClientId = preferences.getString("riskClientId", "");
        if (TextUtils.isEmpty(riskClientId)) {
            final IdGenerator generator = new IdGenerator();
            riskClientId = "" + generator.generate(AppContext2.getContext());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("riskClientId", riskClientId);
            editor.commit();
            return riskClientId;
        } else {
            return preferences.getString("riskClientId", "");
        }
    }

    /**
     * Accepts exactly eleven ASCII digits that start with 1, such as "13800000000"; blank input,
     * any non-digit such as a leading plus sign, or any other length is rejected. The regex [0-9]*
     * alone would also match an empty string, which the isEmpty check has already excluded.
     */
    public static final boolean isValidPhoneNumber(final String strPhone) {
        if (isEmpty(strPhone)) {
            return false;
        }

        if (!Pattern.compile("[0-9]*").matcher(strPhone).matches()) {
            return false;
        }

        if (strPhone.length() != 11) {
            return false;
        }

        if (!strPhone.startsWith("1")) {
            return false;
        }

        return true;
    }

    /**
     * Returns an empty string when AppContext.isValidIdCard accepts the value and a fixed
     * user-facing error text otherwise, so callers can test the result with isEmpty.
     */
    public static String getIdCardError(final String strIdCard) {
        if (AppContext.isValidIdCard(strIdCard)) {
            return "";
        } else {
            return "身份证输入有误";
        }
    }

    /**
     * Parses the last-card cache that saveBindCardList and saveBindCards write. Every key is read
     * with getString, so a single missing key, malformed JSON or a blank cache gives null; a
     * non-null result has all eleven fields filled.
     */
    public static CardInfo loadLastCardInfo(Context context) {
        CardInfo cardInfo = new CardInfo();
        String cardInfoStr = CacheManager.getLastCardCache(context);
        if (!isEmpty(cardInfoStr)) {
            try {
                JSONObject rootObject = new JSONObject(cardInfoStr);
                cardInfo.usrSysId = rootObject.getString("usrsysid");
                cardInfo.accountNo = rootObject.getString("accountNo");
                cardInfo.mobile = rootObject.getString("mobile");
                cardInfo.bankName = rootObject.getString("bankName");
                cardInfo.cardNum = rootObject.getString("cardNum");
                cardInfo.bankCode = rootObject.getString("bankCode");
                cardInfo.cardType = rootObject.getString("cardType");
                // This cache holds the encryptData form of the seed, and it is returned still
                // encrypted; decryptData is not applied here.
                cardInfo.seed = rootObject.getString("seed");
                cardInfo.savedTime = rootObject.getString("savedTime");
                cardInfo.obfuscatedId = rootObject.getString("obfuscatedId");
                cardInfo.paymentMedium = rootObject.getString("paymentMedium");
                return cardInfo;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Same parse as loadLastCardInfo but from the user-info cache that saveCardCache writes.
     * payChannel and requiredFactor are read only in pay mode "2" and default to "" when absent;
     * any parse failure falls through to null.
     */
    public static CardInfo loadBindCardInfo(Context context) {
        CardInfo cardInfo = new CardInfo();
        String cardInfoStr = CacheManager.getUserInfoCache(context);
        if (!isEmpty(cardInfoStr)) {
            try {
                JSONObject rootObject = new JSONObject(cardInfoStr);
                cardInfo.usrSysId = rootObject.getString("usrsysid");
                cardInfo.accountNo = rootObject.getString("accountNo");
                cardInfo.mobile = rootObject.getString("mobile");
                cardInfo.bankName = rootObject.getString("bankName");
                cardInfo.cardNum = rootObject.getString("cardNum");
                cardInfo.bankCode = rootObject.getString("bankCode");
                cardInfo.cardType = rootObject.getString("cardType");
                cardInfo.seed = rootObject.getString("seed");
                cardInfo.savedTime = rootObject.getString("savedTime");
                cardInfo.obfuscatedId = rootObject.getString("obfuscatedId");
                cardInfo.paymentMedium = rootObject.getString("paymentMedium");
                if (PayConfig.payMode.equals("2")) {
                    cardInfo.payChannel = rootObject.has("payChannel") ? rootObject.getString("payChannel") : "";
                    cardInfo.requiredFactor = rootObject.has("requiredFactor") ? rootObject.getString("requiredFactor") : "";
                }
                return cardInfo;
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Renders a CODE_128 bar code with ZXing into an ARGB bitmap sized to the returned matrix,
     * which the encoder may make wider than requested. The pixel array starts as all zeros, which
     * is fully transparent, and only set modules become opaque black. Any exception, including
     * encoder errors, gives null.
     */
    public static Bitmap createBarCode(String barcode, int width, int height) {
        BitMatrix result = null;
        try {
            result = new MultiFormatWriter().encode(barcode, BarcodeFormat.CODE_128, width, height);

            int w = result.getWidth();
            int h = result.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                // Row-major layout: module (x, y) sits at y * w + x, matching the stride w later
                // passed to setPixels.
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    if (result.get(x, y)) {
                        pixels[offset + x] = 0xff000000;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

            return bitmap;
        } catch (Exception iae) {
            return null;
        }
    }

    /**
     * Never returns null. When user info and a list are given, the two user ids are filled in and
     * the card fields are copied from the item whose index equals currentCardPos, provided that
     * item has a card number; "1" over three cards copies item 1. When nothing matches, only the
     * two user fields are set. A non-empty currentCardPos must be decimal integer text.
     */
    public static CardInfo buildCardInfo(Context context, LoginResult userInfo,
                                         ArrayList<CardItem> cardList, String currentCardPos) {
        CardInfo cardInfo = new CardInfo();
        if (userInfo != null && cardList != null) {
            cardInfo.usrSysId = userInfo.usrSysId;
            cardInfo.accountNo = userInfo.accountNo;

            int len = cardList.size();
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(cardList.get(i).cardNum)
                        && !TextUtils.isEmpty(currentCardPos)) {
                    // Parsed again for each item that has a card number; the same position is
                    // tested every time.
                    int position = Integer.valueOf(currentCardPos);
                    // Skips every item except the one at the requested index, so at most one item
                    // is copied.
                    if (!(len >= position) || position != i) {
                        continue;
                    }

                    cardInfo.bankName = cardList.get(i).bankName;
                    cardInfo.cardNum = cardList.get(i).cardNum;
                    cardInfo.cardType = cardList.get(i).cardType;
                    cardInfo.obfuscatedId = cardList.get(i).obfuscatedId;
                    cardInfo.paymentMedium = cardList.get(i).paymentMedium;
                    cardInfo.payChannel = cardList.get(i).payChannel;
                    cardInfo.requiredFactor = cardList.get(i).requiredFactor;
                    cardInfo.bankCode = cardList.get(i).bankCode;
                    break;
                }
            }
        }

        return cardInfo;
    }

    /**
     * Same selection rule as buildCardInfo, but it also copies the mobile number and seed and
     * leaves payChannel and requiredFactor unset.
     */
    public static CardInfo buildCardInfoFromList(Context context, LoginResult userInfo,
                                                 ArrayList<CardItem> bindCardList, String currentCardPos) {
        CardInfo cardInfo = new CardInfo();
        if (userInfo != null && bindCardList != null) {
            cardInfo.usrSysId = userInfo.usrSysId;
            cardInfo.accountNo = userInfo.accountNo;
            cardInfo.mobile = userInfo.mobile;

            int len = bindCardList.size();
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(bindCardList.get(i).cardNum)
                        && !TextUtils.isEmpty(currentCardPos)) {
                    int position = Integer.valueOf(currentCardPos);
                    if (!(len >= position) || position != i) {
                        continue;
                    }

                    cardInfo.bankName = bindCardList.get(i).bankName;// 银行名称
                    cardInfo.cardNum = bindCardList.get(i).cardNum;
                    cardInfo.cardType = bindCardList.get(i).cardType;// 卡类型
                    cardInfo.seed = bindCardList.get(i).seed;
                    cardInfo.bankCode = bindCardList.get(i).bankCode;// 银行代码
                    cardInfo.obfuscatedId = bindCardList.get(i).obfuscatedId;
                    cardInfo.paymentMedium = bindCardList.get(i).paymentMedium;// 支付介质
                    break;
                }
            }
        }
        return cardInfo;
    }

    /**
     * Reads the bind-card cache written by saveBindCardList or saveBindCards, turns each array
     * entry into a BindCard, and returns the list ordered debit first, then credit, then the
     * medium-9 card. The contains test skips parsing when the cache has no list; a JSON error
     * midway keeps the cards already added. Never returns null.
     */
    public static ArrayList<BindCard> getBindCardList(Context context) {
        String bindCardInfoStr = CacheManager.getBindCardCache(context);
        ArrayList<BindCard> bindCardList = new ArrayList<>();
        if (!TextUtils.isEmpty(bindCardInfoStr)
                && bindCardInfoStr.contains("bindCardList")) {
            try {
                JSONObject rootObject = new JSONObject(bindCardInfoStr);
                JSONArray cardListJson = rootObject.getJSONArray("bindCardList");

                int len = cardListJson.length();
                for (int i = 0; i < len; i++) {
                    BindCard temp = BindCard.fromJson(cardListJson.getJSONObject(i));
                    bindCardList.add(temp);
                }
            } catch (JSONException e) {
            }
        }

        // Position 0 selects debit before credit, and sortBindCards always passes displayPriority
        // 0, which moves the medium-9 card to the end.
        ArrayList<BindCard> sortedBindCardList = sortBindCards(bindCardList, 0);

        return sortedBindCardList;
    }

    /**
     * Returns the first card, in sorted order, whose payment medium is "7" and whose bank code
     * equals bankCode; a blank bankCode or no match gives null. equals is called on the argument,
     * so a card with a null bank code simply does not match.
     */
    public static BindCard findBindCardByBankCode(Context context, String bankCode) {
        if (!isEmpty(bankCode)) {
            ArrayList<BindCard> bindCardList = getBindCardList(context);
            if (bindCardList.size() > 0) {
                for (BindCard bindCard : bindCardList) {
                    if (bindCard.paymentMedium.equals("7") && bankCode.equals(bindCard.bankCode)) {
                        return bindCard;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Both couponNo and couponHexNo must be present in the cached JSON; otherwise, or when the
     * cache is blank, null is returned.
     */
    public static CouponInfo loadCouponInfo(Context context) {
        CouponInfo couponInfo = new CouponInfo();
        String couponInfoStr = CacheManager.getCouponCache(context);
        if (!isEmpty(couponInfoStr)) {
            try {
                JSONObject rootObject = new JSONObject(couponInfoStr);
                couponInfo.couponNo = rootObject.getString("couponNo");
                couponInfo.couponHexNo = rootObject.getString("couponHexNo");
                return couponInfo;
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Picks a drawable by substring search in the bank name, and the first key that matches wins,
     * so the order of the tests matters. Names that match no key, and null, get the default logo.
     */
    public static int getBankLogoResId(String bankName) {
        if (bankName == null) {
            return R.drawable.bank_logo_default;
        }

        int id = R.drawable.bank_logo_default;
        if (bankName.indexOf("北京") != -1) {
            id = R.drawable.bankimg_beijing;
        } else if (bankName.indexOf("东亚") != -1) {
            id = R.drawable.bankimg_dongya;
        } else if (bankName.indexOf("光大") != -1) {
            id = R.drawable.bankimg_guangda;
        } else if (bankName.indexOf("工商") != -1) {
            id = R.drawable.bankimg_gongshang;
        } else if (bankName.indexOf("恒丰") != -1) {
            id = R.drawable.bankimg_hengfeng;
        } else if (bankName.indexOf("花旗") != -1) {
            id = R.drawable.bankimg_huaqi;
        } else if (bankName.indexOf("华夏") != -1) {
            id = R.drawable.bankimg_huaxia;
        } else if (bankName.indexOf("建设") != -1) {
            id = R.drawable.bankimg_jianshe;
        } else if (bankName.indexOf("交通") != -1) {
            id = R.drawable.bankimg_jiaotong;
        } else if (bankName.indexOf("民生") != -1) {
            id = R.drawable.bankimg_minsheng;
        } else if (bankName.indexOf("农业发展") != -1) {
            id = R.drawable.bank_logo_default;
        } else if (bankName.indexOf("农业") != -1) {
            id = R.drawable.bankimg_nongye;
        } else if (bankName.indexOf("平安") != -1) {
            id = R.drawable.bankimg_pingan;
        } else if (bankName.indexOf("浦发") != -1
                || bankName.indexOf("浦东发展") != -1) {
            id = R.drawable.bankimg_shanghaipufa;
        } else if (bankName.indexOf("深圳发展") != -1) {
            id = R.drawable.bankimg_shenfa;
        } else if (bankName.indexOf("上海银行") != -1) {
            id = R.drawable.bankimg_shanghai;
        } else if (bankName.indexOf("兴业") != -1) {
            id = R.drawable.bankimg_xingye;
        } else if (bankName.indexOf("邮政") != -1
                || bankName.indexOf("邮储") != -1) {
            id = R.drawable.bankimg_youchu;
        } else if (bankName.indexOf("渣打") != -1) {
            id = R.drawable.bankimg_zhada;
        } else if (bankName.indexOf("中国银行") != -1) {
            id = R.drawable.bankimg_zhongguo;
        } else if (bankName.indexOf("招商") != -1) {
            id = R.drawable.bankimg_zhaoshang;
        } else if (bankName.indexOf("中信") != -1) {
            id = R.drawable.bankimg_zhongxin;
        } else if (bankName.indexOf("广东发展") != -1
                || bankName.indexOf("广发") != -1) {
            id = R.drawable.bankimg_guangfa;
        } else if (bankName.indexOf("东营") != -1) {
            id = R.drawable.bankimg_dongying;
        }

        return id;
    }

    /**
     * Applies buildCardInfo's selection rule and returns only that card's number, or "" when user
     * info or the list is null or no item matches.
     */
    public static String getSelectedCardNo(Context context, LoginResult userInfo,
                                           ArrayList<CardItem> cardList, String currentCardPos) {
        if (userInfo == null || cardList == null) {
            return "";
        }

        int len = cardList.size();
        for (int i = 0; i < len; i++) {
            if (!TextUtils.isEmpty(cardList.get(i).cardNum)
                    && !TextUtils.isEmpty(currentCardPos)) {
                int position = Integer.valueOf(currentCardPos);
                if (!(len >= position) || position != i) {
                    continue;
                }

                return cardList.get(i).cardNum;
            }
        }
        return "";
    }

    /**
     * Looks only at the first item: when its payment medium is "9" that item's availableQuota is
     * returned, otherwise "". An empty list also gives "".
     */
    public static String getQuickPayCardId(ArrayList<CardItem> mCardItems) {
        if (mCardItems.size() > 0) {
            CardItem cardItem = mCardItems.get(0);
            if (cardItem.paymentMedium.equals("9")) {
                return cardItem.availableQuota;
            }
        }
        return "";
    }

    /**
     * An empty list counts as unavailable. A single item of medium "9" is unavailable when its
     * quota is not above zero, so "0" or "-1" give true and "50" gives false. Any other single
     * item, or two or more items, gives false. The quota must be numeric text, since
     * isPositiveAmount parses it directly.
     */
    public static Boolean isQuickPayUnavailable(ArrayList<CardItem> mCardItems) {
        int len = mCardItems.size();
        if (len > 0) {
            if (len == 1) {
                CardItem cardItem = mCardItems.get(0);
                if (cardItem.paymentMedium.equals("9")) {
                    return !isPositiveAmount(cardItem.availableQuota);
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Turns the items flagged display "1" into BindCard objects, copying payChannel and
     * requiredFactor only in pay modes "2", "4" and "5", then orders them as getBindCardList does.
     */
    public static ArrayList<BindCard> buildBindCardList(Context context,
                                                        ArrayList<CardItem> cardList, String currentCardPos) {
        ArrayList<BindCard> bindCardList = new ArrayList<BindCard>();

        if (cardList != null) {
            int len = cardList.size();
            for (int i = 0; i < len; i++) {
                if (cardList.get(i).display.equals("1")) {
                    String bankName = cardList.get(i).bankName;

                    BindCard priorityCard = new BindCard();
                    priorityCard.bankName = bankName;
                    priorityCard.cardNum = cardList.get(i).cardNum;
                    priorityCard.cardType = cardList.get(i).cardType;
                    priorityCard.seed = cardList.get(i).seed;
                    priorityCard.bankCode = cardList.get(i).bankCode;
                    priorityCard.obfuscatedId = cardList.get(i).obfuscatedId;
                    priorityCard.paymentMedium = cardList.get(i).paymentMedium;
                    priorityCard.indexNum = cardList.get(i).indexNum;

                    if (PayConfig.payMode.equals("2")
                            || PayConfig.payMode.equals("5")
                            || PayConfig.payMode.equals("4")) {
                        priorityCard.bankCode = cardList.get(i).bankCode;
                        priorityCard.payChannel = cardList.get(i).payChannel;
                        priorityCard.requiredFactor = cardList.get(i).requiredFactor;
                    }

                    bindCardList.add(priorityCard);
                }
            }
        }

        // Sorting runs only for a non-empty list; sortBindCards itself returns a one-item list
        // untouched.
        if (bindCardList.size() > 0) {
            bindCardList = sortBindCards(bindCardList, 0); // 排序
        }

        return bindCardList;
    }

    /**
     * Returns true only when an active network exists and reports itself available; a missing
     * ConnectivityManager or no usable active network returns false and, when showDialog is set,
     * first offers the settings dialog. The service is looked up through the application context,
     * while the dialog is built on the given context.
     */
    public static boolean checkNetworkAvailable(Context context, boolean showDialog) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            if (showDialog) {
                showNoNetworkDialog(context);
            }
            return false;
        }

        NetworkInfo infos = manager.getActiveNetworkInfo();
        if (infos == null || !infos.isAvailable()) {
            if (showDialog) {
                showNoNetworkDialog(context);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Two-button prompt shifted 60 dp from its gravity position and cancelable with Back. The
     * confirm button opens system settings; the cancel callback is empty, so that button only
     * closes the dialog.
     */
    public static void showNoNetworkDialog(Context context) {
        showTwoButtonAlert(context,
                context.getResources().getString(R.string.ppplugin_no_network_prompt),
                context.getResources().getString(R.string.ppplugin_gotoset_network_prompt),
                context.getResources().getString(R.string.ppplugin_notdeal_network_prompt),
                Gravity.CENTER,
                60,
                true,
                new ActionCallback() {
                    @Override
                    public void handle() {
                        try {
                            Intent intent;
                            // Above API level 10 the generic settings screen is opened; older
                            // releases target the wireless settings activity by explicit
                            // component. Any exception from startActivity is swallowed.
                            if (android.os.Build.VERSION.SDK_INT > 10) {
                                intent = new Intent(
                                        android.provider.Settings.ACTION_SETTINGS);
                            } else {
                                intent = new Intent();
                                ComponentName component = new ComponentName(
                                        "com.android.settings",
                                        "com.android.settings.WirelessSettings");
                                intent.setComponent(component);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }, new ActionCallback() {
                    @Override
                    public void handle() {
                    }
                });
    }

    /**
     * Builds and shows a two-button dialog from the shared layout. Touching outside never closes
     * it; touchable only decides whether Back cancels it, and cancelling that way runs neither
     * callback. Each button dismisses first and then runs its callback if one was given, so either
     * callback may be null. Empty button texts keep the layout's default labels.
     */
    public static void showTwoButtonAlert(Context mContext,
                                          String strMsg,
                                          String strSureText,
                                          String strCancelText,
                                          int align,
                                          int vOffSet,
                                          boolean touchable,
                                          final ActionCallback callbackSure,
                                          final ActionCallback callbackCancel) {

        final Dialog dialog = new Dialog(mContext, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_buttons);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(touchable);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The dp offset is converted with dpToPx and negated before it becomes the window's y
        // position; onWindowAttributesChanged then applies the edited attributes. For example 60
        // dp at density 2.0 gives y = -120.
        lp.y = -dpToPx(mContext, vOffSet);
        dialog.onWindowAttributesChanged(lp);

        TextView msgTextView = dialog.findViewById(R.id.dialog_content_textview);
        msgTextView.setText(strMsg);
        msgTextView.setGravity(align);

        Button btnCancel = dialog.findViewById(R.id.btnDialogCancel);

        if (!TextUtils.isEmpty(strCancelText)) {
            btnCancel.setText(strCancelText);
        }

        btnCancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callbackCancel != null) {
                    callbackCancel.handle();
                }
            }
        });

        Button btnSure = dialog.findViewById(R.id.btnDialogOK);
        if (!TextUtils.isEmpty(strSureText)) {
            btnSure.setText(strSureText);
        }

        btnSure.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callbackSure != null) {
                    callbackSure.handle();
                }
            }
        });

        dialog.show();
    }

    /**
     * One-button form of showTwoButtonAlert with a float dp offset. The callback is run without a
     * null check, so callers must pass one, as showConfirmDialog does with a no-op.
     */
    public static void showOneButtonDialog(Context mContext,
                                           String strMsg,
                                           String strSureText,
                                           int align,
                                           float vOffset,
                                           boolean touchable,
                                           final ActionCallback callback) {

        final Dialog dialog = new Dialog(mContext, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_one_button);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(touchable);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -dpToPx(mContext, vOffset);
        dialog.onWindowAttributesChanged(lp);

        TextView msgTextView = dialog.findViewById(R.id.dialog_content_textview);
        msgTextView.setText(strMsg);
        msgTextView.setGravity(align);
        Button btnSure = dialog.findViewById(R.id.btnDialogOK);
        if (!TextUtils.isEmpty(strSureText)) {
            btnSure.setText(strSureText);
        }
        btnSure.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.handle();
            }
        });

        dialog.show();
    }

    /**
     * Like showOneButtonDialog with a title above the message; the same gravity is applied to both
     * texts and the callback is again required.
     */
    public static void showOneButtonTitleDialog(Context mContext,
                                                String strTitle,
                                                String strMsg,
                                                String strSureText,
                                                int align,
                                                float vOffset,
                                                boolean touchable,
                                                final ActionCallback callback) {

        final Dialog dialog = new Dialog(mContext, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_one_button_with_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(touchable);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -dpToPx(mContext, vOffset);
        dialog.onWindowAttributesChanged(lp);

        TextView titleTextView = dialog.findViewById(R.id.dialog_content_title);
        titleTextView.setText(strTitle);
        titleTextView.setGravity(align);

        TextView msgTextView = dialog.findViewById(R.id.dialog_content_textview);
        msgTextView.setText(strMsg);
        msgTextView.setGravity(align);

        Button btnSure = dialog.findViewById(R.id.btnDialogOK);
        if (!TextUtils.isEmpty(strSureText)) {
            btnSure.setText(strSureText);
        }
        btnSure.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.handle();
            }
        });

        dialog.show();
    }

    /**
     * Two-button dialog that also colours each button and returns the shown Dialog so the caller
     * can dismiss it later. The colours go straight to setTextColor, so they must be colour
     * values, not resource ids.
     */
    public static Dialog showTwoButtonDialog(Context mContext, String strMsg,
                                             String strSureText,
                                             String strCancelText,
                                             int colorSure,
                                             int colorCancel,
                                             int align,
                                             int vOffSet,
                                             boolean touchable,
                                             final ActionCallback callbackSure,
                                             final ActionCallback callbackCancel) {
        final Dialog dialog = new Dialog(mContext, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_buttons);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(touchable);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -dpToPx(mContext, vOffSet);
        dialog.onWindowAttributesChanged(lp);

        TextView msgTextView = dialog.findViewById(R.id.dialog_content_textview);
        msgTextView.setText(strMsg);
        msgTextView.setGravity(align);

        Button btnCancel = dialog.findViewById(R.id.btnDialogCancel);
        btnCancel.setTextColor(colorCancel);

        if (!TextUtils.isEmpty(strCancelText)) {
            btnCancel.setText(strCancelText);
        }

        btnCancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callbackCancel != null) {
                    callbackCancel.handle();
                }
            }
        });

        Button btnSure = dialog.findViewById(R.id.btnDialogOK);
        btnSure.setTextColor(colorSure);
        if (!TextUtils.isEmpty(strSureText)) {
            btnSure.setText(strSureText);
        }

        btnSure.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callbackSure != null) {
                    callbackSure.handle();
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Builds the same two-button dialog as showTwoButtonAlert and returns it without showing it.
     * Unlike that method, both callbacks are run without a null check, so each must be supplied.
     */
    public static Dialog showTwoButtonDialogSimple(Context mContext, String strMsg,
                                                   String strSureText,
                                                   String strCancelText,
                                                   int align,
                                                   int vOffSet,
                                                   boolean touchable,
                                                   final ActionCallback callbackSure,
                                                   final ActionCallback callbackCancel) {
        final Dialog dialog = new Dialog(mContext, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_buttons);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(touchable);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -dpToPx(mContext, vOffSet);
        dialog.onWindowAttributesChanged(lp);

        TextView msgTextView = dialog.findViewById(R.id.dialog_content_textview);
        msgTextView.setText(strMsg);
        msgTextView.setGravity(align);

        Button btnCancel = dialog.findViewById(R.id.btnDialogCancel);

        if (!TextUtils.isEmpty(strCancelText)) {
            btnCancel.setText(strCancelText);
        }

        btnCancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callbackCancel.handle();
            }
        });

        Button btnSure = dialog.findViewById(R.id.btnDialogOK);
        if (!TextUtils.isEmpty(strSureText)) {
            btnSure.setText(strSureText);
        }

        btnSure.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callbackSure.handle();
            }
        });

        // the caller decides when to show this dialog
        return dialog;
    }

    /**
     * Titled, coloured two-button dialog that takes plain click listeners instead of
     * ActionCallback; after the dialog is dismissed, each non-null listener receives the button
     * that was pressed. The shown dialog is returned.
     */
    public static Dialog showTwoButtonTitleDialog(Context mContext,
                                                  String strTitle,
                                                  String strMsg,
                                                  String strSureText,
                                                  String strCancelText,
                                                  int colorSure,
                                                  int colorCancel,
                                                  int align,
                                                  int vOffSet,
                                                  boolean touchable,
                                                  final View.OnClickListener listenerSure,
                                                  final View.OnClickListener listenerCancel) {
        final Dialog dialog = new Dialog(mContext, R.style.POSPassportDialog);
        dialog.setContentView(R.layout.dialog_contains_two_button_with_title);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(touchable);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -dpToPx(mContext, vOffSet);
        dialog.onWindowAttributesChanged(lp);

        ((TextView) dialog.findViewById(R.id.dialog_title_textview)).setText(strTitle);

        TextView msgTextView = dialog.findViewById(R.id.dialog_content_textview);
        msgTextView.setText(strMsg);
        msgTextView.setGravity(align);

        // Declared final so the click handler can hand this exact button to the caller's listener.
        final Button btnCancel = dialog.findViewById(R.id.btnDialogCancel);
        btnCancel.setTextColor(colorCancel);
        if (!TextUtils.isEmpty(strCancelText)) {
            btnCancel.setText(strCancelText);
        }

        btnCancel.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listenerCancel != null) {
                    listenerCancel.onClick(btnCancel);
                }
            }
        });

        final Button btnSure = dialog.findViewById(R.id.btnDialogOK);
        btnSure.setTextColor(colorSure);
        if (!TextUtils.isEmpty(strSureText)) {
            btnSure.setText(strSureText);
        }

        btnSure.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listenerSure != null) {
                    listenerSure.onClick(btnSure);
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Either signal is enough: the top-of-task check or the activity's static running flag.
     */
    public static boolean isDialogPayActivityRunning(Context context) {
        return isPayAppForeground(context, "com.chinaums.pppay.DialogPayActivity")
                || DialogPayActivity.running;
    }

    /**
     * For the NFC and display-view screens the static signal is inverted: the activity counts as
     * running while its paused flag is false.
     */
    public static boolean isNfcPayActivityRunning(Context context) {
        return isPayAppForeground(context, "com.chinaums.pppay.ActivityNFCPay")
                || !ActivityNFCPay.paused;
    }

    public static boolean isDisplayViewPayRunning(Context context) {
        return isPayAppForeground(context, "com.chinaums.pppay.DisplayViewPayActivity")
                || !DisplayViewPayActivity.paused;
    }

    /**
     * Asks ActivityManager for the single most recent task and tests its top activity by
     * substring: the package name must contain the plugin's package prefix and the class name must
     * contain activityName. On recent platform releases getRunningTasks reports only the caller's
     * own tasks.
     */
    public static boolean isPayAppForeground(Context context, String activityName) {
        boolean isOnTop = false;
        ActivityManager am = (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

        if (tasks.get(0).topActivity.getPackageName().contains("com.chinaums.pppay")
                && tasks.get(0).topActivity.getClassName().contains(activityName)) {
            isOnTop = true;
        }

        return isOnTop;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the file is opened through the application-wide context from
     * AppContext2, so no caller context is needed.
     */
    public static SharedPreferences getPreferences(String name) {
        return AppContext2.getContext().getSharedPreferences(name,
                0);
    }

    /**
     * Returns isLocationEnabled's answer; when that is false it also shows a titled choice dialog
     * whose confirm button opens location settings and whose cancel button runs the caller's
     * listener. The dialog does not block, so false means only that location is off at the moment
     * of the call.
     */
    public static boolean checkGpsEnabled(final Context context,
                                          final View.OnClickListener cancelCallback) {
        boolean gpsEn = PayUtils.isLocationEnabled(context);
        if (!gpsEn) {
            DialogUtil.showTitleChoiceDialog(
                    context,
                    context.getResources().getString(
                            R.string.location_GPS_disable_title),
                    context.getResources().getString(
                            R.string.location_GPS_disable_prompt),
                    Gravity.CENTER,
                    context.getResources().getString(R.string.cancel),
                    context.getResources().getString(
                            R.string.location_GPS_disable_confirmBt),
                    cancelCallback,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openLocationSettings(context);
                        }
                    });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Location counts as enabled only when the GPS or network provider is on and the
     * ALLOW_MOCK_LOCATION secure setting reads 0; while mock locations are allowed the answer is
     * false even with both providers on.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProviderEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProviderEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean mockLocationEnabled = Settings.Secure.getInt(
                context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        boolean locationServiceEnabled = gpsProviderEnabled || networkProviderEnabled;
        boolean locationEnabled = !mockLocationEnabled && locationServiceEnabled;

        return locationEnabled;
    }

    public static final void openLocationSettings(Context context) {
        Intent callGSPSettingIntent = new Intent(
                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(callGSPSettingIntent);
    }

    /**
     * True as soon as any item has display "1"; card type is never examined, so this matches
     * buildBindCardList's display filter.
     */
    public static boolean hasDebitCard(ArrayList<CardItem> cardList) {
        int len = cardList.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                String display = cardList.get(i).display;
                if (!isEmpty(display) && display.equals("1")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requires API level 19 or higher and a default NFC adapter; the SDK test comes first, so the
     * adapter is not queried on older releases.
     */
    public static Boolean isNfcSupported(Context context) {
        return getSdkVersion() >= 19
                && NfcAdapter.getDefaultAdapter(context) != null;
    }

    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Keeps the first three characters and everything from index 7, replacing the four between;
     * "13812345678" becomes "138****5678". The input needs at least seven characters.
     */
    public static String maskMobile(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * Reads one string field from the user-info cache. The substring test only skips parsing when
     * the name appears nowhere in the raw text; a missing key, malformed JSON or a blank cache all
     * give "".
     */
    public static String getCachedField(Context context, String fieldName) {
        String fieldValue = "";
        String data = CacheManager.getUserInfoCache(context);
        if (!isEmpty(data) && data.contains(fieldName)) {
            try {
                JSONObject rootObject = new JSONObject(data);
                fieldValue = rootObject.getString(fieldName);
            } catch (JSONException e) {
            }
        }
        return fieldValue;
    }

    public static void sendUserInfoUpdate(Context context) {
        // Broadcasts the fixed user-info update action with no extras, so receivers get no
        // payload.
        final Intent i = new Intent("com.chinaums.updateuserinfo");
        context.sendBroadcast(i);
    }

    /**
     * Reports a user cancel. In pay mode "2" the result goes to QuickPayService as a pay_result
     * bundle and the app exits through AppContext2; in every other mode a broadcast with error
     * code 1000 is sent and WelcomeActivity.notifyResult is called with the same code and text.
     */
    public static void cancelPayment(Context context) {
        if (PayConfig.payMode.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("resultStatus", "cancel");
            bundle.putString(
                    "resultInfo",
                    context.getResources().getString(
                            R.string.param_cancel));

            Intent mIntent = new Intent(context, QuickPayService.class);
            mIntent.putExtra("pay_result", bundle);
            context.startService(mIntent);

            AppContext2.getInstance().exit();
        } else {
            final Intent intent = new Intent(WelcomeActivity.PAY_RESULT_ACTION);
            intent.putExtra("errCode", "1000");
            intent.putExtra("errInfo", context.getResources()
                    .getString(R.string.pos_pay_status_1000));
            context.sendBroadcast(intent);

            WelcomeActivity.notifyResult
                    ("1000", context.getResources().getString(R.string.pos_pay_status_1000));
        }
    }

    /**
     * The left button has no listener and only closes the dialog, while the right button reports a
     * cancel by the same two routes as cancelPayment.
     */
    public static void showGiveUpPayDialog(final Context context, String message) {
        DialogUtil.showChoiceDialog(
                context,
                context.getResources().getString(R.string.ppplugin_if_giveup_app_prompt),
                Gravity.CENTER,
                context.getResources().getString(R.string.ppplugin_no_prompt),
                context.getResources().getString(R.string.ppplugin_yes_prompt),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PayConfig.payMode.equals("2")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("resultStatus", "cancel");
                            bundle.putString("resultInfo",
                                    context.getResources().getString(R.string.param_cancel));

                            Intent mIntent = new Intent(context, QuickPayService.class);
                            mIntent.putExtra("pay_result", bundle);
                            context.startService(mIntent);

                            AppContext2.getInstance().exit();
                            // Returns early so pay mode "2" never also sends the broadcast used by
                            // the other modes.
                            return;
                        }
                        final Intent intent = new Intent(WelcomeActivity.PAY_RESULT_ACTION);
                        intent.putExtra("errCode", "1000");
                        intent.putExtra("errInfo", context.getResources()
                                .getString(R.string.pos_pay_status_1000));
                        context.sendBroadcast(intent);

                        WelcomeActivity.notifyResult
                                ("1000", context.getResources().getString(R.string.pos_pay_status_1000));
                    }
                });
    }

    /**
     * Copies the account, status, profile and token fields of a login result onto the static
     * UserSession, which saveBindCardList, isAccountNoChanged, isBankCardMode, isStatusFlagZero
     * and isSupportedCardType read later. userInfo must be non-null.
     */
    public static void saveUserSession(LoginResult userInfo) {
        UserSession.accountNo = userInfo.accountNo;
        UserSession.realNameStatus = userInfo.realNameStatus;
        UserSession.bindCardStatus = userInfo.bindCardStatus;
        UserSession.riskLevel = userInfo.riskLevel;
        UserSession.nickName = userInfo.nickName;
        String avatar = userInfo.avatar;
        UserSession.birthday = userInfo.birthday;
        String idType = userInfo.idType;
        String idNo = userInfo.idNo;
        String email = userInfo.email;
        String address = userInfo.address;
        UserSession.userCardType = userInfo.userCardType;
        UserSession.mobile = userInfo.mobile;
        String userName = userInfo.userName;
        String realName = userInfo.realName;
        String province = userInfo.province;
        String city = userInfo.city;
        UserSession.gender = userInfo.gender;
        String lastLoginIp = userInfo.lastLoginIp;
        String lastLoginTime = userInfo.lastLoginTime;
        UserSession.usrSysId = userInfo.usrSysId;
        UserSession.token = userInfo.token;
        UserSession.statusFlag = userInfo.statusFlag;
        UserSession.cardMode = userInfo.cardMode;
    }

    /**
     * All three fields must be non-blank by isEmpty's trimming rule; no format checks are made.
     */
    public static boolean isCardInfoValid(PayCardInfo cardInfo) {
        return !isEmpty(cardInfo.cardNo) && !isEmpty(cardInfo.expDate) && !isEmpty(cardInfo.cvn2);
    }

    /**
     * Six order fields must be non-blank; merchant itself must be non-null because its id is read
     * directly.
     */
    public static boolean isOrderInfoValid(OrderInfo orderInfo) {
        return !isEmpty(orderInfo.merchant.merchantId) && !isEmpty(orderInfo.orderId)
                && !isEmpty(orderInfo.amount) && !isEmpty(orderInfo.orderTime) && !isEmpty(orderInfo.merchantUserId)
                && !isEmpty(orderInfo.sign);
    }

    /**
     * Applies the same six checks as isOrderInfoValid to a pay request.
     */
    public static boolean isPayInfoValid(PayRequest payInfo) {
        return !isEmpty(payInfo.merchant.merchantId) && !isEmpty(payInfo.orderId)
                && !isEmpty(payInfo.amount) && !isEmpty(payInfo.orderTime) && !isEmpty(payInfo.merchantUserId)
                && !isEmpty(payInfo.sign);
    }

    /**
     * Device, client and session ids must all be non-blank.
     */
    public static boolean isRiskInfoValid(RiskInfo riskInfo) {
        return !isEmpty(riskInfo.deviceId) && !isEmpty(riskInfo.clientId) && !isEmpty(riskInfo.sessionId);
    }

    public static boolean isLoginInfoValid(LoginInfo2 loginInfo) {
        return !isEmpty(loginInfo.userName) && !isEmpty(loginInfo.password) && !isEmpty(loginInfo.verifyCode);
    }

    /**
     * Parses with Double.parseDouble, so the text must be numeric: "0.01" is positive, while "0"
     * and "-5" are not.
     */
    public static boolean isPositiveAmount(String amount) {
        return Double.parseDouble(amount) > 0;
    }

    /**
     * Joins entries as key:value with a trailing semicolon, so a=1 and b=x give "a:1;b:x;". The
     * order follows the bundle's key set, and null values print as "null".
     */
    public static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder("");
        for (String key : bundle.keySet()) {
            sb.append(key).append(":").append(bundle.get(key)).append(";");
        }

        return sb.toString();
    }

    /**
     * Passes when the code is non-blank and its untrimmed length equals length; otherwise the
     * length-error toast is shown and false is returned. For length 6, "123456" passes and "12345"
     * fails.
     */
    public static Boolean checkSmsCodeLength(Context context, String smsCode, int length) {
        if (!isEmpty(smsCode) && length == smsCode.length()) {
            return true;
        }

        DialogUtil.showToast(context, R.string.ppplugin_smsverify_length_error);
        return false;
    }

    /**
     * Compares the cached expDate, read as a yyyyMMdd integer, with today's date in the same form;
     * both are eight-digit year-month-day numbers, so numeric order equals date order. An expiry
     * equal to today already counts as expired. A blank cache, a missing key or a non-numeric date
     * leaves the result false.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isCardExpired(Context context) {
        boolean isCardExpired = false;
        String userInfoStr = CacheManager.getUserInfoCache(context);
        // The pattern is applied in the device's default time zone; java.sql.Date serves here only
        // as a java.util.Date to format.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String currentDate = dateFormat.format(new Date(System
                .currentTimeMillis()));

        if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(userInfoStr)) {
            try {
                JSONObject rootObject = new JSONObject(userInfoStr);
                String cardExpDate = rootObject.getString("expDate");
                int currentTime = Integer.valueOf(currentDate);
                if (Integer.valueOf(cardExpDate) - currentTime <= 0) {
                    isCardExpired = true;
                }
            } catch (Exception e) {
                // The exception is logged only when debug output is enabled; either way the method
                // returns false.
                if (DebugConfig.enabled) {
                    Log.e("", "JSONException:" + e.getMessage());
                }
            }
        }

        return isCardExpired;
    }

    /**
     * Returns the last four characters, so "1234567890" gives "7890"; blank input gives "".
     */
    public static final String getCardNoTail(final String orgCardNo) {
        if (isEmpty(orgCardNo)) {
            return "";
        }
        return new StringBuffer().append(
                orgCardNo.substring(orgCardNo.length() - 4)).toString();
    }

    /**
     * Shows the message with a single confirm button, shifted 30 dp and cancelable with Back; the
     * no-op callback meets showOneButtonDialog's need for a non-null callback.
     */
    public static void showConfirmDialog(Context context, String message) {
        PayUtils.showOneButtonDialog(
                context,
                message,
                context.getResources()
                        .getString(R.string.confirm),
                Gravity.CENTER,
                30,
                true,
                new ActionCallback() {
                    @Override
                    public void handle() {
                        // do nothing
                    }
                });
    }

    /**
     * getSimOperator gives the SIM's MCC plus MNC code; three known codes (two of them for the
     * same operator) map to fixed display names, any other code is returned as it is, and null
     * gives "".
     */
    public static String getOperatorName(Context context) {
        String operator = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        String operatorName = "";
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002")) {
                operatorName = "中国移动";
            } else if (operator.equals("46001")) {
                operatorName = "中国联通";
            } else if (operator.equals("46003")) {
                operatorName = "中国电信";
            } else {
                operatorName = operator;
            }
        }

        return operatorName;
    }

    /**
     * Codes: 0 for no active network or a mobile link without APN info, 1 for Wi-Fi, 3 for a
     * mobile link whose APN is cmnet, and 2 for any other mobile APN. Other transport types stay
     * 0. getNetworkApn turns these codes into names.
     */
    public static int getNetworkType(Context context) {
        int nTphoneType = 0;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netType = manager.getActiveNetworkInfo();
        if (netType == null) {
            return nTphoneType;
        }
        int iNetwork = netType.getType();

        if (iNetwork == ConnectivityManager.TYPE_WIFI) {
            nTphoneType = 1;
        } else if (iNetwork == ConnectivityManager.TYPE_MOBILE) {
            String apn = netType.getExtraInfo();

            if (!TextUtils.isEmpty(apn)) {
                // Lower-cased, so "CMNET" and "cmnet" both give 3.
                apn = apn.toLowerCase();

                if (apn.equals("cmnet")) {
                    nTphoneType = 3;
                } else {
                    nTphoneType = 2;
                }
            }
        }

        return nTphoneType;
    }

    /**
     * Maps getNetworkType's code to a label; code 2 is reported as cmwap for every mobile APN
     * other than cmnet, and 0 becomes "".
     */
    public static String getNetworkApn(Context context) {
        int apn = getNetworkType(context);
        switch (apn) {
            case 1:
                return "wifi";
            case 2:
                return "cmwap";
            case 3:
                return "cmnet";
            default:
                return "";
        }
    }

    /**
     * Returns the SSID as WifiInfo reports it, which the platform wraps in double quotes when it
     * decodes as UTF-8; "" when no connection info exists.
     */
    public static String getWifiSsid(Context context) {
        String ssid = "";
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }
        return ssid;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceManufacturer() {
        return android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER;
    }

    /**
     * Concatenating onto "" turns a null ANDROID_ID into the text "null", so the result is never
     * null.
     */
    public static String getAndroidId(Context context) {
        String androidId = "";
        androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * Builds a repeatable UUID string from three device values: the ANDROID_ID hash forms the most
     * significant 64 bits, and the device id hash shifted left by 32, ORed with the SIM serial
     * hash, forms the least significant 64 bits. Each value is concatenated onto "", so a missing
     * one hashes as the text "null" instead of failing, and the same inputs always give the same
     * UUID.
     */
    public static String getDeviceUuid(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String tmDevice, tmSerial, androidId, deviceUuid;
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32)
                | tmSerial.hashCode()).toString();

        return deviceUuid;
    }

    /**
     * Reports a change whenever the cached or the session account number is blank, or the two
     * differ; only two equal non-blank values return false.
     */
    public static Boolean isAccountNoChanged(Context context) {
        String accountNoCached = getCachedField(context, "accountNo");
        String accountNoSession = UserSession.accountNo;

        if (PayUtils.isEmpty(accountNoCached) || PayUtils.isEmpty(accountNoSession)
                || !accountNoCached.equals(accountNoSession)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A blank subscriber id is replaced by fifteen zeros, the length of an IMSI, so a missing id
     * still yields a value of IMSI length.
     */
    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = telephonyManager.getSubscriberId();
        if (TextUtils.isEmpty(subscriberId)) {
            return "000000000000000";
        }
        return subscriberId;
    }

    /**
     * getDeviceId returns null when no device id is available, and getDeviceFingerprint then
     * concatenates it as the text "null".
     */
    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Since getImsi falls back to fixed zeros, without a SIM the hash input changes only with the
     * IMEI.
     */
    public static String getDeviceFingerprint(Context context) {
        return HashUtil.hash(getImei(context) + getImsi(context), 32, 0);
    }

    /**
     * Reads versionName of the calling package; if the package cannot be found the stack trace is
     * printed and "1.0.0" is returned. A package without a versionName gives null.
     */
    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            appVersionName = mPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersionName = "1.0.0";
        }
        return appVersionName;
    }

    /**
     * Formats the default display's width and height in pixels as "width,height", for example
     * "1080,1920".
     */
    public static String getScreenSize(Context context) {
        String screenSize = "";
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return screenSize = wm.getDefaultDisplay().getWidth() + ","
                + wm.getDefaultDisplay().getHeight();
    }

    /**
     * Collects model, OS name, getDeviceUuid, app version and OS release into a flat JSON object.
     * A JSONException is swallowed, so any keys put before the failure are still returned, and
     * org.json drops the umsPlugin key when the version name is null.
     */
    public static String getDeviceInfoJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("model", getDeviceModel());
            jsonObject.put("os", "Android");
            jsonObject.put("uuid", getDeviceUuid(context));
            jsonObject.put("umsPlugin", getAppVersionName(context));
            jsonObject.put("systemVersion", getOsVersion());
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    /**
     * Returns the logical density factor from the resources' display metrics, for example 2.0 on a
     * 320 dpi screen.
     */
    public static float getScreenDensity(Context context) {
        final DisplayMetrics metrics = new DisplayMetrics();
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Adds 0.5 before truncating, so positive results round to the nearest pixel: 25 dp at density
     * 1.5 is 37.5 + 0.5 = 38, and 60 dp at density 2.0 is 120.5, truncated to 120.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = getScreenDensity(context);
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A successful getPackageInfo lookup means installed; NameNotFoundException means not
     * installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Walks every installed package, fetched with signatures, and returns the first signature of
     * the package named packageName, or null when none matches.
     */
    public static Signature getAppSignature(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> apps = packageManager
                .getInstalledPackages(PackageManager.GET_SIGNATURES);
        Iterator<PackageInfo> iter = apps.iterator();
        while (iter.hasNext()) {
            PackageInfo packageInfo = iter.next();
            String appName = packageInfo.packageName;
            if (appName.equals(packageName)) {
                return packageInfo.signatures[0];
            }
        }
        return null;
    }

    /**
     * Compares the text form of the first signature of a fixed package with a hard-coded
     * certificate string; a missing package gives an empty string and so false. Only an exact text
     * match returns true.
     */
    public static Boolean isWalletAppSignatureValid(Context context) {
        Signature signature = getAppSignature(context, "com.paic.zhifu.wallet.activity");
        String signatureStr = signature == null ? "" : signature.toCharsString();
        return !isEmpty(signatureStr)
                && "308202e53082024ea0030201020204527b27df300d06092a864886f70d01010505003081b5310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931343032060355040a132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c746431343032060355040b132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c7464311430120603550403130b79716220796f757169616e3020170d3133313130373035343034375a180f33303133303331303035343034375a3081b5310b30090603550406130238363111300f060355040813085368616e676861693111300f060355040713085368616e6768616931343032060355040a132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c746431343032060355040b132b50696e6720416e2050617920496e74656c6c6967656e636520546563686e6f6c6f677920436f2e204c7464311430120603550403130b79716220796f757169616e30819f300d06092a864886f70d010101050003818d0030818902818100942ae73531e31f276175fa531c7efc4b0dcec0f8a6f6d8ab816beaaf51fe9613069179c1e6f7cb17c50b3a230e65e93f90257610997361db22abdfc6da8e5a68d3ca31bf3eebe0cd627b44853be4c87dc8f5594dee52c9eeb26da64d5ee2d0b425384fc5689b53224b6163b44d7b202fa8722c74f3881f1e39539298d8707b4b0203010001300d06092a864886f70d0101050500038181007aabcbe9342374e6c58c56e7762af6a9bfcf273223bdc2a9baefd342216b976255d314d0904b639ec975b21516d98c420bddcdd57d014f0dc66ec77b94a778a284b8c9fbf4a5acae1d63af4c4bd47f34f1e6c5b4c4238515ed31e93f599f2cde6cdcae36e2ab5b381c4bdbc23708579894da88398faf2740aef7005a8c41134d"
                .equals(signatureStr);
    }

    /**
     * Encodes the text as a square QR code of the requested size, with UTF-8 and no quiet-zone
     * margin, then paints set modules opaque black on a transparent background as createBarCode
     * does. A WriterException returns null; other exceptions from the encoder are not caught here.
     */
    public static Bitmap createQrCode(String str, int widthAndHeight) {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(str,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight,
                    hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[offset + x] = 0xff000000;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

    /**
     * Hides the soft keyboard for the focused view's window. When nothing has focus,
     * getCurrentFocus returns null, and the resulting exception is caught and printed, so the call
     * does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the string in the user-info cache that loadBindCardInfo, getCachedField and
     * isCardExpired read; a null or whitespace-only argument is written as "".
     */
    public static void saveCardCache(Context context, String cardInfo) {
        if (isEmpty(cardInfo)) {
            CacheManager.saveUserInfoCache(context.getApplicationContext(), "");
        } else {
            CacheManager.saveUserInfoCache(context.getApplicationContext(),
                    cardInfo);
        }
    }

    /**
     * True only when saveUserSession stored a cardMode of exactly "11"; a null mode gives false.
     */
    public static boolean isBankCardMode() {
        return "11".equals(UserSession.cardMode);
    }

    public static boolean isStatusFlagZero() {
        return "0".equals(UserSession.statusFlag);
    }

    /**
     * Passes position through as savingCardType with displayPriority 0, so a held-back medium-9
     * card goes last.
     */
    public static ArrayList<BindCard> sortBindCards(ArrayList<BindCard> cardList, int position) {
        return sortBindCardsByPriority(cardList, position, 0);
    }

    /**
     * Splits a list of two or more cards into medium-9 cards, debit cards (cardType "1", "c" or
     * "C") and the rest, treated as credit, and sorts the debit and credit groups with
     * BindCardComparator. savingCardType 1 puts credit before debit; any other value puts debit
     * first. With displayPriority 1 the medium-9 cards lead in input order, otherwise the medium-9
     * card goes last. Lists of zero or one card come back as the same object.
     */
    public static ArrayList<BindCard> sortBindCardsByPriority(ArrayList<BindCard> cardList, int savingCardType, int displayPriority) {
        ArrayList<BindCard> sortedTempCreditCards = new ArrayList<>();
        ArrayList<BindCard> sortedTempDebitCards = new ArrayList<>();
        ArrayList<BindCard> sortedTempFinalList = new ArrayList<>();

        if (cardList.size() > 1) {
            BindCard quickPayItem = null;

            for (BindCard bindCard : cardList) {
                // Checked before cardType, so a medium-9 card never lands in the debit or credit
                // group.
                if (bindCard.paymentMedium.equals("9")) {
                    if (displayPriority == 1) {
                        sortedTempFinalList.add(bindCard);
                    } else {
                        quickPayItem = bindCard;
                    }
                } else {
                    if (bindCard.cardType.equals("1")
                            || bindCard.cardType.equalsIgnoreCase("c")) {
                        sortedTempDebitCards.add(bindCard);
                    } else {
                        sortedTempCreditCards.add(bindCard);
                    }
                }
            }

            if (sortedTempDebitCards.size() > 0) {
                sortBindCardList(sortedTempDebitCards);
            }

            if (sortedTempCreditCards.size() > 0) {
                sortBindCardList(sortedTempCreditCards);
            }

            if (savingCardType == 1) {
                for (BindCard bindCard : sortedTempCreditCards) {
                    sortedTempFinalList.add(bindCard);
                }

                for (BindCard bindCard : sortedTempDebitCards) {
                    sortedTempFinalList.add(bindCard);
                }
            } else {
                for (BindCard bindCard : sortedTempDebitCards) {
                    sortedTempFinalList.add(bindCard);
                }

                for (BindCard bindCard : sortedTempCreditCards) {
                    sortedTempFinalList.add(bindCard);
                }
            }

            if (displayPriority != 1
                    && quickPayItem != null) {
                sortedTempFinalList.add(quickPayItem);
            }

            // A new list is returned; the input list keeps its order, although the returned list
            // holds the same card objects.
            return sortedTempFinalList;
        } else {
            return cardList;
        }
    }

    /**
     * Sorts in place with BindCardComparator and returns the same list.
     */
    public static ArrayList<BindCard> sortBindCardList(ArrayList<BindCard> cardList) {
        Comparator<Object> comparator = new BindCardComparator();
        Collections.sort(cardList, comparator);
        return cardList;
    }

    /**
     * Orders cards by numeric indexNum and falls back to numeric bankCode when the indexes are
     * equal. A card with a blank indexNum comes before one with an index, and two blank ones
     * compare equal. indexNum "2" against "10" gives 2 - 10 = -8, so "2" comes first, unlike text
     * order. The compared fields must be integer text.
     */
    public static class BindCardComparator implements Comparator<Object> {
        @Override
        public int compare(Object firstItem, Object secondItem) {
            BindCard firstCard = (BindCard) firstItem;
            BindCard secondCard = (BindCard) secondItem;

            String cardIndex1 = firstCard.indexNum;
            String cardIndex2 = secondCard.indexNum;

            if (isEmpty(cardIndex1) || isEmpty(cardIndex2)) {
                // Blank first: (blank, "3") returns -1, ("3", blank) returns 1, and (blank, blank)
                // returns 0.
                return isEmpty(cardIndex1) ? (isEmpty(cardIndex2) ? 0 : -1) : 1;
            }

            Integer paymentMedium1;
            Integer paymentMedium2;

            // equal indexes fall back to the bank code
            if (cardIndex1.equals(cardIndex2)) {
                paymentMedium1 = Integer.valueOf(firstCard.bankCode);
                paymentMedium2 = Integer.valueOf(secondCard.bankCode);
            } else {
                paymentMedium1 = Integer.valueOf(cardIndex1);
                paymentMedium2 = Integer.valueOf(cardIndex2);
            }

            // The difference supplies the sign the sort needs; bank codes 105 and 103 give 2, so
            // 103 is placed first.
            return paymentMedium1 - paymentMedium2;
        }
    }

    /**
     * Publishes the list to PayConfig.cardItems, then rebuilds two caches from the qualifying
     * cards with the account ids from UserSession: the bind-card list read by getBindCardList and
     * the last-used card read by loadLastCardInfo. An empty list leaves both caches as they were;
     * when no card qualifies the bind-card cache is written as "". A JSONException silently
     * abandons the rest, keeping any last-card write already made.
     */
    public static void saveBindCardList(Context context, ArrayList<CardItem> cardList, String currentCardPos) {
        PayConfig.cardItems = cardList;
        int len = cardList.size();
        if (len > 0) {
            try {
                String accountNo = UserSession.accountNo;
                String usrSysId = UserSession.usrSysId;
                JSONObject rootObject = new JSONObject();
                JSONArray cardArray = new JSONArray();

                for (int i = 0; i < len; i++) {
                    String cardType = cardList.get(i).cardType;
                    String cardNum = cardList.get(i).cardNum;
                    String bankName = cardList.get(i).bankName;
                    String expDate = cardList.get(i).expDate;
                    String seed = cardList.get(i).seed;
                    String obfuscatedId = cardList.get(i).obfuscatedId;
                    String paymentMedium = cardList.get(i).paymentMedium;
                    String indexNum = cardList.get(i).indexNum;

                    Boolean isQuickpay = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium);

                    Boolean isDebitCard = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(cardType) && !TextUtils.isEmpty(bankName)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium);

                    Boolean isFastPay = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(bankName)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium);

                    Boolean isUMSPay = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(bankName)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium);

                    if ((isQuickpay && paymentMedium.equals("9"))
                            || (isUMSPay && paymentMedium.equals("8"))
                            || (isFastPay && paymentMedium.equals("6"))
                            || isDebitCard) {
                        JSONObject card = new JSONObject();
                        card.put("cardType", cardType);
                        // Only the last four characters of the card number are cached.
                        card.put("cardNum", getCardNoTail(cardNum));
                        card.put("bankCode", cardList.get(i).bankCode);
                        card.put("bankName", bankName);
                        card.put("expDate", expDate);
                        card.put("seed", seed);
                        card.put("obfuscatedId", obfuscatedId);
                        card.put("paymentMedium", paymentMedium);
                        card.put("indexNum", indexNum);
                        cardArray.put(card);

                        // The last-card cache is written for the item at index currentCardPos, or
                        // for the only item when the list has one entry, and not at all for a
                        // blank position. The index counts items of the full list, not only
                        // qualifying ones: position "2" over five items writes item 2.
                        if (!TextUtils.isEmpty(currentCardPos)) {
                            int position = Integer.valueOf(currentCardPos);
                            if ((len >= position && position == i)
                                    || len == 1) {
                                // Copied through its text so that the extra fields and the
                                // encrypted seed stay out of the entry already placed in
                                // cardArray, which keeps the plain seed.
                                JSONObject lastCard = new JSONObject(card.toString());
                                lastCard.put("savedTime",
                                        String.valueOf(System.currentTimeMillis()));
                                // These keys, including the lower-case usrsysid, are all required
                                // by loadLastCardInfo; leaving one out makes that load return
                                // null.
                                lastCard.put("accountNo", UserSession.accountNo);
                                lastCard.put("usrsysid", UserSession.usrSysId);
                                lastCard.put("mobile",
                                        !TextUtils.isEmpty(UserSession.mobile) ? UserSession.mobile : "");
                                // The seed is replaced by its encryptData form; a failed
                                // encryption stores "".
                                lastCard.put("seed", encryptData(seed));
                                CacheManager.saveLastCardCache(context,
                                        lastCard.toString());
                            }
                        }
                    }
                }

                if (cardArray.length() > 0) {
                    rootObject.put("bindCardList", cardArray);
                    CacheManager.saveBindCardCache(context,
                            rootObject.toString());
                } else {
                    CacheManager.saveBindCardCache(context, "");
                }

            } catch (JSONException e) {
            }
        }
    }

    /**
     * Works like saveBindCardList but takes the account ids and mobile from the login result
     * instead of UserSession, admits a medium-9 card through the quick-pay route only with a
     * positive availableQuota, caches payChannel and requiredFactor in pay mode "2" and the
     * display flag in every mode, and after the bind-card cache also stores PayConfig's coupon
     * JSON and risk cache when present.
     */
    public static void saveBindCards(Context context, LoginResult userInfo, ArrayList<CardItem> cardList, String currentCardPos) {
        PayConfig.cardItems = cardList;
        int len = cardList.size();
        if (len > 0) {
            try {
                String accountNo = userInfo.accountNo;
                String usrSysId = userInfo.usrSysId;
                JSONObject rootObject = new JSONObject();
                JSONArray cardArray = new JSONArray();

                for (int i = 0; i < len; i++) {
                    String cardType = cardList.get(i).cardType;
                    String cardNum = cardList.get(i).cardNum;
                    String bankName = cardList.get(i).bankName;
                    String expDate = cardList.get(i).expDate;
                    String seed = cardList.get(i).seed;
                    String obfuscatedId = cardList.get(i).obfuscatedId;
                    String paymentMedium = cardList.get(i).paymentMedium;
                    String indexNum = cardList.get(i).indexNum;
                    String availableQuota = cardList.get(i).availableQuota;

                    // A null or unparseable quota stays 0, which fails the quota > 0 test below,
                    // so such a card qualifies only if isDebitCard admits it.
                    double quota = 0;
                    try {
                        quota = Double.valueOf(availableQuota);
                    } catch (Exception e) {
                    }

                    Boolean isQuickpay = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium)
                            && quota > 0;

                    Boolean isDebitCard = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(cardType) && !TextUtils.isEmpty(bankName)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium);

                    Boolean isFastPay = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(bankName)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium);

                    Boolean isUMSPay = !TextUtils.isEmpty(accountNo)
                            && !TextUtils.isEmpty(usrSysId) && !TextUtils.isEmpty(cardNum)
                            && !TextUtils.isEmpty(bankName)
                            && !TextUtils.isEmpty(expDate) && !TextUtils.isEmpty(seed)
                            && !TextUtils.isEmpty(obfuscatedId) && !TextUtils.isEmpty(paymentMedium);

                    if ((isQuickpay && paymentMedium.equals("9"))
                            || (isUMSPay && paymentMedium.equals("8"))
                            || (isFastPay && paymentMedium.equals("6"))
                            || isDebitCard) {
                        JSONObject card = new JSONObject();
                        card.put("cardType", cardType);
                        card.put("cardNum", getCardNoTail(cardNum));
                        card.put("bankCode", cardList.get(i).bankCode);
                        card.put("bankName", bankName);
                        card.put("expDate", expDate);
                        card.put("seed", seed);
                        card.put("obfuscatedId", obfuscatedId);
                        card.put("paymentMedium", paymentMedium);
                        card.put("indexNum", indexNum);

                        if (PayConfig.payMode.equals("2")) {
                            card.put("payChannel", cardList.get(i).payChannel);
                            card.put("requiredFactor", cardList.get(i).requiredFactor);
                        }

                        // Stored in every pay mode, unlike the two mode-"2" fields above.
                        card.put("display", cardList.get(i).display);
                        cardArray.put(card);

                        if (!TextUtils.isEmpty(currentCardPos)) {
                            int position = Integer.valueOf(currentCardPos);
                            if ((len >= position && position == i)
                                    || len == 1) {
                                JSONObject lastCard = new JSONObject(card.toString());
                                lastCard.put("savedTime",
                                        String.valueOf(System.currentTimeMillis()));
                                lastCard.put("accountNo", userInfo.accountNo);
                                lastCard.put("usrsysid", userInfo.usrSysId);
                                lastCard.put("mobile",
                                        !TextUtils.isEmpty(userInfo.mobile) ? userInfo.mobile
                                                : "");
                                lastCard.put("seed", encryptData(seed));
                                CacheManager.saveLastCardCache(context, lastCard.toString());
                            }
                        }
                    }
                }

                // An empty array leads to "" instead of an object with an empty list, so
                // getBindCardList's contains test skips it.
                if (cardArray.length() > 0) {
                    rootObject.put("bindCardList", cardArray);
                } else {
                    rootObject = null;
                }

                CacheManager.saveBindCardCache(context,
                        rootObject == null ? "" : rootObject.toString());

                // Coupon and risk caches are refreshed only on this path: a non-empty list and no
                // JSON error before this point.
                if (!TextUtils.isEmpty(PayConfig.couponJson)) {
                    CacheManager.saveCouponCache(context, PayConfig.couponJson);
                }

                if (PayConfig.riskCache != null) {
                    CacheManager.saveRiskCache(context, PayConfig.riskCache);
                }
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Encrypts the text's bytes with DesUtil under a fixed key built from a literal, both encoded
     * in CharsetConfig.charset, and returns the result Base64-encoded. Any failure, including null
     * input, returns "".
     */
    public static String encryptData(final String str) {
        String encryptedData = "";
        try {
            encryptedData = Base64Util.encode(
                    DesUtil.encrypt(
                            str.getBytes(CharsetConfig.charset),
                            "REPLACE_WITH_24_BYTE_KEY".getBytes(CharsetConfig.charset)));
        } catch (Exception e) {
        }
        return encryptedData;
    }

    /**
     * Reverses encryptData: Base64-decodes, decrypts with the same key, decodes the bytes in
     * CharsetConfig.charset and trims, which strips leading and trailing characters at or below
     * space, zero bytes included. Any failure returns "".
     */
    public static String decryptData(final String str) {
        String decryptedData = "";
        try {
            decryptedData = new String(
                    DesUtil.decrypt(
                            Base64Util.decode(str),
                            "REPLACE_WITH_24_BYTE_KEY".getBytes(CharsetConfig.charset)),
                    CharsetConfig.charset).trim();
        } catch (Exception e) {
        }
        return decryptedData;
    }

    /**
     * Shows a loading indicator with the special connection text, coloured according to
     * useSpecialMessage, then starts a NetworkChecker with the caller's handler and 60000L. The
     * loading indicator is not dismissed here.
     */
    public static void checkNetworkAndRetry(Context context, Handler handler) {
        String strSpecial = context.getResources().getString(
                R.string.connect_internet_special);

        if (useSpecialMessage) {
            DialogUtil.showLoading(context, strSpecial, false,
                    DialogUtil.colorPrimary);
        } else {
            DialogUtil.showLoading(context, strSpecial, false,
                    DialogUtil.colorSecondary);
        }

        NetworkChecker checker = new NetworkChecker(context, handler, 60000L);
        checker.check();
    }

    /**
     * True only for the user card types "03" and "11" that saveUserSession stored.
     */
    public static boolean isSupportedCardType() {
        return "03".equals(UserSession.userCardType)
                || "11".equals(UserSession.userCardType);
    }

    /**
     * inKeyguardRestrictedInputMode is true while the lock screen is showing.
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    public static String getLocalIpAddress(Context context) {
        String ipAddr = "";
        ConnectivityManager connManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return "0.0.0.0";
        }

        NetworkInfo infos = connManager.getActiveNetworkInfo();
        if (infos == null || !infos.isAvailable()) {
            return "0.0.0.0";
        }

        // Type 1 is ConnectivityManager.TYPE_WIFI.
        if (infos.getType() == 1) {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            int ipAddress = wifiInfo.getIpAddress();

            if (ipAddress != 0) {
                // WifiInfo keeps the first octet in the lowest byte, so the bytes are read from
                // low to high: 0x0101A8C0 becomes 192.168.1.1.
                ipAddr = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF)
                        + "." + ((ipAddress >> 16) & 0xFF) + "."
                        + (ipAddress >> 24 & 0xFF);
            }
        } else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface
                        .getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Later matches overwrite earlier ones, so the result is the last
                        // non-loopback address in enumeration order.
                        if (!inetAddress.isLoopbackAddress()) {
                            ipAddr = inetAddress.getHostAddress().toString();
                        }
                    }
                }
            } catch (Exception ex) {
                return "0.0.0.0";
            }
        }

        if (TextUtils.isEmpty(ipAddr)) {
            return "0.0.0.0";
        } else {
            return ipAddr;
        }
    }
}
