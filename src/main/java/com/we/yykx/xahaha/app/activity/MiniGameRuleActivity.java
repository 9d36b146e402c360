/*
 * Shows one of two rule texts, chosen by an int extra, with a text action in the action bar that
 * closes the screen. start builds the intent that carries the rule type. onCreate binds the views,
 * reads the type and makes the matching text visible.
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

import unnamed.Strings;
import unnamed.BaseActivity;

public class MiniGameRuleActivity extends BaseActivity {

    BaseXActionBar actionBar;

    TextView ruleAnimalText;

    TextView ruleWuziText;

    /**
     * 1 shows the animal rules and 2 the wuzi rules; any other value leaves both texts at the
     * visibility set in the layout.
     */
    private int ruleType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mini_game_rule_layout);
        // Binding must follow setContentView so the views exist, and must come before the
        // visibility checks that use the bound fields.
        ButterKnife.bind(this);
        initIntent();

        if (ruleType == 1) {
            ruleAnimalText.setVisibility(View.VISIBLE);
        } else if (ruleType == 2) {
            ruleWuziText.setVisibility(View.VISIBLE);
        }

        actionBar.addTextActionOption(Strings.decode(""), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void viewClick(View view) {

    }

    private void initIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to 1, the same as the field default; with no intent the
            // field default stays.
            ruleType = intent.getIntExtra(Strings.decode(""), 1);
        }
    }

    public static void start(Context context, int ruleType) {
        Intent intent = new Intent();
        intent.setClass(context, MiniGameRuleActivity.class);
        intent.putExtra(Strings.decode(""), ruleType);
        context.startActivity(intent);
    }

}
