/*
 * Connects GameSpyQuitDialog to its inflated layout. The constructor looks up the title text and
 * the two button views by resource ID. Both buttons forward clicks to the dialog's viewClick with
 * the clicked view, so that one method can tell them apart by ID. unbind reverses all of this, and
 * it can run only once.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class GameSpyQuitDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind. A null here marks the binding as already released, so a second unbind
   * call throws IllegalStateException.
   */
  public GameSpyQuitDialog target;

  public View sureTv;

  public View cancelTv;

  public GameSpyQuitDialog_ViewBinding(final GameSpyQuitDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = ViewFinder.findRequiredViewAsType(source, R.id.title_tv, Strings.decode(""), TextView.class);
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
    GameSpyQuitDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.titleTv = null;

    // The anonymous listeners capture the dialog, so removing them stops the button views from
    // keeping the dialog reachable.
    sureTv.setOnClickListener(null);
    sureTv = null;
    cancelTv.setOnClickListener(null);
    cancelTv = null;
  }
}
