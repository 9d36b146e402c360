/*
 * Connects the dialog's two buttons to its viewClick method and undoes that on unbind. The
 * constructor finds sure_tv and cancel_tv in the inflated layout, keeps each in a field and gives
 * it a listener that forwards the clicked view. unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.StringResolver;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class AbandonVoteDiaog_ViewBinding implements Unbinder {
  public AbandonVoteDiaog target;

  public View sureTv;

  public View cancelTv;

  public AbandonVoteDiaog_ViewBinding(AbandonVoteDiaog target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.sure_tv, StringResolver.resolve(""));
    sureTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cancel_tv, StringResolver.resolve(""));
    cancelTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AbandonVoteDiaog target = this.target;
    if (target == null) throw new IllegalStateException(StringResolver.resolve(""));
    this.target = null;

    // Removing the listeners releases the anonymous classes that capture target.
    sureTv.setOnClickListener(null);
    sureTv = null;
    cancelTv.setOnClickListener(null);
    cancelTv = null;
  }
}
