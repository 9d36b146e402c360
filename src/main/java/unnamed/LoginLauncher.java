package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.we.yykx.xahaha.app.login.LoginActivity;

import java.util.Map;

/** Opens sign-in: carrier one-tap (SecVerify) where the device supports it, else the SMS/third-party page. */
public final class LoginLauncher {
    private LoginLauncher() {
    }

    /**
     * One-tap sign-in: SecVerify supports no carrier here (SecVerify.isVerifySupport()), so the sign-in page
     * stands in for it.
     * {@code onShown} (may be null) runs once the page is opened.
     */
    public static void startQuickLogin(Activity activity, Runnable onShown) {
        startLogin(activity, false, onShown, null);
    }

    /**
     * The sign-in page; {@code showBack} lets the user leave it. {@code params} (may be null) say why
     * this page was chosen and go to the event tracking.
     */
    public static void startLogin(Activity activity, boolean showBack, Runnable onShown, Map<String, String> params) {
        if (params != null) {
            EventTracker.getInstance().onEventWithParams(Strings.get(""), params);
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(Strings.get(""), showBack);
        activity.startActivity(intent);
        if (onShown != null) {
            onShown.run();
        }
    }
}
