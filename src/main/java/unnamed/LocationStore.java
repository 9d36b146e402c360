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
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("password", password);
        postForResult(listener, enableRefresh, path, params, VerifyResponse.class,
                result -> UserSession2.setTeenModeEnabled(enabled), result -> result, callback);
    }
}
