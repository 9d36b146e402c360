// Stand-in for the chinaums QMF pay SDK's QuickPayService, to which the app hands a pay result ("pay_result" bundle); the stand-in keeps none.
package com.chinaums.pppay.quickpay.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class QuickPayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
