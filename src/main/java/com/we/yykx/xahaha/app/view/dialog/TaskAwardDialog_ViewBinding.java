/*
 * Connects a TaskAwardDialog to the views of its layout and later disconnects it. The constructor
 * looks up each view by id in the source view and stores it in the matching field of the target
 * dialog. It also sends clicks on the placeholder view to the target's viewClick. unbind clears
 * the same fields and removes that listener. Call unbind at most once per binding: it clears
 * target first, so a second call hits the null check and throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class TaskAwardDialog_ViewBinding implements Unbinder {
  public TaskAwardDialog target;

  /**
   * Holds the clicked view so that unbind can remove the listener the constructor attached to it.
   */
  public View placeholderView;

  public TaskAwardDialog_ViewBinding(final TaskAwardDialog target, View source) {
    this.target = target;

    View view;
    target.coinNumTv = ViewFinder.findRequiredViewAsType(source, R.id.coin_num_tv, Strings.resolve(""), TextView.class);
    target.scoreNumTv = ViewFinder.findRequiredViewAsType(source, R.id.score_num_tv, Strings.resolve(""), TextView.class);
    target.livenessNumTv = ViewFinder.findRequiredViewAsType(source, R.id.liveness_num_tv, Strings.resolve(""), TextView.class);
    target.dialogLightIv = ViewFinder.findRequiredViewAsType(source, R.id.dialog_light_iv, Strings.resolve(""), ImageView.class);
    target.headerIv = ViewFinder.findRequiredViewAsType(source, R.id.header_iv, Strings.resolve(""), ImageView.class);
    target.headerTv = ViewFinder.findRequiredViewAsType(source, R.id.header_tv, Strings.resolve(""), TextView.class);
    target.leftLivenessTv = ViewFinder.findRequiredViewAsType(source, R.id.left_liveness_tv, Strings.resolve(""), TextView.class);
    target.headerBoxIv = ViewFinder.findRequiredViewAsType(source, R.id.header_box_iv, Strings.resolve(""), ImageView.class);
    target.livenessGroup = ViewFinder.findRequiredViewAsType(source, R.id.liveness_group, Strings.resolve(""), Group.class);
    view = ViewFinder.findRequiredView(source, R.id.placeholderView, Strings.resolve(""));
    placeholderView = view;
    // The anonymous listener captures the final target and passes the clicked view on unchanged,
    // so viewClick can switch on its id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    TaskAwardDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.resolve(""));
    }
    // target is cleared before the fields, so any later unbind call fails at the check above and
    // touches nothing else.
    this.target = null;

    target.coinNumTv = null;
    target.scoreNumTv = null;
    target.livenessNumTv = null;
    target.dialogLightIv = null;
    target.headerIv = null;
    target.headerTv = null;
    target.leftLivenessTv = null;
    target.headerBoxIv = null;
    target.livenessGroup = null;

    // Detaching the listener releases the anonymous ClickListener, and with it the captured
    // dialog, from the view.
    placeholderView.setOnClickListener(null);
    placeholderView = null;
  }
}
