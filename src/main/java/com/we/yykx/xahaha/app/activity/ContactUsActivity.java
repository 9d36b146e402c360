/*
 * Shows a static contact screen from activity_contact_us. Its only behaviour is an action-bar text
 * action that closes it, and start opens it from any context.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.BaseActivity;
import unnamed.Strings;

public class ContactUsActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        context.startActivity(intent);
    }

    public BaseXActionBar actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must come before actionBar is used, because the field stays null until the binding fills
        // it.
        ButterKnife.bind(this);
        actionBar
            .addTextAction(Strings.decode(""),
                v -> {
                    finish();
                });
    }
}
