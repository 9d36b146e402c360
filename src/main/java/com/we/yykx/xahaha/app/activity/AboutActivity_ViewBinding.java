/*
 * Connects an AboutActivity to its inflated layout. The constructor looks up the action bar and
 * version label and stores them on the activity. It also gives the agreement, privacy and contact
 * rows debouncing listeners that all forward to onViewClicked. unbind reverses this and may run
 * only once: it clears the activity's fields and the rows' listeners.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * The rows are held here rather than on the activity so unbind can still reach them to remove
   * their listeners.
   */
  public View userAgreementView;

  public View privacyPolicyView;

  public View connectUsView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time rather than on first use.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, Strings.resolve(""), BaseXActionBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, Strings.resolve(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, Strings.resolve(""));
    userAgreementView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, Strings.resolve(""));
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_connect_ue, Strings.resolve(""));
    connectUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException(Strings.resolve(""));
    this.target = null;

    target.actionBar = null;
    target.tvVersion = null;

    // Removing the listeners drops their hold on the activity, which they reach through target.
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    connectUsView.setOnClickListener(null);
    connectUsView = null;
  }
}
