/*
 * Connects ShareDialog's four share icons. For each id the constructor finds the required view,
 * casts it to ImageView for the dialog's field, keeps the view here and sends its taps to
 * onViewClicked. unbind undoes this: it sets the dialog fields to null, then clears each kept
 * view's listener and drops the view. Because target is set to null before anything else, a second
 * unbind call throws IllegalStateException instead of touching views that were already cleared.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  /**
   * The four view fields exist only so unbind can detach the click listeners set in the
   * constructor.
   */
  public View weichatView;

  public View weichatFriendView;

  public View qqView;

  public View qqSpaceView;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each icon below follows the same three steps: look it up, cast it into the dialog's field,
    // then keep it and attach the listener.
    view = ViewFinder.findRequiredView(source, R.id.iv_weichat, Strings.decode(""));
    target.ivWeichat = ViewFinder.castView(view, R.id.iv_weichat, Strings.decode(""), ImageView.class);
    weichatView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_weichat_friend, Strings.decode(""));
    target.ivWeichatFriend = ViewFinder.castView(view, R.id.iv_weichat_friend, Strings.decode(""), ImageView.class);
    weichatFriendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_qq, Strings.decode(""));
    target.ivQq = ViewFinder.castView(view, R.id.iv_qq, Strings.decode(""), ImageView.class);
    qqView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_qq_space, Strings.decode(""));
    target.ivQqSpace = ViewFinder.castView(view, R.id.iv_qq_space, Strings.decode(""), ImageView.class);
    qqSpaceView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // target is non-null only between construction and the first unbind.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.ivWeichat = null;
    target.ivWeichatFriend = null;
    target.ivQq = null;
    target.ivQqSpace = null;

    // Listeners are removed only after the dialog's fields are cleared; then each kept view is
    // dropped too.
    weichatView.setOnClickListener(null);
    weichatView = null;
    weichatFriendView.setOnClickListener(null);
    weichatFriendView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqSpaceView.setOnClickListener(null);
    qqSpaceView = null;
  }
}
