/*
 * Assigns UpgradeLoadingDialog's circleProgress from the circle_progress view of the source layout
 * and clears it again on unbind. A second unbind throws IllegalStateException because the first
 * call has already cleared target.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.progress.CircleProgress;

import unnamed.Strings;
import unnamed.ViewFinder;

public class UpgradeLoadingDialog_ViewBinding implements Unbinder {
  public UpgradeLoadingDialog target;

  public UpgradeLoadingDialog_ViewBinding(UpgradeLoadingDialog target, View source) {
    this.target = target;

    target.circleProgress = ViewFinder.findRequiredViewAsType(source, R.id.circle_progress, Strings.resolve(""), CircleProgress.class);
  }

  @Override
  public void unbind() {
    UpgradeLoadingDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.resolve(""));
    }
    // target is cleared before the field, so the null check above rejects a repeated call.
    this.target = null;

    target.circleProgress = null;
  }
}
