/*
 * Shows a static rules screen. start opens it with an explicit Intent. onCreate inflates the
 * layout, binds the action bar, and adds a text option to it that closes the screen. viewClick has
 * an empty body.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.BaseActivity;
import unnamed.StringResolver;

public class WuziqiGameRuleActivity extends BaseActivity {

    public BaseXActionBar actionBar;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WuziqiGameRuleActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuziqi_game_rule_layout);
        ButterKnife.bind(this);

        // This must come after ButterKnife.bind, because actionBar is null until the binding
        // assigns it.
        actionBar.addTextActionOption(StringResolver.decode(""), false, view -> finish());
    }


    public void viewClick(View view) {

    }
}
