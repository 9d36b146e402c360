/*
 * Wires RealNameAuthGuideDialog's enter and cancel views to its onViewClicked. The dialog has no
 * view fields, so only the two clickable views are kept here. unbind, allowed once, detaches both
 * listeners and drops the dialog reference.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class RealNameAuthGuideDialog_ViewBinding implements Unbinder {
  public RealNameAuthGuideDialog target;

  public View enterView;

  public View cancelView;

  public RealNameAuthGuideDialog_ViewBinding(RealNameAuthGuideDialog target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findView(source, R.id.tv_bt_enter, Strings.resolve(""));
    // Held only so unbind can remove the listener.
    enterView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tv_bt_cancel, Strings.resolve(""));
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call set target to null.
    if (this.target == null) throw new IllegalStateException(Strings.resolve(""));
    this.target = null;

    enterView.setOnClickListener(null);
    enterView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
