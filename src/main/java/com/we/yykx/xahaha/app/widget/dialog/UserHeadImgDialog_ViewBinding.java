/*
 * Binds UserHeadImgDialog's views by id into its fields. Clicks on replace and cancel go to
 * onViewClicked(View), while a tap on the avatar goes to the no-argument onViewClicked. unbind is
 * called from the dialog's dismiss; it nulls those fields and detaches the three listeners, and a
 * second call throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class UserHeadImgDialog_ViewBinding implements Unbinder {
  public UserHeadImgDialog target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  public View replaceView;

  public View cancelView;

  public View defaultHeadView;

  public UserHeadImgDialog_ViewBinding(UserHeadImgDialog target, View source) {
    this.target = target;

    View view;
    // The title is only looked up and gets no click listener.
    target.titleTv = ViewFinder.findRequiredViewAsType(source, R.id.title_tv, Strings.decode(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.replace_tv, Strings.decode(""));
    target.replaceTv = ViewFinder.castView(view, R.id.replace_tv, Strings.decode(""), TextView.class);
    replaceView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cancel_tv, Strings.decode(""));
    target.cancelTv = ViewFinder.castView(view, R.id.cancel_tv, Strings.decode(""), TextView.class);
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_default_head, Strings.decode(""));
    target.ivDefaultHead = ViewFinder.castView(view, R.id.iv_default_head, Strings.decode(""), ImageView.class);
    defaultHeadView = view;
    // Avatar taps reach the empty no-argument overload rather than the switch in
    // onViewClicked(View).
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then nulled before the fields are cleared, so a repeated call fails the
    // null check.
    UserHeadImgDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.titleTv = null;
    target.replaceTv = null;
    target.cancelTv = null;
    target.ivDefaultHead = null;

    replaceView.setOnClickListener(null);
    replaceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    defaultHeadView.setOnClickListener(null);
    defaultHeadView = null;
  }
}
