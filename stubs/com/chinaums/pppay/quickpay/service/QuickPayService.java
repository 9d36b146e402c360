// Stand-in for the chinaums QMF pay SDK's QuickPayService, which takes a pay result ("pay_result" bundle) to hand back.
package com.chinaums.pppay.quickpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.chinaums.pppay.WelcomeActivity;

public class QuickPayService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle result = intent == null ? null : intent.getBundleExtra("pay_result");
        if (result != null) {
            WelcomeActivity.notifyResult(result.getString("resultStatus"), result.getString("resultInfo"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
