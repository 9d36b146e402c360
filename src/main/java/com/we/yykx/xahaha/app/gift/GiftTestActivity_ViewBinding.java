/*
 * Fills the activity's content view, text field and list button from a source view by id, and
 * clears them again on unbind.
 */
package com.we.yykx.xahaha.app.gift;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class GiftTestActivity_ViewBinding implements Unbinder {
  public GiftTestActivity target;

  public GiftTestActivity_ViewBinding(GiftTestActivity target, View source) {
    this.target = target;

    target.contentView = ViewFinder.findRequiredView(source, R.id.content_view, Strings.resolve(""), ConstraintLayout.class);
    target.editTextTextPersonName = ViewFinder.findRequiredView(source, R.id.editTextTextPersonName, Strings.resolve(""), EditText.class);
    target.buttonList = ViewFinder.findRequiredView(source, R.id.button_list, Strings.resolve(""), Button.class);
  }

  @Override
  public void unbind() {
    GiftTestActivity target = this.target;
    // Because target is set to null right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException(Strings.resolve(""));
    this.target = null;

    target.contentView = null;
    target.editTextTextPersonName = null;
    target.buttonList = null;
  }
}
