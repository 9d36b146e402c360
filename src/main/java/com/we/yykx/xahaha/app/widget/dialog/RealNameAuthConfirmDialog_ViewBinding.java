/*
 * Binds RealNameAuthConfirmDialog to its layout. The name and ID TextViews go into the dialog's
 * fields, and the cancel and confirm views get click listeners that call onViewClicked. unbind
 * clears the fields and listeners and can run only once, since it nulls target first and throws if
 * called again.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class RealNameAuthConfirmDialog_ViewBinding implements Unbinder {
  public RealNameAuthConfirmDialog target;

  public View cancelView;

  public View confirmView;

  public RealNameAuthConfirmDialog_ViewBinding(RealNameAuthConfirmDialog target, View source) {
    this.target = target;

    target.tvRealname = ViewFinder.findTypedView(source, R.id.tv_realname, Strings.resolve(""), TextView.class);
    target.tvIdcard = ViewFinder.findTypedView(source, R.id.tv_idcard, Strings.resolve(""), TextView.class);
    View view;
    view = ViewFinder.findView(source, R.id.tv_cancel, Strings.resolve(""));
    // Stored only so unbind can detach the listener; no TextView field is filled for either
    // button.
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tv_confirm, Strings.resolve(""));
    confirmView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameAuthConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.resolve(""));
    this.target = null;

    target.tvRealname = null;
    target.tvIdcard = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
