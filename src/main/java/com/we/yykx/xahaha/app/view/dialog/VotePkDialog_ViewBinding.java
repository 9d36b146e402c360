/*
 * Assigns VotePkDialog's two avatar views and two number views from the source layout and clears
 * them on unbind. unbind works once, because target is cleared before the fields.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class VotePkDialog_ViewBinding implements Unbinder {
  public VotePkDialog target;

  public VotePkDialog_ViewBinding(VotePkDialog target, View source) {
    this.target = target;

    // first_average_ic and second_average_ic are the views that show loads the two header URLs
    // into.
    target.firstHeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.first_average_ic, Strings.resolve(""), ImageView.class);
    target.secondHeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.second_average_ic, Strings.resolve(""), ImageView.class);
    target.firstNumTv = ViewFinder.findRequiredViewAsType(source, R.id.first_num_tv, Strings.resolve(""), TextView.class);
    target.secondNumTv = ViewFinder.findRequiredViewAsType(source, R.id.second_num_tv, Strings.resolve(""), TextView.class);
  }

  @Override
  public void unbind() {
    VotePkDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.resolve(""));
    }
    // Clearing target first makes any repeated unbind fail at the null check above.
    this.target = null;

    target.firstHeaderIv = null;
    target.secondHeaderIv = null;
    target.firstNumTv = null;
    target.secondNumTv = null;
  }
}
