// Stand-in for the chinaums QMF pay SDK's DisplayViewPayActivity (a payment screen; the stand-in has none to show).
package com.chinaums.pppay;

import android.app.Activity;

public class DisplayViewPayActivity extends Activity {
    public static boolean paused = true;
}
