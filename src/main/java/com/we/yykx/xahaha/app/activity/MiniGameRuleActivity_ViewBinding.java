/*
 * Binds MiniGameRuleActivity's action bar and two rule text views from a source view into its
 * fields, and clears those fields on unbind. It attaches no click listeners, so unbind has nothing
 * to detach. The first unbind sets target to null.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ViewFinder;

public class MiniGameRuleActivity_ViewBinding implements Unbinder {
  private MiniGameRuleActivity target;

  public MiniGameRuleActivity_ViewBinding(MiniGameRuleActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.ruleAnimalText = ViewFinder.findRequiredViewAsType(source, R.id.rule_animal_tv, Strings.decode(""), TextView.class);
    target.ruleWuziText = ViewFinder.findRequiredViewAsType(source, R.id.rule_wuzi_tv, Strings.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    MiniGameRuleActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.actionBar = null;
    target.ruleAnimalText = null;
    target.ruleWuziText = null;
  }
}
