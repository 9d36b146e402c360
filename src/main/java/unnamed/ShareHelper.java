/*
 * Two WeChat targets share one request builder, told apart only by scene. Two QQ targets share
 * another, told apart by a qzone flag. WeChat goes through the app's shared API instance. QQ needs
 * the activity in front.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.we.yykx.xahaha.app.App;

/** Shares the app's page to a WeChat chat or moments, or to QQ or QZone, from the screen in front. */
public final class ShareHelper {
    /**
     * Static methods only; never instantiated.
     */
    private ShareHelper() {
    }

    public static void shareWeichat() {
        // WXSceneSession sends to a single chat.
        shareToWechat(SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWeichatFriend() {
        // WXSceneTimeline posts to moments.
        shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareQq() {
        shareToQq(false);
    }

    public static void shareQqSpace() {
        shareToQq(true);
    }

    private static void shareToWechat(int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(Strings.get("")));
        message.title = Strings.get("");
        message.description = Strings.get("");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags each request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // With no API instance nothing is sent, and no error is shown.
        if (App.getWxApiInstance() != null) {
            App.getWxApiInstance().sendReq(req);
        }
    }

    private static void shareToQq(boolean qzone) {
        Activity activity = App.getInstance().getCurrentActivity();
        // QQ sharing needs a live activity, so nothing happens when none is in front.
        if (activity == null) {
            return;
        }
        // A new Tencent instance is made per share, with its app id from Strings.get.
        Tencent tencent = Tencent.createInstance(Strings.get(""), activity.getApplicationContext());
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
                // Only failures reach the user, as a toast; completion and cancel are ignored.
                ToastUtils.show(error.errorMessage);
            }

            @Override
            public void onCancel() {
            }
        };
        if (qzone) {
            tencent.shareToQzone(activity, new Bundle(), listener);
        } else {
            tencent.shareToQQ(activity, new Bundle(), listener);
        }
    }
}
