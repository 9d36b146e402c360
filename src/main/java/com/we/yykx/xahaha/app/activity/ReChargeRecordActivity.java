/*
 * Shows the recharge-record screen. It sets the layout, has ButterKnife fill the action bar and
 * list fields, and adds an action-bar text action whose tap calls finish() to close the screen.
 */
package com.we.yykx.xahaha.app.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.CompatActivity;
import unnamed.Strings;

/**
 * 充值记录
 *
 */
public class ReChargeRecordActivity extends CompatActivity {

    public BaseXActionBar actionBar;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_charge_record);
        ButterKnife.bind(this);
        actionBar.addTextActionOption(Strings.decode(""), false, v -> finish());
    }
}
