/*
 * Assigns ContactUsActivity.actionBar from the view with id action_bar and clears it on unbind.
 * target is set to null first, so a repeated unbind throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ViewFinder;

public class ContactUsActivity_ViewBinding implements Unbinder {
  public ContactUsActivity target;

  public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.decode(""));
    }
    this.target = null;

    target.actionBar = null;
  }
}
