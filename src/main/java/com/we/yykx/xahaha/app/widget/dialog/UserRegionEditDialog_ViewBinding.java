/*
 * Connects a UserRegionEditDialog to its inflated layout. The constructor looks up each required
 * view by id, stores it in the dialog's public fields, and routes clicks on the close, cancel and
 * confirm views to onViewClicked. unbind undoes this by nulling those fields and removing the
 * three click listeners, and it can run only once per binding.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class UserRegionEditDialog_ViewBinding implements Unbinder {
  public UserRegionEditDialog target;

  /**
   * The clickable views are also kept here, so unbind can still reach them to clear their
   * listeners after it has nulled the dialog's fields.
   */
  public View closeView;

  public View cancelView;

  public View sureView;

  public UserRegionEditDialog_ViewBinding(final UserRegionEditDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, Strings.decode(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_close, Strings.decode(""));
    target.ivClose = ViewFinder.castView(view, R.id.iv_close, Strings.decode(""), ImageView.class);
    closeView = view;
    // All three buttons share one handler; onViewClicked tells them apart by view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip, Strings.decode(""), TextView.class);
    target.dpvProvince = ViewFinder.findRequiredViewAsType(source, R.id.dpv_province, Strings.decode(""), PickerView.class);
    target.dpvCity = ViewFinder.findRequiredViewAsType(source, R.id.dpv_city, Strings.decode(""), PickerView.class);
    target.llRegion = ViewFinder.findRequiredViewAsType(source, R.id.ll_region, Strings.decode(""), LinearLayout.class);
    target.flContent = ViewFinder.findRequiredViewAsType(source, R.id.fl_content, Strings.decode(""), FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_cancel, Strings.decode(""));
    target.tvCancel = ViewFinder.castView(view, R.id.tv_cancel, Strings.decode(""), TextView.class);
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_sure, Strings.decode(""));
    target.tvSure = ViewFinder.castView(view, R.id.tv_sure, Strings.decode(""), TextView.class);
    sureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserRegionEditDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException instead
    // of nulling the fields again.
    if (target == null) {
      throw new IllegalStateException(Strings.decode(""));
    }
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvTip = null;
    target.dpvProvince = null;
    target.dpvCity = null;
    target.llRegion = null;
    target.flContent = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Removing the listeners drops the anonymous handlers, which hold the dialog through target.
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
