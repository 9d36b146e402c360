package unnamed;

/** Another name for the signed-in user's session, {@link UserSession2}. */
public class UserSession extends UserSession2 {
    public static void saveUserInfo(final UserProfile userInfo) {
        setUserInfo(userInfo);
    }

    // The payment SDK's signed-in account (PayUtils.saveUserSession).
    public static String accountNo;
    public static String realNameStatus;
    public static String bindCardStatus;
    public static String riskLevel;
    public static String nickName;
    public static String birthday;
    public static String userCardType;
    public static String mobile;
    public static String gender;
    public static String usrSysId;
    public static String token;
    public static String statusFlag;
    public static String cardMode;
}
