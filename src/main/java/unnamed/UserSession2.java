/*
 * Reads and writes the signed-in user's locally stored profile, IM login data and masked real-name
 * data as JSON strings in Prefs, under keys resolved through StringResolver. Each profile getter
 * re-reads and re-parses the stored profile through getUserInfo and falls back to 0, false or null
 * when nothing is stored. setTeenModeEnabled, setExp, setRealNameAuth, setCoin and
 * saveCoinDiamondExp load the profile, change fields and serialize it back. checkRealName chooses
 * between a cached real-name record, a remote identity query and a cleared result, and
 * buildRealName masks and stores what the query returns.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Access to the locally stored user session state.
 * 本地保存的用户会话状态的访问类。
 */
public class UserSession2 {

    /**
     * 保存 IM 登录信息。
     */
    public static void saveImInfo(final UserInfo4 userInfo) {
        // A null profile writes an empty string, and getImInfo treats an empty stored string as no
        // data.
        if (userInfo == null) {
            Prefs.putString(StringResolver.resolve(""), "");
            return;
        }
        // Only the IM id, IM token and agora_id are copied into the stored record.
        ImUserInfo imInfo = new ImUserInfo();
        imInfo.setNimId(userInfo.nimId);
        imInfo.setNimToken(userInfo.nimToken);
        imInfo.setAgora_id(userInfo.agora_id);
        final String s = JsonUtils.toJson(imInfo);
        Prefs.putString(StringResolver.resolve(""), s);
    }

    public static void saveUserInfo(final UserInfoBean userInfo) {
        final String s = JsonUtils.toJson(userInfo);
        Prefs.putString(StringResolver.resolve(""), s);
    }

    /** Keeps a profile the API returned (any of the profile's names) as the signed-in user's. */
    public static void setUserInfo(final UserInfoBean userInfo) {
        saveUserInfo(userInfo);
    }

    public static long getCoin() {
        final UserInfo4 userInfo = getUserInfo();
        // No stored profile yields 0 rather than throwing; the same fallback holds for diamond,
        // exp and gender below.
        if (userInfo == null) {
            return 0;
        } else {
            return userInfo.coin;
        }
    }

    /**
     * Alias of getCoin; getDiamondCount, getUserId, getHeadImgUrl, getHeadImageUrl and
     * getAccountId delegate the same way.
     */
    public static long getCoinCount() {
        return getCoin();
    }

    public static long getDiamondCount() {
        return getDiamond();
    }

    public static long getDiamond() {
        final UserInfo4 userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        } else {
            return userInfo.diamond;
        }
    }

    public static long getExp() {
        final UserInfo4 userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        } else {
            return userInfo.exp;
        }
    }

    public static int getGender() {
        final UserInfo4 userInfo = getUserInfo();
        if (userInfo == null) {
            return 0;
        } else {
            return userInfo.gender;
        }
    }

    public static String getUid() {
        final UserInfo4 userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        } else {
            return userInfo.uid;
        }
    }

    public static String getUserId() {
        return getUid();
    }

    public static String getNickname() {
        final UserInfo4 userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        } else {
            return userInfo.nickname;
        }
    }

    public static boolean isRealNameAuth() {
        final UserInfo4 userInfo = getUserInfo();
        // False both when no profile is stored and when the flag is unset.
        return userInfo != null && userInfo.isRealNameAuth;
    }

    public static boolean isTeenModeEnabled() {
        final UserInfo4 userInfo = getUserInfo();
        return userInfo != null && userInfo.teenModeEnabled;
    }

    public static boolean isTeenTime() {
        // Teen mode restricted hours: 22:00 - 05:59
        if (!isTeenModeEnabled()) {
            return false;
        }
        // The current time is formatted with a pattern resolved from StringResolver, and the whole
        // result must parse as an integer hour; for example 23 or 3 give true, while 6 gives
        // false.
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringResolver.resolve(""));
        String dateStr = dateFormat.format(date);

        try {
            int hour = Integer.parseInt(dateStr);
            return hour >= 22 || hour <= 5;
        } catch (NumberFormatException e) {
            final String message = StringResolver.resolve("") + Log.getStackTraceString(e);
            ExtensionLogger.log(message);
            return false;
        }
    }

    public static ImUserInfo getImInfo() {
        String string = Prefs.getString(StringResolver.resolve(""), "");
        // An empty or missing stored string returns null before any parsing.
        if (TextChecker.isEmpty(string)) {
            return null;
        }
        ImUserInfo imUserInfo = JsonUtils.fromJson(string, ImUserInfo.class);
        return imUserInfo;
    }

    public static UserInfo4 getUserInfo() {
        // Each call parses the stored JSON afresh, so nothing is cached between calls.
        String string = Prefs.getString(StringResolver.resolve(""), "");
        if (TextChecker.isEmpty(string)) {
            return null;
        }
        UserInfo4 userInfo = JsonUtils.fromJson(string, UserInfo4.class);
        return userInfo;
    }

    public static String getHeadimgurl() {
        final UserInfo4 userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        } else {
            return userInfo.headimgurl;
        }
    }

    public static String getHeadImgUrl() {
        return getHeadimgurl();
    }

    public static String getHeadImageUrl() {
        return getHeadimgurl();
    }

    // 设置青少年模式
    public static void setTeenModeEnabled(boolean enabled) {
        // Assumes a stored profile exists, as getUserInfo returns null when the stored string is
        // empty; setExp, setRealNameAuth, saveCoinDiamondExp and setCoin make the same assumption.
        UserInfo4 userInfo = getUserInfo();
        userInfo.teenModeEnabled = enabled;
        final String s = JsonUtils.toJson(userInfo);
        Prefs.putString(StringResolver.resolve(""), s);
    }

    public static String getAgoraId() {
        final UserInfo4 userInfo = getUserInfo();
        if (userInfo == null) {
            return null;
        } else {
            return userInfo.agora_id;
        }
    }

    public static String getAccountId() {
        return getAgoraId();
    }

    public static void setExp(int exp) {
        final UserInfo4 userInfo = getUserInfo();
        userInfo.exp = exp;
        final String s = JsonUtils.toJson(userInfo);
        Prefs.putString(StringResolver.resolve(""), s);
    }

    public static void setRealNameAuth(boolean isRealNameAuth) {
        final UserInfo4 userInfo = getUserInfo();
        userInfo.isRealNameAuth = isRealNameAuth;
        final String s = JsonUtils.toJson(userInfo);
        Prefs.putString(StringResolver.resolve(""), s);
    }

    public interface RealNameCallback {
        void onResult(RealNameInfo realNameInfo);
    }

    public static void checkRealName(final AppManager.TokenRefreshListener tokenRefreshListener, final RealNameCallback callback) {
        // A previously saved masked record is read first; an empty string leaves realNameInfo
        // null.
        String string = Prefs.getString(StringResolver.resolve(""), "");
        RealNameInfo realNameInfo = null;
        if (!TextUtils.isEmpty(string)) {
            realNameInfo = JsonUtils.fromJson(string, RealNameInfo.class);
        }
        final UserInfo4 userInfo = getUserInfo();
        // With no cached record but a profile flagged as authenticated, the identity is fetched
        // remotely; the callback then gets a freshly masked record, or null after the stored
        // record is cleared when the response is not real-name.
        if (realNameInfo == null && userInfo != null && userInfo.isRealNameAuth) {
            // 查询实名信息
            final String log = StringResolver.resolve("");
            ExtensionLogger.log(log);
            AppManager.getSessionStore().queryIdentityInfo(tokenRefreshListener, true, userInfo.uid, new ResultHandler<UserIdentityInfo>() {
                @Override
                public void onSuccess(UserIdentityInfo response) {
                    if (response.is_real_name) {
                        RealNameInfo realNameInfo = convertRealName(response);
                        if (callback != null) {
                            callback.onResult(realNameInfo);
                        }
                    } else {
                        RealNameInfo realNameInfo = convertRealName((UserIdentityInfo) null);
                        if (callback != null) {
                            callback.onResult(realNameInfo);
                        }
                    }
                }

                @Override
                public void onError(int code, int httpStatus, String msg) {
                    // On a failed query the message is shown as a toast and the callback receives
                    // null.
                    ToastUtils.show(msg);
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            });
        } else if (userInfo != null && !userInfo.isRealNameAuth) {
            // A profile not flagged as authenticated clears any stored record before reporting
            // null.
            convertRealName((UserIdentityInfo) null);
            if (callback != null) {
                callback.onResult(null);
            }
        } else {
            // Otherwise the cached record is passed on unchanged; it is null when nothing is
            // cached and no profile exists.
            if (callback != null) {
                callback.onResult(realNameInfo);
            }
        }
    }

    public static void saveCoinDiamondExp(int coin, int diamond, long exp) {
        final UserInfo4 userInfo = getUserInfo();
        userInfo.coin = coin;
        userInfo.diamond = diamond;
        userInfo.exp = exp;
        String s = JsonUtils.toJson(userInfo);
        Prefs.putString(StringResolver.resolve(""), s);
    }

    public static void setCoin(int coin) {
        final UserInfo4 userInfo = getUserInfo();
        userInfo.coin = coin;
        String s = JsonUtils.toJson(userInfo);
        Prefs.putString(StringResolver.resolve(""), s);
    }

    public static RealNameInfo convertRealName(UserIdentityInfo response) {
        // A null response clears the stored record by writing an empty string and returns null.
        if (response == null) {
            Prefs.putString(StringResolver.resolve(""), "");
            return null;
        } else {
            String realName = response.real_name;
            String idCardNo = response.id_card;
            return buildRealName(realName, idCardNo);
        }
    }

    public static RealNameInfo buildRealName(String realName, String idCardNo) {
        // 名字隐私处理
        int length = realName.length();
        StringBuilder sb = new StringBuilder(realName.substring(0, 1));
        // Every character after the first is replaced by one resolved mask string, so a
        // three-character name keeps its first character followed by two masks.
        for (int i = 1; i < length; i++) {
            sb.append(StringResolver.resolve(""));
        }
        String firstName = sb.toString();

        // The id keeps its first two and last two characters around one mask; an 18-character id
        // therefore shows 2 characters, the mask, then 2 characters.
        StringBuilder idCard = new StringBuilder(idCardNo.substring(0, 2));
        idCard.append(StringResolver.resolve(""));
        idCard.append(idCardNo.substring(idCardNo.length() - 2));
        String idCardNo1 = idCard.toString();
        // Only the masked name and id reach the log and the stored JSON.
        final String log = StringResolver.resolve("") + firstName + StringResolver.resolve("") + idCardNo1;
        ExtensionLogger.log(log);
        RealNameInfo realNameInfo = new RealNameInfo();
        realNameInfo.realName = firstName;
        realNameInfo.idCard = idCardNo1;
        Prefs.putString(StringResolver.resolve(""), JsonUtils.toJson(realNameInfo));
        return realNameInfo;
    }
}
