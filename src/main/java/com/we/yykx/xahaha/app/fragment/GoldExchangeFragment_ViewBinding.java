/*
 * Binds GoldExchangeFragment's five view fields to the inflated layout by id and clears them
 * again. The constructor looks up each view as a required view of the given type. unbind sets the
 * fields and the target to null.
 */
package com.we.yykx.xahaha.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class GoldExchangeFragment_ViewBinding implements Unbinder {
  public GoldExchangeFragment target;

  @UiThread
  public GoldExchangeFragment_ViewBinding(GoldExchangeFragment target, View source) {
    this.target = target;

    target.linearLayout = ViewFinder.findRequiredViewAsType(source, R.id.linearLayout, Strings.decode(""), LinearLayout.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, Strings.decode(""), RecyclerView.class);
    target.tvBottom = ViewFinder.findRequiredViewAsType(source, R.id.tv_bottom, Strings.decode(""), TextView.class);
    target.tvCoinBalance = ViewFinder.findRequiredViewAsType(source, R.id.tv_coin_balance, Strings.decode(""), TextView.class);
    target.tvDiamondBalance = ViewFinder.findRequiredViewAsType(source, R.id.tv_diamond_balance, Strings.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    GoldExchangeFragment target = this.target;
    // Because target is set to null just below, a second call to unbind always throws here instead
    // of running twice.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;
    target.tvBottom = null;
    target.tvCoinBalance = null;
    target.tvDiamondBalance = null;
  }
}
