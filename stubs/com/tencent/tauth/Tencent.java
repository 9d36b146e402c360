// Stand-in for the QQ open SDK: QQ is not installed here, so a sign-in fails and no result comes back from QQ.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ is not installed")));
        }
        return -1;
    }

    // Sharing needs QQ too: it fails the same way
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        login(activity, null, listener);
    }

    public void shareToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        login(activity, null, listener);
    }

    // QQ was never started, so there is no QQ result to hand to the listener
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
