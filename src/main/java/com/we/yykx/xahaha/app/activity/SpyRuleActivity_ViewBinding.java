/*
 * Attaches a listener to close_iv that calls SpyRuleActivity.viewClick, and removes it again in
 * unbind; the activity gets no view fields from this binding.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class SpyRuleActivity_ViewBinding implements Unbinder {
  public SpyRuleActivity target;

  public View closeView;

  public SpyRuleActivity_ViewBinding(final SpyRuleActivity target, View source) {
    // Stored so unbind can tell whether this binding is still active.
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.close_iv, Strings.decode(""));
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpyRuleActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(Strings.decode(""));
    }
    // Nulling target first makes any second unbind throw at the check above.
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
