// Stand-in for the chinaums QMF pay SDK's DialogPayActivity (a payment screen; the stand-in has none to show).
package com.chinaums.pppay;

import android.app.Activity;

public class DialogPayActivity extends Activity {
    public static boolean running = false;
}
