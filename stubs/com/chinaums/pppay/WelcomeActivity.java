// Stand-in for the chinaums QMF pay SDK's entry screen (WelcomeActivity): pay-result action, result hand-over, update flag.
package com.chinaums.pppay;

import android.app.Activity;

public class WelcomeActivity extends Activity {
    public static final String PAY_RESULT_ACTION = "com.chinaums.pppay.PAY_RESULT";
    public static boolean hasNewVersion;

    /** Hears pay results handed over by the SDK (none unless one is set). */
    public interface ResultListener {
        void onResult(String errCode, String errInfo);
    }

    public static ResultListener resultListener;

    public static void notifyResult(String errCode, String errInfo) {
        ResultListener listener = resultListener;
        if (listener != null) {
            listener.onResult(errCode, errInfo);
        }
    }
}
