/*
 * Client calls for the account endpoints: login by several routes, registration, password changes,
 * identity checks, account lookups and profile edits. Each call builds a parameter map and posts
 * it through the inherited postEncryptedRequest or postForResult, then answers through a
 * ResultHandler. In the hand-written calls, a TokenRefreshListener with refresh enabled gets
 * onTokenRefreshed before sending and onRefreshFailed when the outcome arrives. If the listener
 * then reports isActive(), the callback is skipped. Successful answers write session, user, IM or
 * account data into UserSession2 or AccountStore before the callback sees them. The profile calls
 * at the end pass an AnswerReader lambda to postForResult, which turns the response into the
 * callback's value.
 */
package unnamed;

import android.text.TextUtils;

import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户相关网络接口：登录/注册/账号资料相关
 */
public class UserApi extends AppManager {

    /**
     * 快速登录
     */
    public void quickLogin(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String token, String mobtechId, String deviceid, String osinfo, final ResultHandler<UserInfo4> callback) {
        // The listener is notified before anything is sent. The onRefreshFailed calls in both
        // handler branches match this call, so a caller that gets the first notice also gets the
        // second on failure or answer alike. A null listener or a false enableRefresh skips both.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        // A fresh map is made per call and handed to postEncryptedRequest. Its keys come from
        // Strings.get, so a key must match what the endpoint expects.
        HashMap<String, Object> params = new HashMap<>();
        // The app key is read from string resources at call time through the App singleton, so
        // App.getInstance() must already be set up when a login is started.
        params.put(Strings.get(""), App.getInstance().getString(R.string.mobtech_app_key));
        params.put(Strings.get(""), uid);
        params.put(Strings.get(""), token);
        params.put(Strings.get(""), mobtechId);
        params.put(Strings.get(""), deviceid);
        params.put(Strings.get(""), osinfo);
        // The answer is parsed as UserResponse. The anonymous handler keeps listener,
        // enableRefresh and callback, which is why they are final. The handler methods run after
        // quickLogin has returned.
        postEncryptedRequest(ApiPaths.QUICK_LOGIN, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                // The same guard as before sending. On a transport failure the listener still gets
                // its closing notice before the callback is considered.
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                // While the listener reports active, the outcome is dropped: neither dispatchError
                // nor dispatchSuccess is called. With a null listener this check never returns
                // early.
                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    // With no server answer there are no codes to read, so both codes are -1 and
                    // the text is the exception's localized message.
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                // onRefreshFailed is called here on every answer, successful or not, so the
                // listener sees the same closing call whatever the server said.
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                // The same active check as in onFailure. Saving the session below also depends on
                // it, so while the listener is active nothing is stored from this answer.
                if (null != listener && listener.isActive()) {
                    return;
                }

                // All local saving sits inside this null check. A caller that passes a null
                // callback gets no session or user data saved, even on success.
                if (null != callback) {
                    // Both the transport flag and the response's own success check must pass. A
                    // response that arrived but reports failure goes to the error branch with its
                    // own codes.
                    if (isSuccess && BaseResponse.success(result)) {
                        // The session token and expiry are stored first, then user and IM info.
                        // Code that runs inside dispatchSuccess can therefore already read the new
                        // session.
                        saveSession(result.data.sessionToken, result.data.sessionExp);
                        UserSession2.saveUserInfo(result.data);
                        UserSession2.saveImInfo(result.data);
                        // A small analytics map with one fixed entry is sent as an event. This
                        // happens only on a successful login, and before the callback.
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Strings.get(""), Strings.get(""));
                        EventTracker.getInstance().onEvent(Strings.get(""), map);
                        // The callback gets the same data object that was just saved to
                        // UserSession2.
                        callback.dispatchSuccess(result.data);
                    } else {
                        // This branch covers both isSuccess false and a server-side failure. Codes
                        // and message are read from the result through the BaseResponse helpers.
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 第三方登录
     */
    public void wxLogin(final TokenRefreshListener listener, final boolean enableRefresh, String unionid, final ResultHandler<UserInfo4> callback) {
        // Same opening notice as quickLogin. The rest of this call differs only in its parameters
        // and path.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // The unionid is sent together with an app id read from string resources.
        params.put(Strings.get(""), unionid);
        params.put(Strings.get(""), App.getInstance().getString(R.string.wx_appid));
        postEncryptedRequest(ApiPaths.WX_LOGIN, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                // While the listener is active, a failed third-party login is reported to nobody.
                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // As with quickLogin, session, user info and IM info are all stored before
                        // the event and the callback.
                        saveSession(result.data.sessionToken, result.data.sessionExp);
                        UserSession2.saveUserInfo(result.data);
                        UserSession2.saveImInfo(result.data);
                        HashMap<String, String> map = new HashMap<>();
                        map.put(Strings.get(""), Strings.get(""));
                        EventTracker.getInstance().onEvent(Strings.get(""), map);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    public void requestSmsCode(final TokenRefreshListener listener, final boolean enableRefresh, String type, final ResultHandler<BaseResponse> callback) {
        // The code request follows the same listener protocol even though nothing is stored from
        // its answer.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // Only the type string is sent. What it selects is decided by the server.
        params.put(Strings.get(""), type);
        postEncryptedRequest(ApiPaths.REQUEST_SMS_CODE, params, new ApiRequest.ResponseHandler<BaseResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, BaseResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // The whole response object is passed on, since there is no data field of
                        // interest.
                        callback.dispatchSuccess(result);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 账号登录
     */
    public void passwordLogin(final TokenRefreshListener listener, final boolean enableRefresh, String password_login_account, String password_login_password, final ResultHandler<UserInfo4> callback) {
        // Password login uses the same opening notice and the same early-return rules as the other
        // logins.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // Account and password go into the map as given. The only step between here and the
        // network is postEncryptedRequest.
        params.put(Strings.get(""), password_login_account);
        params.put(Strings.get(""), password_login_password);
        postEncryptedRequest(ApiPaths.PASSWORD_LOGIN, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // Unlike quickLogin, only user info is saved here. No session token,
                        // expiry or IM info is written, and no event is sent, so any earlier
                        // session values stay as they were.
                        UserSession2.saveUserInfo(result.data);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 注册接口
     */
    public void registerAccount(final TokenRefreshListener listener, final boolean enableRefresh, String name, String pwd, final ResultHandler<UserInfo4> callback) {
        // Registration shares the listener protocol of the login calls.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // Name and password are posted in the order given. Which key each gets is fixed by the two
        // Strings.get calls.
        params.put(Strings.get(""), name);
        params.put(Strings.get(""), pwd);
        postEncryptedRequest(ApiPaths.REGISTER_ACCOUNT, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // A successful registration stores the returned user the same way password
                        // login does, without a session.
                        UserSession2.saveUserInfo(result.data);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 重置密码
     */
    public void resetPassword(final TokenRefreshListener listener, final boolean enableRefresh, String password_login_password, String ver_code, final ResultHandler<UserInfo4> callback) {
        // Password reset sends the new password with a verification code.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.get(""), password_login_password);
        params.put(Strings.get(""), ver_code);
        postEncryptedRequest(ApiPaths.RESET_PASSWORD, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // The reset answer carries a user, which replaces the cached one in
                        // UserSession2.
                        UserSession2.saveUserInfo(result.data);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 获取账号列表
     */
    public void fetchUsersByUid(final TokenRefreshListener listener, final boolean enableRefresh, List<String> uidList, final ResultHandler<List<UserInfo3>> callback) {
        // The account lookup follows the same opening notice.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // The list is put in the map as one value, so the whole uid list goes out under a single
        // key.
        params.put(Strings.get(""), uidList);
        // Parsed as AccountListResponse, whose data is a list of UserInfo3.
        postEncryptedRequest(ApiPaths.ACCOUNT_LIST, params, new ApiRequest.ResponseHandler<AccountListResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, AccountListResponse result) {
                // Returned accounts are cached in AccountStore before the listener and callback
                // checks. They are stored even when the callback is skipped or null. A null list
                // is skipped, and each entry is saved one by one.
                if (isSuccess && BaseResponse.success(result)) {
                    List<UserInfo3> list = result.data;
                    if (null != list) {
                        for (UserInfo3 uinfo : list) {
                            AccountStore.saveAccount(uinfo);
                        }
                    }
                }

                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // result.data goes to the callback as it is and may be null.
                        // queryLocations is different: it replaces a null list with an empty one.
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 修改密码
     */
    public void changePassword(final TokenRefreshListener listener, final boolean enableRefresh, String pwd_old, String pwd, final ResultHandler<UserInfo4> callback) {
        // Changing the password uses the same listener protocol.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // The old and new passwords are both sent. The server decides whether the old one matches.
        params.put(Strings.get(""), pwd_old);
        params.put(Strings.get(""), pwd);
        postEncryptedRequest(ApiPaths.CHANGE_PASSWORD, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // The user returned after the change replaces the cached user info.
                        UserSession2.saveUserInfo(result.data);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 第三方绑定
     */
    public void bindThirdParty(final TokenRefreshListener listener, final boolean enableRefresh, String type, String unionid, String pwd, final ResultHandler<UserInfo4> callback) {
        // Binding a third-party account follows the same opening notice.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // Type, unionid and password are all sent in one request.
        params.put(Strings.get(""), type);
        params.put(Strings.get(""), unionid);
        params.put(Strings.get(""), pwd);
        postEncryptedRequest(ApiPaths.BIND_THIRD_PARTY, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // A successful bind stores the updated user.
                        UserSession2.saveUserInfo(result.data);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 短信登录
     */
    public void loginBySms(final TokenRefreshListener listener, final boolean enableRefresh, String type, String account, String code, final ResultHandler<UserInfo4> callback) {
        // SMS login uses the same listener protocol as the other logins.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        type.equals(Strings.get(""));
        // As in quickLogin, the app key from resources is sent along with account, code and type.
        params.put(Strings.get(""), App.getInstance().getString(R.string.mobtech_app_key));
        params.put(Strings.get(""), account);
        params.put(Strings.get(""), code);
        params.put(Strings.get(""), type);
        postEncryptedRequest(ApiPaths.SMS_LOGIN, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                // While the listener is active, even a successful SMS login stores nothing and
                // calls nothing back.
                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // A successful SMS login stores session, user and IM info in the same
                        // order as quickLogin, so the session is in place first.
                        saveSession(result.data.sessionToken, result.data.sessionExp);
                        UserSession2.saveUserInfo(result.data);
                        UserSession2.saveImInfo(result.data);

                        HashMap<String, String> map = new HashMap<>();
                        map.put(Strings.get(""), Strings.get(""));
                        // The same one-entry analytics event as the other session-creating logins,
                        // sent before the callback.
                        EventTracker.getInstance().onEvent(Strings.get(""), map);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 保存账户信息
     */
    public void saveCredentials(final TokenRefreshListener listener, final boolean enableRefresh, final String enc_user_name, final String gesturePassword, final ResultHandler<UserInfo4> callback) {
        // Saving credentials follows the same opening notice.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // The two values are sent as given. Their comparison below decides whether the session
        // copy is also updated.
        params.put(Strings.get(""), enc_user_name);
        params.put(Strings.get(""), gesturePassword);
        postEncryptedRequest(ApiPaths.SAVE_CREDENTIALS, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (isSuccess && BaseResponse.success(result)) {
                    // The returned user goes to AccountStore before the listener and callback
                    // checks. That store is written on every successful answer, even when the
                    // callback is skipped.
                    AccountStore.saveUser(result.data);
                }
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                // Past this point only the UserSession2 update and the callback remain. Both are
                // skipped while the listener is active.
                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // 两个参数相同时才更新本地用户信息
                        if (TextUtils.equals(enc_user_name, gesturePassword)) {
                            UserSession2.saveUserInfo(result.data);
                        }
                        // The callback always gets result.data on success, whether or not
                        // UserSession2 was updated.
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * Sends identity fields and an age. The caller's listener gets the same notices as in the
     * other calls.
     */
    public void submitVerification(final TokenRefreshListener listener, final boolean enableRefresh, String id_name, String id_no, int age, String region_id, final ResultHandler<UserInfo4> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.get(""), id_name);
        params.put(Strings.get(""), id_no);
        // age is an int and is boxed into the Object-valued map. The other values are strings.
        params.put(Strings.get(""), age);
        params.put(Strings.get(""), region_id);
        // The answer is a full UserResponse, and its user replaces the cached one on success.
        postEncryptedRequest(ApiPaths.SUBMIT_VERIFICATION, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // Verification stores the returned user in the same way as the password
                        // and profile calls.
                        UserSession2.saveUserInfo(result.data);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * Posts one pid and a list of tags to the tags path. The tags list is sent as a single map
     * value.
     */
    public void updatePhotoWall(final TokenRefreshListener listener, final boolean enableRefresh, String pid, List<String> tags, final ResultHandler<UserInfo4> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.get(""), pid);
        // The list is put as it was passed, so changing it before the request is serialized could
        // change what is sent.
        params.put(Strings.get(""), tags);
        postEncryptedRequest(ApiPaths.USER_TAGS, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // On success the returned user replaces the cached one.
                        UserSession2.saveUserInfo(result.data);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 获取当前实名制状态
     */
    public void queryIdentityInfo(final TokenRefreshListener refreshTokenListener, final boolean enableTokenRefresh, String uid, final ResultHandler<UserIdentityInfo> callback) {
        // The same protocol as above, with the parameters under longer names.
        if (null != refreshTokenListener && enableTokenRefresh) {
            refreshTokenListener.onTokenRefreshed(Strings.get(""));
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.get(""), uid);
        // Parsed as RealNameResponse, whose data is a UserIdentityInfo.
        postEncryptedRequest(ApiPaths.REAL_NAME_STATUS, params, new ApiRequest.ResponseHandler<RealNameResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != refreshTokenListener && enableTokenRefresh) {
                    refreshTokenListener.onRefreshFailed();
                }
                if (null != refreshTokenListener && refreshTokenListener.isActive()) {
                    return;
                }
                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, RealNameResponse response) {
                if (null != refreshTokenListener && enableTokenRefresh) {
                    refreshTokenListener.onRefreshFailed();
                }
                if (null != refreshTokenListener && refreshTokenListener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(response)) {
                        // The is_real_name flag from the answer is copied into UserSession2 before
                        // the callback. Later reads of the session flag then match what the server
                        // said.
                        UserSession2.setRealNameAuth(response.data.is_real_name);
                        callback.dispatchSuccess(response.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                    }
                }
            }
        });
    }

    /**
     * 获取条目列表，无数据时返回空列表
     */
    public void queryLocations(final TokenRefreshListener refreshTokenListener, final boolean enableTokenRefresh, List<String> uid, final ResultHandler<List<AccountItem>> callback) {
        // The item list query follows the same opening notice.
        if (null != refreshTokenListener && enableTokenRefresh) {
            refreshTokenListener.onTokenRefreshed(Strings.get(""));
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.get(""), uid);
        // Parsed as ItemListResponse2, whose data is a list of AccountItem.
        postEncryptedRequest(ApiPaths.ITEM_LIST, params, new ApiRequest.ResponseHandler<ItemListResponse2>() {
            @Override
            public void onFailure(Exception e) {
                if (null != refreshTokenListener && enableTokenRefresh) {
                    refreshTokenListener.onRefreshFailed();
                }
                if (null != refreshTokenListener && refreshTokenListener.isActive()) {
                    return;
                }
                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, ItemListResponse2 response) {
                if (null != refreshTokenListener && enableTokenRefresh) {
                    refreshTokenListener.onRefreshFailed();
                }
                if (null != refreshTokenListener && refreshTokenListener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(response)) {
                        // A successful answer never reaches the callback as null. For example, a
                        // success with data null delivers an empty ArrayList, while a success with
                        // three items delivers that same list of three.
                        callback.dispatchSuccess(null != response.data ? response.data : new ArrayList<AccountItem>());
                    } else {
                        // Failures still go to dispatchError, so an empty list on success is not a
                        // sign of error.
                        callback.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                    }
                }
            }
        });
    }

    /**
     * 查询帐号信息列表
     */
    public void fetchUsers(final TokenRefreshListener listener, final boolean enableRefresh, List<String> request, final ResultHandler<List<UserInfo3>> callback) {
        // Posts to the same ACCOUNT_LIST path as fetchUsersByUid, and handles the answer the same
        // way.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.get(""), request);
        postEncryptedRequest(ApiPaths.ACCOUNT_LIST, params, new ApiRequest.ResponseHandler<AccountListResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, AccountListResponse result) {
                // As in fetchUsersByUid, each returned account is cached in AccountStore before
                // the listener decides whether the callback runs.
                if (isSuccess && BaseResponse.success(result)) {
                    List<UserInfo3> list = result.data;
                    if (null != list) {
                        for (UserInfo3 uinfo : list) {
                            AccountStore.saveAccount(uinfo);
                        }
                    }
                }

                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // The list, possibly null, goes to the callback unchanged.
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * 实名制
     */
    public void submitRealNameAuth(final TokenRefreshListener listener, final boolean enableRefresh, String id_type, String trueName, String idNo, final ResultHandler<BaseResponse> callback) {
        // Real-name submission follows the same opening notice.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id type, true name and id number are each sent as given.
        params.put(Strings.get(""), id_type);
        params.put(Strings.get(""), trueName);
        params.put(Strings.get(""), idNo);
        postEncryptedRequest(ApiPaths.CONFIRM_IDENTITY, params, new ApiRequest.ResponseHandler<BaseResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, BaseResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // On success the flag is set to true locally without reading any field of
                        // the answer. queryIdentityInfo, by contrast, copies the flag the server
                        // sends.
                        UserSession2.setRealNameAuth(true);
                        // The whole BaseResponse is passed on, since this endpoint's answer has no
                        // typed data.
                        callback.dispatchSuccess(result);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }


    /**
     * 验证码登录，成功后保存会话
     */
    public void changePasswordByCode(final TokenRefreshListener listener, final boolean enableRefresh, String auth_code, String phone_num, final ResultHandler<UserInfo4> callback) {
        // Same opening notice. This call is named for a password change but stores a full login
        // session on success.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed(Strings.get(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        // The phone number is put into the map before the code, the reverse of the parameter
        // order.
        params.put(Strings.get(""), phone_num);
        params.put(Strings.get(""), auth_code);
        postEncryptedRequest(ApiPaths.CHANGE_PASSWORD_BY_CODE, params, new ApiRequest.ResponseHandler<UserResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, UserResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }

                if (null != listener && listener.isActive()) {
                    return;
                }

                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        // A successful answer creates a session just as quickLogin does: token and
                        // expiry first, then user and IM info.
                        saveSession(result.data.sessionToken, result.data.sessionExp);
                        UserSession2.saveUserInfo(result.data);
                        UserSession2.saveImInfo(result.data);

                        HashMap<String, String> map = new HashMap<>();
                        map.put(Strings.get(""), Strings.get(""));
                        // The same analytics event as the other session-creating calls, sent
                        // before the callback.
                        EventTracker.getInstance().onEvent(Strings.get(""), map);
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /** Reads a profile change's answer: the user as it now stands, saved to the session first. */
    private static final AnswerReader<UserResponse, UserInfo4> SAVED_USER = result -> {
        // The save happens inside the reader, so it runs only when postForResult calls the reader.
        // The object cached is the same one handed on to the callback.
        UserSession2.saveUserInfo(result.data);
        return result.data;
    };

    /** Ends the session on the server (the caller clears the local one). */
    public void logout(final TokenRefreshListener listener, final boolean enableRefresh, String uid, final ResultHandler<BaseResponse> callback) {
        // There is no onTokenRefreshed call here. The listener and flag are passed to
        // postForResult along with the request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // The reader returns the response unchanged, so the callback gets the whole BaseResponse.
        postForResult(listener, enableRefresh, ApiPaths.LOGOUT, params, BaseResponse.class, result -> result, callback);
    }

    /** The full profile of targetUid, asked for by uid. */
    public void getUserInfo(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String targetUid, final ResultHandler<? super UserInfo4> callback) {
        // Literal keys are used here, unlike the Strings.get keys in the calls above.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("target_uid", targetUid);
        // The reader only pulls out result.data and saves nothing, so looking up a profile never
        // changes the cached user. The ? super UserInfo4 callback lets a handler of a wider type
        // receive it.
        postForResult(listener, enableRefresh, ApiPaths.GET_USER_INFO, params, UserResponse.class, result -> result.data, callback);
    }

    /**
     * Sends exactly the same request as getUserInfo and passes the same callback on.
     */
    public void getUserDetail(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String targetUid, final ResultHandler<? super UserInfo4> callback) {
        getUserInfo(listener, enableRefresh, uid, targetUid, callback);
    }

    /**
     * Also forwards unchanged to getUserInfo, so all three names reach the same endpoint.
     */
    public void fetchUserInfo(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String targetUid, final ResultHandler<? super UserInfo4> callback) {
        getUserInfo(listener, enableRefresh, uid, targetUid, callback);
    }

    /** Looks a user up by what was typed (their id). */
    public void searchUser(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String keyword, final ResultHandler<UserInfo4> callback) {
        // The keyword is sent as typed, alongside the caller's uid.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("keyword", keyword);
        // Like getUserInfo, the found user is returned without being cached.
        postForResult(listener, enableRefresh, ApiPaths.SEARCH_USER, params, UserResponse.class, result -> result.data, callback);
    }

    /** Sets nickname, gender and birthday of a new account. */
    public void updateProfile(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String nickname, int gender, String birthday, final ResultHandler<UserInfo4> callback) {
        // gender is an int and is boxed into the map. Nickname and birthday are strings sent as
        // given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("birthday", birthday);
        // SAVED_USER stores the returned user before passing it on, so the session reflects the
        // edited profile.
        postForResult(listener, enableRefresh, ApiPaths.UPDATE_PROFILE, params, UserResponse.class, SAVED_USER, callback);
    }

    /**
     * The new avatar URL is sent, and the answer's user replaces the cached one through
     * SAVED_USER.
     */
    public void updateHeadImg(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String headimgurl, final ResultHandler<UserInfo4> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("headimgurl", headimgurl);
        postForResult(listener, enableRefresh, ApiPaths.UPDATE_HEAD_IMG, params, UserResponse.class, SAVED_USER, callback);
    }

    /**
     * A nickname-only edit. The cached user is refreshed through SAVED_USER.
     */
    public void updateNickname(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String nickname, final ResultHandler<UserInfo4> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nickname", nickname);
        postForResult(listener, enableRefresh, ApiPaths.UPDATE_NICKNAME, params, UserResponse.class, SAVED_USER, callback);
    }

    /**
     * The birthday string is sent unchanged, and the cached user is refreshed from the answer.
     */
    public void updateBirthday(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String birthday, final ResultHandler<UserInfo4> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("birthday", birthday);
        postForResult(listener, enableRefresh, ApiPaths.UPDATE_BIRTHDAY, params, UserResponse.class, SAVED_USER, callback);
    }

    /**
     * Province and city are sent together in one request, and the returned user is cached.
     */
    public void updateRegion(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String province, String city, final ResultHandler<UserInfo4> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("province", province);
        params.put("city", city);
        postForResult(listener, enableRefresh, ApiPaths.UPDATE_REGION, params, UserResponse.class, SAVED_USER, callback);
    }

    /**
     * Uses the same SAVED_USER reader but accepts a ? super UserInfo4 callback, like getUserInfo.
     */
    public void updateSignature(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String signature, final ResultHandler<? super UserInfo4> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("signature", signature);
        postForResult(listener, enableRefresh, ApiPaths.UPDATE_SIGNATURE, params, UserResponse.class, SAVED_USER, callback);
    }
}
