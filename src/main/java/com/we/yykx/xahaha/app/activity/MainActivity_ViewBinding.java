/*
 * Binds MainActivity's view pager, four tab icons and unread mark from a source view into the
 * activity's fields. Clicks on all four icons go to the activity's ViewClick method. The
 * constructor looks each view up by id, keeps the clickable views in its own fields and attaches
 * listeners. unbind reverses this by nulling the activity's fields and detaching the listeners. A
 * binding can be unbound only once: the first unbind clears target, and a second call throws.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.NoScrollViewPager;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MainActivity target;

  private View playView;

  private View strollView;

  private View msgView;

  private View mineView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, Strings.decode(""), NoScrollViewPager.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.play_iv, Strings.decode(""));
    target.homeIv = ViewFinder.castView(view, R.id.play_iv, Strings.decode(""), ImageView.class);
    // The raw view is kept here so unbind can still detach its listener after the activity's
    // homeIv field has been nulled.
    playView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.stroll_iv, Strings.decode(""));
    target.strollIv = ViewFinder.castView(view, R.id.stroll_iv, Strings.decode(""), ImageView.class);
    strollView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.msg_iv, Strings.decode(""));
    target.msgIv = ViewFinder.castView(view, R.id.msg_iv, Strings.decode(""), ImageView.class);
    msgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mine_iv, Strings.decode(""));
    target.mineIv = ViewFinder.castView(view, R.id.mine_iv, Strings.decode(""), ImageView.class);
    mineView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    // Bound as a plain View with no listener, so unbind only nulls the field for it.
    target.messageUnreadMark = ViewFinder.findRequiredView(source, R.id.msg_unread_mark, Strings.decode(""));
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.viewPager = null;
    target.homeIv = null;
    target.strollIv = null;
    target.msgIv = null;
    target.mineIv = null;
    target.messageUnreadMark = null;

    // Listeners are detached through this binding's saved views, because the matching activity
    // fields were already nulled just above.
    playView.setOnClickListener(null);
    playView = null;
    strollView.setOnClickListener(null);
    strollView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
