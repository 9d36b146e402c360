/*
 * Fills ReChargeRecordActivity's action bar and recycler view fields from the layout, and clears
 * them in unbind. No listeners are attached here, so unbind only nulls the two fields after
 * clearing target, which makes a second call throw IllegalStateException.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ViewFinder;

public class ReChargeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound.
   */
  public ReChargeRecordActivity target;

  public ReChargeRecordActivity_ViewBinding(ReChargeRecordActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, Strings.decode(""), RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReChargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
  }
}
