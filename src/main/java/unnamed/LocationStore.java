package unnamed;

import java.util.HashMap;

/** API calls about teen mode; on success the session's teen-mode flag follows. */
public class LocationStore extends AppManager {
    /** Turns teen mode on under a password. */
    public void openTeenMode(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String password, final ResultHandler<VerifyResponse> callback) {
        switchTeenMode(listener, enableRefresh, ApiPaths.OPEN_TEEN_MODE, true, uid, password, callback);
    }

    /** Turns teen mode off if the password is right. */
    public void closeTeenMode(final TokenRefreshListener listener, final boolean enableRefresh, String uid, String password, final ResultHandler<VerifyResponse> callback) {
        switchTeenMode(listener, enableRefresh, ApiPaths.CLOSE_TEEN_MODE, false, uid, password, callback);
    }

    private void switchTeenMode(final TokenRefreshListener listener, final boolean enableRefresh, String path, final boolean enabled, String uid, String password, final ResultHandler<VerifyResponse> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("password", password);
        postEncryptedRequest(path, params, new ApiRequest.ResponseHandler<VerifyResponse>() {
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
            public void onResponse(boolean isSuccess, VerifyResponse result) {
                if (isSuccess && BaseResponse.success(result)) {
                    UserSession2.setTeenModeEnabled(enabled);
                }
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        callback.dispatchSuccess(result);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }
}
