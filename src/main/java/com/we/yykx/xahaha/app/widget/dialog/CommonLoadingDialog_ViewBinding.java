/*
 * Binds the loading dialog's title TextView by id. unbind clears it and throws if called again
 * after the first release.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class CommonLoadingDialog_ViewBinding implements Unbinder {
  public CommonLoadingDialog target;

  public CommonLoadingDialog_ViewBinding(CommonLoadingDialog target, View source) {
    this.target = target;

    // No click listeners are set, so unbind has only this field to clear.
    target.titleView = ViewFinder.findTyped(source, R.id.common_loading_title, Strings.get(""), TextView.class);
  }

  @Override
  public void unbind() {
    CommonLoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.titleView = null;
  }
}
