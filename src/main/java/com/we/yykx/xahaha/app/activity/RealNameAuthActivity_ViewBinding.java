/*
 * Wires RealNameAuthActivity's view fields to the layout by id and routes taps on the tv_bt view
 * to onViewClicked; unbind reverses all of this.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  public RealNameAuthActivity target;

  public View tvBtView;

  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findViewOfType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.etRealanme = ViewFinder.findViewOfType(source, R.id.et_realanme, Strings.decode(""), EditText.class);
    target.etIdcard = ViewFinder.findViewOfType(source, R.id.et_idcard, Strings.decode(""), EditText.class);
    // The tv_bt view is also kept in tvBtView so unbind can still detach its click listener after
    // the activity's field is cleared.
    View view = ViewFinder.findView(source, R.id.tv_bt, Strings.decode(""));
    target.tvBt = ViewFinder.castView(view, R.id.tv_bt, Strings.decode(""), TextView.class);
    tvBtView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw, so each binding is
    // released once. It then nulls the activity's view fields and drops the listener.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.actionBar = null;
    target.etRealanme = null;
    target.etIdcard = null;
    target.tvBt = null;

    tvBtView.setOnClickListener(null);
    tvBtView = null;
  }
}
