/*
 * Prompts users who have not completed real-name verification to start it, and can be shown three
 * ways: whenever the user is unverified, once ever, or once per calendar day. Each show variant
 * checks UserSession2 first, then its own stored flag, writes the flag, and only then calls
 * Dialog.show, because the plain show is overridden to do nothing. The enter button opens
 * RealNameAuthActivity and the cancel button just closes; each sends a tracking event and notifies
 * an optional GuideListener.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.RealNameAuthActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.EventTracker;
import unnamed.ExtensionLogger;
import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.UserSession2;

public class RealNameAuthGuideDialog extends Dialog {


    public RealNameAuthGuideDialog(Context context) {
        this(context, 0);
    }

    public RealNameAuthGuideDialog(Context context, int themeResId) {
        super(context, R.style.dialogNoBg_dark);
        View view = View.inflate(context, R.layout.realname_auth_guide_dialog,
                null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // -1 is MATCH_PARENT, so the window covers the screen and the layout draws its own
        // backdrop.
        getWindow().setLayout(-1, -1);
    }

    public GuideListener listener;

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    /**
     * 不直接显示，改用 showIfAllowed / showOnce / showDaily
     */
    @Override
    @Deprecated
    public void show() {
    }

    public boolean showIfAllowed() {
        // Verified users never see the prompt; the false return tells the caller nothing was
        // shown.
        if (UserSession2.isRealNameAuth()) {
            return false;
        }
        super.show();
        return true;
    }

    public boolean showOnce() {
        if (UserSession2.isRealNameAuth()) {
            return false;
        }
        if (PreferenceFlags.getBoolean(Strings.resolve(""), false)) {
            return false;
        }
        // The flag is written before showing, so later showOnce calls return false even if the
        // user leaves without tapping anything.
        PreferenceFlags.setBoolean(Strings.resolve(""), true);
        super.show();
        return true;
    }

    public boolean showDaily() {
        if (UserSession2.isRealNameAuth()) {
            return false;
        }
        if (hasShownToday()) {
            return false;
        }
        // Writes today's date, a resolved separator and the literal true; hasShownToday splits on
        // that separator, so it must not appear inside the formatted date. Example: if the stored
        // date part equals today's formatted date and the tail is "true", a second call the same
        // day returns false. On the next day the dates differ, so the prompt shows again and the
        // record is overwritten.
        PreferenceFlags.setString(Strings.resolve(""), getTodayDate() + Strings.resolve("") + "true");
        super.show();
        return true;
    }

    /**
     * 获取当前日期
     */
    public final String getTodayDate() {
        Date now = new Date();
        // SimpleDateFormat uses the device's default locale and time zone, so "today" follows the
        // device clock. A new instance per call avoids sharing this non-thread-safe class.
        SimpleDateFormat sdf = new SimpleDateFormat(Strings.resolve(""));
        return sdf.format(now);
    }

    /**
     * 判断今天是否已经显示过弹窗
     */
    public final boolean hasShownToday() {
        String lastInfo = PreferenceFlags.getString(Strings.resolve(""), "");
        // A missing record, or one without the separator, counts as not shown, so the prompt
        // appears.
        if (TextUtils.isEmpty(lastInfo) || !lastInfo.contains(Strings.resolve(""))) {
            return false;
        }
        // String.split treats its argument as a regular expression and drops trailing empty
        // pieces. A record ending in the separator therefore yields one part and parts[1] throws;
        // the catch logs it and treats the day as not shown.
        String[] parts = lastInfo.split(Strings.resolve(""));
        try {
            String dateStr = parts[0];
            boolean shown = Boolean.parseBoolean(parts[1]);
            return TextUtils.equals(getTodayDate(), dateStr) && shown;
        } catch (Exception e) {
            ExtensionLogger.log(Strings.resolve("") + Log.getStackTraceString(e));
            return false;
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bt_enter: {
                // Dismisses first, then tracks the event with the current uid, then starts
                // RealNameAuthActivity with a resolved string argument, and only then notifies the
                // listener.
                dismiss();
                HashMap<String, String> maps = new HashMap<>();
                maps.put(Strings.resolve(""), UserSession2.getUid());
                EventTracker.getInstance().track(Strings.resolve(""), maps);
                RealNameAuthActivity.start(getContext(), Strings.resolve(""));
                if (null != listener) {
                    listener.onConfirm();
                }
            }
            break;
            case R.id.tv_bt_cancel: {
                EventTracker.getInstance().track(Strings.resolve(""));
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
            break;
        }
    }

    public static class GuideListener {

        public void onConfirm() {
        }

        public void onCancel() {
            throw null;
        }
    }


}
