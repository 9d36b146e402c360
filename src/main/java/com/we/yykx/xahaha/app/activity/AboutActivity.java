/*
 * Shows an about screen with a text action that closes it, a version label that switches to a
 * longer text after repeated taps, and rows that open the user agreement, the privacy policy or
 * the contact screen. The longer text joins resolved strings with the channel name from
 * ChannelConfig. Clicks on the three rows reach onViewClicked through the matching binding class.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ChannelConfig;
import unnamed.DialogHelper;
import unnamed.Strings;
import unnamed.BaseActivity;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {

    public BaseXActionBar actionBar;
    public TextView tvVersion;

    /**
     * Counts taps on the version label for the life of this activity instance and is never reset,
     * so every tap after the fourth rebuilds the same text again.
     */
    public int clickCount =0;
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because the binding looks up views in the inflated layout;
        // actionBar and tvVersion stay null until it runs.
        ButterKnife.bind(this);
        // The text action does nothing but finish this screen.
        actionBar.addTextAction(Strings.resolve(""), view -> {
            finish();
        });
        tvVersion.setText(Strings.resolve(""));
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                // the detailed text is shown from the fifth tap on
                if(clickCount < 5)
                    return;
                refreshVersion();
            }
        });
    }

    /**
     * Rebuilds the label from scratch on each call.
     */
    public final void refreshVersion() {
        String first = Strings.resolve("");
        String second = Strings.resolve("");


        String channelName = ChannelConfig.channel;
        String third = Strings.resolve("");
        // Pieces are joined in a fixed order: resolved text, first, resolved text, second,
        // resolved text, the channel name, resolved text, third, resolved text.
        String text = Strings.resolve("") + first + Strings.resolve("") + second + Strings.resolve("") + channelName + Strings.resolve("") + third + Strings.resolve("");
        tvVersion.setText(text);
    }


    /**
     * Receives clicks forwarded by the binding for the three rows; an id that matches no case is
     * ignored. Each dialog tap builds a new DialogHelper.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_agreement:
                new DialogHelper.Builder(this).build().showUserAgreement();
                break;
            case R.id.rl_privacy_policy:
                new DialogHelper.Builder(this).build().showPrivacyPolicy();
                break;
            case R.id.rl_connect_ue:
                ContactUsActivity.start(this);
                break;
        }
    }
}
