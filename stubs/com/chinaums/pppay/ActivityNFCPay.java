// Stand-in for the chinaums QMF pay SDK's ActivityNFCPay (a payment screen; the stand-in has none to show).
package com.chinaums.pppay;

import android.app.Activity;

public class ActivityNFCPay extends Activity {
    public static boolean paused = true;
}
