/*
 * Shows the spy rules screen from act_spy_rule_layout; start opens it from any Context, and
 * viewClick closes it when close_iv is tapped.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.BaseActivity;

public class SpyRuleActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SpyRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_spy_rule_layout);
        // Binding runs after setContentView so the close view already exists when its listener is
        // attached.
        ButterKnife.bind(this);
    }

    /**
     * Any view id other than close_iv is ignored.
     */
    public void viewClick(View view) {
        if (view.getId() == R.id.close_iv) {
            this.finish();
        }

    }
}
