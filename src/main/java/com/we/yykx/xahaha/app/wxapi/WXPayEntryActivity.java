/*
 * Receives WeChat Pay results: onCreate passes the intent to the shared API from App. onResp acts
 * only on pay-type responses, logging the error code and message and passing the code to the
 * static PayCallback. Both callbacks finish the activity.
 */
package com.we.yykx.xahaha.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.we.yykx.xahaha.app.App;

import unnamed.ExtensionLogger;
import unnamed.Strings;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Unlike the auth callback, this one is never cleared here, so one listener receives every
     * later pay result until a caller replaces it.
     */
    public static PayCallback payCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getWxApiInstance().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ExtensionLogger.log(Strings.decode("") + resp.errCode + Strings.decode("") + resp.errStr);
            if (payCallback != null) {
                // errCode is forwarded unchanged; the callback decides what each value means.
                payCallback.onPayResult(resp.errCode);
            }
        }

        finish();
    }

    public interface PayCallback {
        void onPayResult(int errCode);
    }
}
