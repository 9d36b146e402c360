/*
 * Starts a third-party sign-in and routes its outcome into the app's session sign-in calls, so the
 * caller's handler hears either the server's answer or an error. WeChat goes through a static
 * callback on WXEntryActivity that is set before the request is sent; QQ goes through a listener
 * registered on the activity.
 */
package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.wxapi.WXEntryActivity;

import org.json.JSONObject;

/**
 * Sign-in with WeChat (SendAuth; the code WeChat hands to WXEntryActivity goes to the server's
 * WeChat sign-in) or with QQ (the QQ SDK's openid and token go to the server's account sign-in,
 * whose type names the way in).
 * Failures reach the handler's onError with code -1.
 */
public final class ThirdPartyLogin {
    private ThirdPartyLogin() {
    }

    public static void loginWithWechat(BaseActivity activity, ResultHandler<UserInfo4> handler) {
        if (!WechatUtils.isWechatInstalled()) {
            handler.dispatchError(-1, -1, Strings.get(""));
            return;
        }
        // The callback is set before sendReq so it is in place when WXEntryActivity receives the
        // code; it is a static field, so a newer sign-in replaces an older one's handler.
        WXEntryActivity.authCallback = code -> {
            if (code == null || code.isEmpty()) {
                handler.dispatchError(-1, -1, Strings.get(""));
            } else {
                AppManager.getSessionStore().wxLogin(activity, true, code, handler);
            }
        };
        SendAuth.Req req = new SendAuth.Req();
        req.scope = Strings.get("");
        req.state = Strings.get("");
        // A false result means no code will arrive, so the callback is cleared and the caller is
        // told at once.
        if (!App.getWxApi().sendReq(req)) {
            WXEntryActivity.authCallback = null;
            handler.dispatchError(-1, -1, Strings.get(""));
        }
    }

    public static void loginWithQq(BaseActivity activity, ResultHandler<UserInfo4> handler) {
        // A fresh client is made for each sign-in, with the app id read from Strings.
        Tencent tencent = Tencent.createInstance(Strings.get(""), activity.getApplicationContext());
        // The activity keeps the listener, and the one it returns is the one passed to login.
        IUiListener listener = activity.setUiListener(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // Any other response shape is read as an empty object, so the account sign-in
                // still runs, with empty openid and token values.
                JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
                AppManager.getSessionStore().loginBySms(activity, true, Strings.get(""),
                        json.optString(Strings.get("")), json.optString(Strings.get("")), handler);
            }

            @Override
            public void onError(UiError error) {
                // The SDK's own error code travels as the sub-code; cancel and the other failures
                // use -1 there.
                handler.dispatchError(-1, error.errorCode, error.errorMessage);
            }

            @Override
            public void onCancel() {
                handler.dispatchError(-1, -1, Strings.get(""));
            }
        });
        tencent.login(activity, Strings.get(""), listener);
    }
}
