/*
 * Holds one shared set of API and storage stores behind static getters, and sends encrypted POST
 * requests for them while keeping the session token current. getInstance builds the singleton and
 * its stores on first use, and the constructor registers a listener so that each response
 * delivered to onResponse runs checkTokenExpiry. The token, its expiry and the next refresh time
 * live in PreferenceFlags: saveSession writes them, clearSession empties them, and
 * checkTokenExpiry and isTokenValid read them. postForResult is the stores' entry point and builds
 * on postEncryptedRequest, which adds common fields, encrypts the JSON and attaches the token
 * header.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.models.rest.JoinMiniGameResponse;
import com.we.yykx.xahaha.app.models.rest.QuickStartResponse;
import com.we.yykx.xahaha.app.models.rest.TokenResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AppManager {
    public static AppManager instance;

    public FriendApi userStore;
    public StorageStore storageStore;
    public UserApi sessionStore;
    public RoomApi cacheStore;
    public TimeStore timeStore;
    public SettingsStore settingsStore;
    public LocationStore locationStore;
    public FriendCache friendCache;
    public ShopRequester downloadStore;
    public GiftRequestService requestStore;
    /**
     * Lets refreshToken keep a single refresh request in flight. It is set before the request is
     * posted and cleared in both of its callbacks.
     */
    public boolean tokenRequesting = false;

    /**
     * When the caller enables it, onTokenRefreshed runs before a request and onRefreshFailed after
     * it, on success as well as failure. isActive returning true makes postForResult drop the
     * result instead of calling back.
     */
    public interface TokenRefreshListener {
        void onTokenRefreshed(String token);
        void onRefreshFailed();
        boolean isActive();
    }

    /**
     * Only registers the listener; getInstance assigns the stores afterwards, so an AppManager
     * built with new directly has every store field null.
     */
    public AppManager() {
        initListeners();
    }

    public static final String getSecretKey() {
        return StringDecoder.decode("");
    }

    public static FriendCache getFriendCache() {
        return getInstance().friendCache;
    }

    public static FriendApi getUserStore() {
        return getInstance().userStore;
    }

    public static RoomApi getCacheStore() {
        return getInstance().cacheStore;
    }

    /**
     * The first call creates the instance and then assigns its ten stores, and later calls return
     * that same object. Every static store getter goes through here, so calling any of them
     * creates the singleton.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
            instance.userStore = new FriendApi();
            instance.storageStore = new StorageStore();
            instance.sessionStore = new UserApi();
            instance.cacheStore = new RoomApi();
            instance.timeStore = new TimeStore();
            instance.friendCache = new FriendCache();
            instance.locationStore = new LocationStore();
            instance.downloadStore = new ShopRequester();
            instance.settingsStore = new SettingsStore();
            instance.requestStore = new GiftRequestService();
        }
        return instance;
    }

    public static GiftRequestService getRequestStore() {
        return getInstance().requestStore;
    }

    public static ShopRequester getDownloadStore() {
        return getInstance().downloadStore;
    }

    /**
     * Draws 16 characters, each picked uniformly with SecureRandom from the decoded alphabet. If
     * that alphabet is empty, each character is instead a base-36 digit (0-9, a-z) from
     * Character.forDigit, which is ASCII, so getBytes yields exactly 16 bytes.
     */
    public static String generateRandomKey() {
        String chars = StringDecoder.decode("");
        SecureRandom random = new SecureRandom();
        StringBuffer keyBuffer = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            keyBuffer.append(chars.isEmpty() ? Character.forDigit(random.nextInt(36), 36) : chars.charAt(random.nextInt(chars.length())));
        }
        return keyBuffer.toString();
    }

    public static StorageStore getStorageStore() {
        return getInstance().storageStore;
    }

    public static TimeStore getTimeStore() {
        return getInstance().timeStore;
    }

    public static SettingsStore getSettingsStore() {
        return getInstance().settingsStore;
    }

    public static LocationStore getLocationStore() {
        return getInstance().locationStore;
    }

    public static UserApi getSessionStore() {
        return getInstance().sessionStore;
    }

    // The stores under the names some callers use.
    public static UserApi userApi() {
        return getSessionStore();
    }

    public static UserApi session() {
        return getSessionStore();
    }

    public static RoomApi gameApi() {
        return getCacheStore();
    }

    public static ShopRequester orderApi() {
        return getDownloadStore();
    }

    public static SettingsStore getApi() {
        return getSettingsStore();
    }

    // Calls made on AppManager itself that belong to one of its stores.
    public void getMyRooms(TokenRefreshListener l, boolean showProgress, ResultHandler<RoomListResponse2> h) {
        getCacheStore().fetchProfile(l, showProgress, h);
    }

    public void getRoomList(TokenRefreshListener l, boolean showProgress, ResultHandler<RoomListResponse> h) {
        // Same request as getResidentRooms, which is the store's fetchConfig call.
        getResidentRooms(l, showProgress, h);
    }

    public void getResidentRooms(TokenRefreshListener l, boolean showProgress, ResultHandler<RoomListResponse> h) {
        getCacheStore().fetchConfig(l, showProgress, h);
    }

    public void joinRoom(TokenRefreshListener l, boolean showProgress, String roomId, int roomType, ResultHandler<StatusResponse> h) {
        getCacheStore().joinRoom(l, showProgress, roomId, roomType, h);
    }

    public void joinMiniGame(TokenRefreshListener l, boolean showProgress, int gameId, String groupId, int flag, ResultHandler<JoinMiniGameResponse.Data> h) {
        getCacheStore().joinMiniGame(l, showProgress, gameId, groupId, flag, h);
    }

    public void startQuickMatch(TokenRefreshListener l, boolean showProgress, int gameId, int mode, int roomType, ResultHandler<QuickStartResponse.DataBean> h) {
        getCacheStore().quickStartWithOptions(l, showProgress, gameId, mode, roomType, h);
    }

    public void sendGift(TokenRefreshListener listener, boolean foreground, String giftId, String[] userIds, int quantity, ResultHandler<BaseResponse> handler) {
        getRequestStore().sendGift(listener, foreground, giftId, userIds, quantity, handler);
    }

    public void updateSignature(TokenRefreshListener listener, boolean enableRefresh, String uid, String signature, ResultHandler<? super UserInfo4> callback) {
        getSessionStore().updateSignature(listener, enableRefresh, uid, signature, callback);
    }

    public String getToken() {
        return getSavedToken();
    }

    /**
     * Gives an empty string when nothing is stored, and clearSession also stores an empty string,
     * so the emptiness checks treat both cases as having no token.
     */
    public String getSavedToken() {
        return PreferenceFlags.getString(StringDecoder.decode(""), "");
    }

    /**
     * Only onResponse does anything. A body whose code is 2 posts a ResponseCodeEvent on the
     * default EventBus, and every response, parsed or not, then runs checkTokenExpiry. Exceptions
     * and error responses are ignored.
     */
    public final void initListeners() {
        ApiRequest.getInstance().registerListener(new ApiRequest.ResponseListener() {
            @Override
            public void onResponse(String url, int resId, String data) {
                BaseResponse response = JsonUtils.fromJson(data, BaseResponse.class);
                if (response != null && response.code == 2) {
                    EventBus.getDefault().post(new ResponseCodeEvent());
                }
                checkTokenExpiry();
            }

            @Override
            public void onException(String url, Exception error) {
            }

            @Override
            public void onErrorResponse(String url, int resId, String data) {
            }
        });
    }

    /**
     * Calls refreshToken when no token is saved, or when the network time lies in [refreshTime,
     * expTime). Example: with refresh at 6,000 and expiry at 10,000, a time of 7,000 refreshes,
     * but 5,000 or 10,000 do not. With no token, refreshToken returns at once through its own
     * check.
     */
    public void checkTokenExpiry() {
        boolean isExpired = true;
        if (!TextChecker.isEmpty(PreferenceFlags.getString(StringDecoder.decode(""), ""))) {
            long expTime = PreferenceFlags.getLong(StringDecoder.decode(""), 0L);
            long refreshTime = PreferenceFlags.getLong(StringDecoder.decode(""), 0L);
            long currentTime = NetworkTime.getCurrentTimeMillis();
            if (currentTime < refreshTime || currentTime >= expTime) {
                isExpired = false;
            }
        }
        if (isExpired) {
            refreshToken(null, false);
        }
    }

    /**
     * Reads the device clock, unlike checkTokenExpiry. A stored expiry of 0, which clearSession
     * writes, counts as invalid.
     */
    public boolean isTokenValid() {
        if (TextUtils.isEmpty(getSavedToken())) {
            return false;
        }
        long expTime = PreferenceFlags.getLong(StringDecoder.decode(""), 0L);
        return expTime != 0 && System.currentTimeMillis() < expTime;
    }

    /**
     * Does nothing while a refresh is already running, when no uid is known or when no token is
     * saved. Otherwise it posts the uid to the refresh path, and a successful answer's token and
     * expiry go to saveSession. Only a forced call with a listener triggers that listener's
     * onTokenRefreshed and onRefreshFailed.
     */
    public void refreshToken(final TokenRefreshListener listener, final boolean isForced) {
        if (tokenRequesting) {
            return;
        }
        final String uid = UserSession2.getUid();
        if (TextChecker.isEmpty(uid)) {
            return;
        }
        if (TextUtils.isEmpty(getSavedToken())) {
            return;
        }
        // Set before posting because other responses that arrive in the meantime run
        // checkTokenExpiry, and without the flag they would start further refreshes.
        tokenRequesting = true;
        if (listener != null && isForced) {
            listener.onTokenRefreshed(StringDecoder.decode(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(""), uid);
        postEncryptedRequest(ApiPaths.REFRESH_TOKEN, params, new ApiRequest.ResponseHandler<TokenResponse>() {
            @Override
            public void onFailure(Exception error) {
                // Cleared before anything else so that a later expiry check can try again after a
                // failure.
                tokenRequesting = false;
                if (listener != null && isForced) {
                    listener.onRefreshFailed();
                }
                if (listener != null && listener.isActive()) {
                }
            }

            @Override
            public void onResponse(boolean success, TokenResponse response) {
                tokenRequesting = false;
                if (success && BaseResponse.success(response)) {
                    saveSession(response.data.sessionToken, response.data.sessionExp);
                }
                if (listener != null && isForced) {
                    listener.onRefreshFailed();
                }
                if (listener != null && listener.isActive()) {
                }
            }
        });
    }

    /**
     * Writes the common fields into params, changing the caller's map, or into a new map when
     * params is null. It then serializes them to JSON and encrypts that with a fresh random key
     * used as the IV. The body is the Base64 of the key bytes followed by the ciphertext, and flag
     * 2 is Base64.NO_WRAP, so the body has no line breaks.
     */
    public void postEncryptedRequest(String url, Map<String, Object> params, ApiRequest.ResponseHandler responseHandler) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(StringDecoder.decode(""), AppInfoUtils.getInfo(App.getInstance()));
        params.put(StringDecoder.decode(""), Build.MODEL);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), 10201);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), System.currentTimeMillis() + "");
        ApiRequest.RequestType requestType = ApiRequest.RequestType.POST;
        String jsonString = new JSONObject(params).toString();
        String randomKey = generateRandomKey();
        byte[] keyBytes = randomKey.getBytes();
        // If encryption fails, this array is empty and the body carries only the encoded key.
        byte[] encryptedBytes = encryptPayload(keyBytes, jsonString);
        // The random IV is prepended to the ciphertext before Base64 encoding
        byte[] combinedBytes = new byte[keyBytes.length + encryptedBytes.length];
        System.arraycopy(keyBytes, 0, combinedBytes, 0, keyBytes.length);
        System.arraycopy(encryptedBytes, 0, combinedBytes, keyBytes.length, encryptedBytes.length);
        String encodedPayload = new String(Base64.encode(combinedBytes, 2));
        HashMap<String, String> headers = new HashMap<>();
        // The header is added only when a token is saved, and its value is a fixed prefix followed
        // by the token.
        String token = getSavedToken();
        if (!TextChecker.isEmpty(token)) {
            headers.put(StringDecoder.decode(""), StringDecoder.decode("") + token);
        }
        ApiRequest.getInstance().request(url, encodedPayload, requestType, headers, responseHandler);
    }

    /** What an API method hands on from a successful answer. */
    protected interface AnswerReader<R, D> {
        D read(R result);
    }

    /** What a successful answer changes in the app, whether or not anyone still waits for it. */
    protected interface AnswerKeeper<R> {
        void keep(R result);
    }

    protected <R extends BaseResponse, D> void postForResult(final TokenRefreshListener listener, final boolean enableRefresh, String path, Map<String, Object> params,
                                                           final Class<R> responseType, final AnswerReader<R, D> reader, final ResultHandler<? super D> callback) {
        postForResult(listener, enableRefresh, path, params, responseType, null, reader, callback);
    }

    /**
     * One API call as the stores' methods make it: refreshes the token if asked, posts params to path,
     * reads the answer as responseType, lets keeper (if any) keep a successful one and hands what reader
     * takes from it to callback.
     */
    protected <R extends BaseResponse, D> void postForResult(final TokenRefreshListener listener, final boolean enableRefresh, String path, Map<String, Object> params,
                                                           final Class<R> responseType, final AnswerKeeper<R> keeper, final AnswerReader<R, D> reader,
                                                           final ResultHandler<? super D> callback) {
        // The listener's start and end hooks fire only when enableRefresh is set, and the end hook
        // fires on both outcomes.
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        postEncryptedRequest(path, params, new ApiRequest.ResponseHandler<R>() {
            @Override
            Type responseType() {
                return responseType;
            }

            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    // A transport failure reaches the callback as code -1 and reason -1, with the
                    // exception's message.
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, R result) {
                // Success needs both a successful transport and a body that BaseResponse.success
                // accepts.
                boolean success = isSuccess && BaseResponse.success(result);
                if (success && null != keeper) {
                    keeper.keep(result);
                }
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                // The keeper has already run at this point, so a successful answer still changes
                // app state even when the callback is skipped.
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (success) {
                        // reader runs only on success, so it may rely on a successful body. It
                        // must be non-null whenever callback is.
                        callback.dispatchSuccess(reader.read(result));
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /**
     * Uses the given bytes as the IV and derives the key from getSecretKey with
     * KeyUtils.deriveKey. Mode 1 is Cipher.ENCRYPT_MODE, and the payload is taken in the default
     * charset. Any exception is printed and returns an empty array, so callers never see one.
     */
    public static byte[] encryptPayload(byte[] initData, String payload) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(initData);
            byte[] decodedKey = KeyUtils.deriveKey(getSecretKey().getBytes());
            SecretKeySpec secretKey = new SecretKeySpec(decodedKey, StringDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(1, secretKey, ivSpec);
            return cipher.doFinal(payload.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public void saveSession(String token, long expTime) {
        PreferenceFlags.putString(StringDecoder.decode(""), token);
        PreferenceFlags.putLong(StringDecoder.decode(""), expTime);
        // The next refresh is due halfway to expiry
        long refreshDiff = expTime - System.currentTimeMillis();
        long refreshTime = (refreshDiff / 2) + System.currentTimeMillis();
        PreferenceFlags.putLong(StringDecoder.decode(""), refreshTime);
    }

    /**
     * Afterwards isTokenValid returns false and refreshToken returns early, because no token is
     * saved.
     */
    public void clearSession() {
        PreferenceFlags.putString(StringDecoder.decode(""), "");
        PreferenceFlags.putLong(StringDecoder.decode(""), 0L);
        PreferenceFlags.putLong(StringDecoder.decode(""), 0L);
    }
}
