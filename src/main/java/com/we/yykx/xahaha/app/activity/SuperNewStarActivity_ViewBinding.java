/*
 * Looks up the star screen's action bar, two tab text views, tab row and pager in a source view
 * and puts them into the fields of a SuperNewStarActivity. Both tab views send taps to
 * onViewClicked and are also kept here so unbind can detach them. unbind clears the activity's
 * fields and the two listeners, and throws IllegalStateException if it is called a second time.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.viewpager.XViewPager;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class SuperNewStarActivity_ViewBinding implements Unbinder {
  public SuperNewStarActivity target;

  public View starRealTimeView;

  public View starYesterdayView;

  public SuperNewStarActivity_ViewBinding(final SuperNewStarActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    // The tab view is found untyped, then cast for the activity field, while the untyped view is
    // kept here for listener removal.
    view = ViewFinder.findRequiredView(source, R.id.tv_star_real_time, Strings.decode(""));
    target.tvStarRealTime = ViewFinder.castView(view, R.id.tv_star_real_time, Strings.decode(""), TextView.class);
    starRealTimeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_star_yesterday, Strings.decode(""));
    target.tvStarYesterday = ViewFinder.castView(view, R.id.tv_star_yesterday, Strings.decode(""), TextView.class);
    starYesterdayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab row and the pager get no listener, so unbind only nulls them on the activity.
    target.llTab = ViewFinder.findRequiredViewAsType(source, R.id.ll_tab, Strings.decode(""), LinearLayout.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, Strings.decode(""), XViewPager.class);
  }

  @Override
  public void unbind() {
    SuperNewStarActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(Strings.decode(""));
    }
    // Nulling target first makes a repeated unbind throw at the null check rather than fail on
    // already-cleared views.
    this.target = null;

    target.actionBar = null;
    target.tvStarRealTime = null;
    target.tvStarYesterday = null;
    target.llTab = null;
    target.viewPager = null;

    // Detaching both listeners keeps the tab views from calling onViewClicked on an activity that
    // has been unbound.
    starRealTimeView.setOnClickListener(null);
    starRealTimeView = null;
    starYesterdayView.setOnClickListener(null);
    starYesterdayView = null;
  }
}
