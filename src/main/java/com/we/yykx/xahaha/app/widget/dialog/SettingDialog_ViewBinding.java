/*
 * Binds SettingDialog's five views into its fields and attaches click listeners to the close icon,
 * cancel and confirm views, each forwarding to onViewClicked. The title and content views are only
 * looked up, not made clickable. unbind, allowed once, nulls the five fields and removes the three
 * listeners; after that the dialog's setters would throw NullPointerException.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SettingDialog_ViewBinding implements Unbinder {
  public SettingDialog target;

  /**
   * Untyped references to the clickable views, kept so unbind can detach their listeners.
   */
  public View closeView;

  public View cancelView;

  public View confirmView;

  public SettingDialog_ViewBinding(SettingDialog target, View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findTypedView(source, R.id.tv_title, Strings.resolve(""), TextView.class);
    View view;
    view = ViewFinder.findView(source, R.id.iv_close, Strings.resolve(""));
    // The found view is cast in place, so ivClose and closeView refer to the same object.
    target.ivClose = ViewFinder.findTypedViewAs(view, R.id.iv_close, Strings.resolve(""), ImageView.class);
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = ViewFinder.findTypedView(source, R.id.tv_content, Strings.resolve(""), TextView.class);
    view = ViewFinder.findView(source, R.id.tv_cancel, Strings.resolve(""));
    target.tvCancel = ViewFinder.findTypedViewAs(view, R.id.tv_cancel, Strings.resolve(""), TextView.class);
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tv_confirm, Strings.resolve(""));
    target.tvConfirm = ViewFinder.findTypedViewAs(view, R.id.tv_confirm, Strings.resolve(""), TextView.class);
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
    SettingDialog target = this.target;
    // Copying target into a local lets the fields be cleared after this.target is nulled, so a
    // repeat call fails here at once.
    if (target == null) throw new IllegalStateException(Strings.resolve(""));
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
