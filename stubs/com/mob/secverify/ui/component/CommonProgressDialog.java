// Stand-in for SecVerify's CommonProgressDialog: a plain progress dialog shown and dismissed by static calls.
package com.mob.secverify.ui.component;

import android.app.ProgressDialog;
import android.content.Context;

public class CommonProgressDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
