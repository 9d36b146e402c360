/*
 * Connects MiniGameCallDialog to its layout. The constructor finds the member list and the empty
 * tip in the inflated view and sends close-icon taps to onCloseAction; unbind clears those
 * references and the listener. target is set to null first, so a second unbind call throws
 * IllegalStateException.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class MiniGameCallDialog_ViewBinding implements Unbinder {
  public MiniGameCallDialog target;

  /**
   * Kept only so unbind can remove the close listener.
   */
  public View closeView;

  public MiniGameCallDialog_ViewBinding(final MiniGameCallDialog target, View source) {
    this.target = target;

    View view;
    target.memberRv = ViewFinder.findRequiredViewAsType(source, R.id.game_call_member_rv, Strings.decode(""), RecyclerView.class);
    target.noMemberTipTv = ViewFinder.findRequiredViewAsType(source, R.id.game_call_no_member_tv, Strings.decode(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.close_iv, Strings.decode(""));
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAction();
      }
    });
  }

  @Override
  public void unbind() {
    MiniGameCallDialog target = this.target;
    // target is non-null only between construction and the first unbind.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.memberRv = null;
    target.noMemberTipTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
