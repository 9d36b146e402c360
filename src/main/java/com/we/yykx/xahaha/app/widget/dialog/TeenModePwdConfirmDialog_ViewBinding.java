/*
 * Binds TeenModePwdConfirmDialog to its inflated layout. It looks up each required view by id,
 * stores it in the dialog's public fields, and sends clicks on the back, close, button and cover
 * views to onViewClicked. The four digit views are gathered into tvPwds in layout order, which
 * gives fillPwdViews its slot positions. unbind reverses this by nulling the fields and removing
 * the click listeners, and a second call throws.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class TeenModePwdConfirmDialog_ViewBinding implements Unbinder {
  /**
   * unbind sets target to null, which is how a repeated unbind is detected.
   */
  public TeenModePwdConfirmDialog target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  public View ivBackView;

  public View ivCloseView;

  public View tvBtView;

  public View vEtCoverView;

  public TeenModePwdConfirmDialog_ViewBinding(TeenModePwdConfirmDialog target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.iv_back, Strings.decode(""));
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, Strings.decode(""), ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_close, Strings.decode(""));
    target.ivClose = ViewFinder.castView(view, R.id.iv_close, Strings.decode(""), ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, Strings.decode(""), TextView.class);
    target.tvHint = ViewFinder.findRequiredViewAsType(source, R.id.hint, Strings.decode(""), TextView.class);
    target.etBg = ViewFinder.findRequiredViewAsType(source, R.id.et_bg, Strings.decode(""), EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_bt, Strings.decode(""));
    target.tvBt = ViewFinder.castView(view, R.id.tv_bt, Strings.decode(""), TextView.class);
    tvBtView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cover view has no field in the dialog; only its click listener is kept.
    view = ViewFinder.findRequiredView(source, R.id.v_et_cover, Strings.decode(""));
    vEtCoverView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order tv_pwd_1 to tv_pwd_4 becomes indexes 0 to 3, which fillPwdViews fills left to
    // right.
    target.tvPwds = ViewFinder.arrayOf(ViewFinder.findRequiredViewAsType(source, R.id.tv_pwd_1, Strings.decode(""), TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_pwd_2, Strings.decode(""), TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_pwd_3, Strings.decode(""), TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.tv_pwd_4, Strings.decode(""), TextView.class));
  }

  @Override
  public void unbind() {
    TeenModePwdConfirmDialog target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.etBg = null;
    target.tvBt = null;
    target.tvPwds = null;

    // Removing the listeners stops these views from calling into the dialog after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBtView.setOnClickListener(null);
    tvBtView = null;
    vEtCoverView.setOnClickListener(null);
    vEtCoverView = null;
  }
}
