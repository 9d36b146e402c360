/*
 * Hooks GameModifyRoomNameDialog up to its layout by assigning the name EditText into the dialog's
 * nameEt field. It attaches listeners to cancel, confirm and close, and each one forwards the view
 * to viewClick. unbind clears nameEt in the dialog, detaches the three listeners and nulls the
 * fields. It throws IllegalStateException if an earlier call has already cleared target.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.StringResolver;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class GameModifyRoomNameDialog_ViewBinding implements Unbinder {
  public GameModifyRoomNameDialog target;

  public View cancelTv;

  public View sureTv;

  public View closeIv;

  public GameModifyRoomNameDialog_ViewBinding(GameModifyRoomNameDialog target, View source) {
    this.target = target;

    View view;
    // Must be set before setupNameFilter and show() in the dialog touch nameEt; the dialog's
    // constructor binds first.
    target.nameEt = ViewFinder.findRequiredViewAsType(source, R.id.name_et, StringResolver.resolve(""), EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.cancel_tv, StringResolver.resolve(""));
    cancelTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.sure_tv, StringResolver.resolve(""));
    sureTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.close_iv, StringResolver.resolve(""));
    closeIv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameModifyRoomNameDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringResolver.resolve(""));
    this.target = null;

    target.nameEt = null;

    cancelTv.setOnClickListener(null);
    cancelTv = null;
    sureTv.setOnClickListener(null);
    sureTv = null;
    closeIv.setOnClickListener(null);
    closeIv = null;
  }
}
