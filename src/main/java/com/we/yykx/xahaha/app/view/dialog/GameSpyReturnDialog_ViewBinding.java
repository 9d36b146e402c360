/*
 * Wires the two button views of GameSpyReturnDialog's layout to its viewClick, which switches on
 * the clicked view's ID to choose between closing and opening the play screen. The views are kept
 * in fields so that unbind can detach their listeners and release them.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class GameSpyReturnDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind. unbind nulls it first, so calling unbind twice throws
   * IllegalStateException.
   */
  public GameSpyReturnDialog target;

  public View sureTv;

  public View cancelTv;

  public GameSpyReturnDialog_ViewBinding(final GameSpyReturnDialog target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.sure_tv, Strings.decode(""));
    sureTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cancel_tv, Strings.decode(""));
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
    GameSpyReturnDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    // The listeners capture the dialog, so clearing them stops the views from keeping it
    // reachable.
    sureTv.setOnClickListener(null);
    sureTv = null;
    cancelTv.setOnClickListener(null);
    cancelTv = null;
  }
}
