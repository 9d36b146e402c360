/*
 * Receives the results the WeChat SDK sends to this app's entry activity. onCreate hands the
 * launching intent to the shared API instance from App, which then calls onReq or onResp. An
 * authorization response passes its code to a one-shot static AuthCallback. A response of type 19
 * is logged and forwarded to MiniProgramManager's result handler. Both callbacks finish the
 * activity, so it closes once the SDK has dispatched the result.
 */
package com.we.yykx.xahaha.app.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.we.yykx.xahaha.app.App;

import unnamed.MiniProgramManager;
import unnamed.Strings;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = Strings.decode("");

    /**
     * Static, so a caller sets it before starting authorization; it is cleared after one delivery
     * so a later response cannot reach an old listener.
     */
    public static AuthCallback authCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getWxApiInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, Strings.decode("") + baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 返回处理结果
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            Log.d(TAG, Strings.decode(""));
            if (authCallback != null) {
                authCallback.onAuthCode(resp.code);
                // Clearing makes the callback one-shot: a second auth response is still logged but
                // reaches no one.
                authCallback = null;
            }
        }

        // 19: 拉起小程序的回调
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg;
            Log.d(TAG, Strings.decode("") + extraData);
            String report = Strings.decode("")
                    + baseResp.errStr + Strings.decode("")
                    + baseResp.errCode + Strings.decode("")
                    + baseResp.transaction + Strings.decode("")
                    + baseResp.openId + Strings.decode("")
                    + launchMiniProResp.extMsg;
            Log.d(TAG, report);
            MiniProgramManager.getInstance(WXEntryActivity.this).getResultHandler().onLaunchResult(this, baseResp);
        }

        // Reached for every response, including ones no branch handled, so the activity always
        // closes after onResp.
        finish();
    }

    public interface AuthCallback {
        void onAuthCode(String authCode);
    }
}
