/*
 * Binds the rules screen's action bar from the source view into the activity's field, and fails if
 * the view is missing. unbind clears that field, and calling it a second time throws an
 * IllegalStateException.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.StringResolver;
import unnamed.ViewFinder;

public class WuziqiGameRuleActivity_ViewBinding implements Unbinder {
  public WuziqiGameRuleActivity target;

  public WuziqiGameRuleActivity_ViewBinding(WuziqiGameRuleActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, StringResolver.decode(""), BaseXActionBar.class);
  }

  @Override
  public void unbind() {
    WuziqiGameRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringResolver.decode(""));
    this.target = null;

    target.actionBar = null;
  }
}
