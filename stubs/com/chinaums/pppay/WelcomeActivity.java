// Stand-in for the chinaums QMF pay SDK's entry screen (WelcomeActivity): pay-result action, result hand-over, update flag.
package com.chinaums.pppay;

import android.app.Activity;

public class WelcomeActivity extends Activity {
    public static final String PAY_RESULT_ACTION = "com.chinaums.pppay.PAY_RESULT";
    public static boolean hasNewVersion;

    /** Hands a pay result to the SDK's own screen, which the stand-in doesn't have: nothing hears it. */
    public static void notifyResult(String errCode, String errInfo) {
    }
}
