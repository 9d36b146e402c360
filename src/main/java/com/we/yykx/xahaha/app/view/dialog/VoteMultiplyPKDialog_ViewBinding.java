/*
 * Fills VoteMultiplyPKDialog's headerArray and numArray with the eight avatar views and eight
 * number views of its layout, in slot order, and clears both arrays on unbind. The views with ids
 * _1_header_iv and _1_num_tv come first, matching the slot index that refreshHeaders writes to.
 * unbind works once. Later calls throw IllegalStateException because target is cleared first.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class VoteMultiplyPKDialog_ViewBinding implements Unbinder {
  public VoteMultiplyPKDialog target;

  public VoteMultiplyPKDialog_ViewBinding(VoteMultiplyPKDialog target, View source) {
    this.target = target;

    // The order of this initializer sets each view's slot index. Reordering these lines changes
    // which view shows which ranked user in refreshHeaders.
    target.headerArray = ViewFinder.arrayFilteringNull(new ImageView[]{
        ViewFinder.findRequiredViewAsType(source, R.id._1_header_iv, Strings.resolve(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._2_header_iv, Strings.resolve(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._3_header_iv, Strings.resolve(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._4_header_iv, Strings.resolve(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._5_header_iv, Strings.resolve(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._6_header_iv, Strings.resolve(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._7_header_iv, Strings.resolve(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._8_header_iv, Strings.resolve(""), ImageView.class)
    });
    // Listed in the same order as the avatars, so that headerArray[i] and numArray[i] describe the
    // same slot.
    target.numArray = ViewFinder.arrayFilteringNull(new TextView[]{
        ViewFinder.findRequiredViewAsType(source, R.id._1_num_tv, Strings.resolve(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._2_num_tv, Strings.resolve(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._3_num_tv, Strings.resolve(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._4_num_tv, Strings.resolve(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._5_num_tv, Strings.resolve(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._6_num_tv, Strings.resolve(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._7_num_tv, Strings.resolve(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._8_num_tv, Strings.resolve(""), TextView.class)
    });
  }

  @Override
  public void unbind() {
    VoteMultiplyPKDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.resolve(""));
    }
    // target is cleared before the arrays, so a repeated unbind stops at the null check.
    this.target = null;

    target.headerArray = null;
    target.numArray = null;
  }
}
