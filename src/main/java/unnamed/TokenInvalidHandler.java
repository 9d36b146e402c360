package unnamed;

import android.app.Activity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/** The server no longer accepts the session: sign out here as well and go to sign-in. */
public final class TokenInvalidHandler {
    private TokenInvalidHandler() {
    }

    /** {@code onShown} runs once the sign-in page is opened; may be null. */
    public static void handle(Activity activity, Runnable onShown) {
        UserSession2.saveImInfo((UserInfo4) null);
        UserSession2.saveUserInfo(null);
        AppManager.getInstance().clearSession();
        NIMClient.getService(AuthService.class).logout();
        LoginLauncher.startQuickLogin(activity, onShown);
    }
}
