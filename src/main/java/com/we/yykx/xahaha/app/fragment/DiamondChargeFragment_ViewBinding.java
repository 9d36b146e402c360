/*
 * Binds DiamondChargeFragment's two balance texts, its container layout, its grid and its bottom
 * text from the fragment's inflated view, and fails if any of these views is missing. The fragment
 * calls this through ButterKnife.bind in onCreateView, before it starts the goods request. unbind
 * sets all five fields to null, and calling it a second time throws an IllegalStateException.
 */
package com.we.yykx.xahaha.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.StringResolver;
import unnamed.ViewFinder;

public class DiamondChargeFragment_ViewBinding implements Unbinder {
  public DiamondChargeFragment target;

  public DiamondChargeFragment_ViewBinding(DiamondChargeFragment target, View source) {
    this.target = target;

    target.tvDiamondBalance = ViewFinder.findRequiredViewAsType(source, R.id.tv_diamond_balance, StringResolver.decode(""), TextView.class);
    target.tvCoinBalance = ViewFinder.findRequiredViewAsType(source, R.id.tv_coin_balance, StringResolver.decode(""), TextView.class);
    target.linearLayout = ViewFinder.findRequiredViewAsType(source, R.id.linearLayout, StringResolver.decode(""), LinearLayout.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, StringResolver.decode(""), RecyclerView.class);
    target.tvBottom = ViewFinder.findRequiredViewAsType(source, R.id.tv_bottom, StringResolver.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    DiamondChargeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException(StringResolver.decode(""));
    this.target = null;

    target.tvDiamondBalance = null;
    target.tvCoinBalance = null;
    target.linearLayout = null;
    target.recyclerView = null;
    target.tvBottom = null;
  }
}
