// Stand-in for the chinaums QMF pay SDK's dialog helper (com.chinaums.pppay.util.DialogUtil).
package com.chinaums.pppay.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class DialogUtil {
    public static final int colorPrimary = 0xff333333;
    public static final int colorSecondary = 0xff999999;

    /** The progress dialog on screen, whose message showProgressMessage changes. */
    private static ProgressDialog current;

    public static class DialogProgressbar {
        private final ProgressDialog dialog;

        public DialogProgressbar(Context context, String message, boolean cancelable) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
        }

        public void show() {
            dialog.show();
            current = dialog;
        }

        public void dismiss() {
            dialog.dismiss();
            if (current == dialog) {
                current = null;
            }
        }
    }

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showMessageRes(Context context, int resId) {
        showMessage(context, context.getString(resId));
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressMessage(Context context, int resId, String suffix) {
        if (current != null) {
            current.setMessage(context.getString(resId) + suffix);
        }
    }

    public static void showLoading(Context context, String message, boolean cancelable, int color) {
        SpannableString text = new SpannableString(message);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DialogProgressbar loading = new DialogProgressbar(context, "", cancelable);
        loading.dialog.setMessage(text);
        loading.show();
    }

    public static void showChoiceDialog(Context context, String message, int gravity, String noText, String yesText,
                                        View.OnClickListener onNo, View.OnClickListener onYes) {
        showTitleChoiceDialog(context, null, message, gravity, noText, yesText, onNo, onYes);
    }

    public static void showTitleChoiceDialog(Context context, String title, String message, int gravity, String noText,
                                             String yesText, View.OnClickListener onNo, View.OnClickListener onYes) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).create();
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, noText, (d, which) -> click(d, which, onNo));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, yesText, (d, which) -> click(d, which, onYes));
        dialog.show();
        TextView text = dialog.findViewById(android.R.id.message);
        if (text != null) {
            text.setGravity(gravity);
        }
    }

    private static void click(DialogInterface dialog, int which, View.OnClickListener listener) {
        if (listener != null) {
            listener.onClick(((AlertDialog) dialog).getButton(which));
        }
    }
}
