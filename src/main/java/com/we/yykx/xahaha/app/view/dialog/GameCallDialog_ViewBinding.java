/*
 * Supplies GameCallDialog with its member list and empty-state views and routes the close icon to
 * onCloseAction. The constructor assigns the two views straight into the dialog's fields and keeps
 * the close icon in its own field. unbind nulls those dialog fields and detaches the listener, and
 * it throws IllegalStateException if target is already cleared.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.StringResolver;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class GameCallDialog_ViewBinding implements Unbinder {
  public GameCallDialog target;

  public View closeIv;

  public GameCallDialog_ViewBinding(GameCallDialog target, View source) {
    this.target = target;

    View view;
    // These assignments happen during ButterKnife.bind in the dialog constructor, before
    // setupMemberList reads them.
    target.memberRv = ViewFinder.findRequiredViewAsType(source, R.id.game_call_member_rv, StringResolver.resolve(""), RecyclerView.class);
    target.noMemberTipTv = ViewFinder.findRequiredViewAsType(source, R.id.game_call_no_member_tv, StringResolver.resolve(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.close_iv, StringResolver.resolve(""));
    closeIv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseAction();
      }
    });
  }

  @Override
  public void unbind() {
    GameCallDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringResolver.resolve(""));
    this.target = null;

    target.memberRv = null;
    target.noMemberTipTv = null;

    closeIv.setOnClickListener(null);
    closeIv = null;
  }
}
