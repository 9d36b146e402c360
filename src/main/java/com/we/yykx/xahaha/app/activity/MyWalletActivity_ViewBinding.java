/*
 * Wires the wallet screen's views into MyWalletActivity and sends their taps back to it. The
 * constructor stores each looked-up view in a field of the activity. For nine clickable views it
 * also keeps the view in a field here and attaches a listener that passes the tapped view to
 * target.onViewClicked, so one handler tells them apart by id. unbind undoes both steps: it clears
 * the activity's fields, then removes each listener through the views kept here. unbind may run
 * only once.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.viewpager.XViewPager;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

/**
 * 我的钱包
 *
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public MyWalletActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still detach
   * their listeners after clearing those fields. bottomRootView has no matching activity field at
   * all.
   */
  public View diamondChargeView;

  public View goldExchangeView;

  public View weichatView;

  public View alipayView;

  public View overlayView;

  public View weichatQmfView;

  public View alipayQmfView;

  public View sureView;

  public View bottomRootView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, Strings.decode(""), XViewPager.class);
    // Reused for each clickable view. It is cast into the activity's field, saved in this object's
    // field and given a listener, in that order, before the next lookup overwrites it.
    View view;
    view = ViewFinder.findRequiredView(source, R.id.tv_diamond_charge, Strings.decode(""));
    target.tvDiamondCharge = ViewFinder.castView(view, R.id.tv_diamond_charge, Strings.decode(""), TextView.class);
    diamondChargeView = view;
    // Every listener calls the same onViewClicked with the tapped view, so adding a clickable view
    // also means handling its id there.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_gold_exchange, Strings.decode(""));
    target.tvGoldExchange = ViewFinder.castView(view, R.id.tv_gold_exchange, Strings.decode(""), TextView.class);
    goldExchangeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    target.llTab = ViewFinder.findRequiredViewAsType(source, R.id.ll_tab, Strings.decode(""), LinearLayout.class);
    target.tvDiamondCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_diamond_count, Strings.decode(""), TextView.class);
    target.tvMoneyCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_money_count, Strings.decode(""), TextView.class);
    // gapView is stored as a plain View, with no cast.
    target.gapView = ViewFinder.findRequiredView(source, R.id.gap_view, Strings.decode(""));
    target.tvGoldTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_gold_tip, Strings.decode(""), TextView.class);
    target.rbWeichat = ViewFinder.findRequiredViewAsType(source, R.id.rb_weichat, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_weichat, Strings.decode(""));
    target.llWeichat = ViewFinder.castView(view, R.id.ll_weichat, Strings.decode(""), LinearLayout.class);
    weichatView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    target.rbAlipay = ViewFinder.findRequiredViewAsType(source, R.id.rb_alipay, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_alipay, Strings.decode(""));
    target.llAlipay = ViewFinder.castView(view, R.id.ll_alipay, Strings.decode(""), LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    target.clFrame = ViewFinder.findRequiredViewAsType(source, R.id.cl_frame, Strings.decode(""), ConstraintLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.view_overlay, Strings.decode(""));
    target.viewOverlay = ViewFinder.castView(view, R.id.view_overlay, Strings.decode(""), ConstraintLayout.class);
    overlayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    target.rbWeichatQmf = ViewFinder.findRequiredViewAsType(source, R.id.rb_weichat_qmf, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_weichat_qmf, Strings.decode(""));
    target.llWeichatQmf = ViewFinder.castView(view, R.id.ll_weichat_qmf, Strings.decode(""), LinearLayout.class);
    weichatQmfView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    target.rbAlipayQmf = ViewFinder.findRequiredViewAsType(source, R.id.rb_alipay_qmf, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_alipay_qmf, Strings.decode(""));
    target.llAlipayQmf = ViewFinder.castView(view, R.id.ll_alipay_qmf, Strings.decode(""), LinearLayout.class);
    alipayQmfView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_sure, Strings.decode(""));
    target.tvSure = ViewFinder.castView(view, R.id.tv_sure, Strings.decode(""), TextView.class);
    sureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    // The bottom root view gets a click listener but, unlike the others, is assigned to no
    // activity field, so bottomRootView here is its only reference.
    view = ViewFinder.findRequiredView(source, R.id.bottom_root, Strings.decode(""));
    bottomRootView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any other work makes a second call
    // fail at the null check instead of clearing the fields again.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    // Clearing the activity's view fields drops its references to the view tree. Code that touches
    // them after unbind will see null.
    target.actionBar = null;
    target.viewPager = null;
    target.tvDiamondCharge = null;
    target.tvGoldExchange = null;
    target.llTab = null;
    target.tvDiamondCount = null;
    target.tvMoneyCount = null;
    target.gapView = null;
    target.tvGoldTip = null;
    target.rbWeichat = null;
    target.llWeichat = null;
    target.rbAlipay = null;
    target.llAlipay = null;
    target.clFrame = null;
    target.viewOverlay = null;
    target.rbWeichatQmf = null;
    target.llWeichatQmf = null;
    target.rbAlipayQmf = null;
    target.llAlipayQmf = null;
    target.tvSure = null;

    // Listeners are removed through the views saved in the constructor, because the activity's
    // fields were just cleared and the bottom root view was never in one.
    diamondChargeView.setOnClickListener(null);
    diamondChargeView = null;
    goldExchangeView.setOnClickListener(null);
    goldExchangeView = null;
    weichatView.setOnClickListener(null);
    weichatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
    weichatQmfView.setOnClickListener(null);
    weichatQmfView = null;
    alipayQmfView.setOnClickListener(null);
    alipayQmfView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    bottomRootView.setOnClickListener(null);
    bottomRootView = null;
  }
}
