/*
 * Shows a full-screen privacy-policy dialog that the user cannot cancel, and records the user's
 * choice. Its texts come from BasePrivacyDialog. The constructor inflates the layout, binds views
 * through ButterKnife (which builds PrivacyDialog_ViewBinding and routes both buttons to
 * viewClick), then fills the texts. viewClick either saves agreement or finishes the host
 * activity, and sends two tracking events either way. dismiss also unbinds, so the view fields are
 * null afterwards.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nefarian.privacy.policy.BasePrivacyDialog;
import com.we.yykx.xahaha.app.R;

import java.util.HashMap;

import unnamed.ActivityUtils;
import unnamed.EventTracker;
import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.ViewUtils;

/**
 * 隐私政策弹窗
 */
public class PrivacyDialog extends BasePrivacyDialog {

    /**
     * Handle returned by ButterKnife.bind; dismiss uses it to clear the bound views and click
     * listeners.
     */
    public Unbinder unbinder;

    public TextView contentTv;
    public TextView titleTv;
    public TextView agreeTv;
    public TextView disagreeTv;
    /**
     * Used only on the disagree path, which casts it to Activity, so the dialog must be built with
     * an Activity context or that click throws ClassCastException.
     */
    public Context context;

    public PrivacyDialog(Context context, int themeResId) {
        super(context, R.style.dialogNoBg_dark);
        this.context = context;
        View view = View.inflate(context, R.layout.privacy_dialog_layout, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A transparent window background plus -1 (MATCH_PARENT) width and height let the inflated
        // layout draw over the whole screen itself.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setLayout(-1, -1);
        // Must run after the bind above, because it writes into the TextView fields that the
        // binding fills.
        setupViews(context);
    }

    public final void setupViews(Context context) {

        SpannableStringBuilder spannableStringBuilder = buildContent(ViewUtils.parseColor(Strings.resolve("")));
        // LinkMovementMethod makes clickable spans in the built content react to taps; without it
        // links would render but do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(spannableStringBuilder);
        titleTv.setText(getTitleText());
        agreeTv.setText(getAgreeText());
        disagreeTv.setText(getDisagreeText());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss. A second dismiss on the same instance reaches unbind again,
        // which throws IllegalStateException because the binding's target was already cleared.
        unbinder.unbind();
    }

    @Override
    public void show() {
        super.show();
        // Sends a tracking event on every show, not only the first.
        EventTracker.getInstance().track(Strings.resolve(""));
    }

    public void viewClick(View view) {
        switch (view.getId()) {

            case R.id.agree_tv: {
                // Stores the agreement flag before dismissing, so it is saved even though the
                // views are unbound right after.
                PreferenceFlags.setBoolean(Strings.resolve(""), true);
                dismiss();
                HashMap<String, String> maps = new HashMap<>();
                maps.put(Strings.resolve(""), Strings.resolve(""));
                EventTracker.getInstance().track(Strings.resolve(""), maps);
                HashMap<String, String> maps2 = new HashMap<>();
                maps2.put(Strings.resolve(""), Strings.resolve(""));
                EventTracker.getInstance().track(Strings.resolve(""), maps2);
            }
            break;
            case R.id.disagree_tv: {
                dismiss();
                // Closes the host activity when the user declines; the tracking below uses no
                // views, so the earlier dismiss does not affect it.
                ActivityUtils.finishActivity((Activity) this.context);
                HashMap<String, String> maps = new HashMap<>();
                maps.put(Strings.resolve(""), Strings.resolve(""));
                EventTracker.getInstance().track(Strings.resolve(""), maps);
                HashMap<String, String> maps2 = new HashMap<>();
                maps2.put(Strings.resolve(""), Strings.resolve(""));
                EventTracker.getInstance().track(Strings.resolve(""), maps2);
            }
            break;
        }
    }

}
