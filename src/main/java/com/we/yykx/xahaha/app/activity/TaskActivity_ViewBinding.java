/*
 * Connects a TaskActivity to the views of its layout. The constructor looks up each view by ID,
 * stores it in a field of the activity, and forwards back-button clicks to viewClick; unbind
 * undoes all of this. Each of the three week arrays holds five views in ID order, so index 0
 * belongs to week_1 and index 4 to week_5, and code that indexes the arrays depends on that
 * alignment.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.progress.HorizontalProgressView;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public TaskActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back button.
   */
  public View backView;

  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;
    // Each lookup passes the view ID and a description string to ViewFinder, and the result goes
    // straight into the activity's field.
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, Strings.resolve(""), RecyclerView.class);
    target.horizontalProgressView = ViewFinder.findRequiredViewAsType(source, R.id.progress_horizontal, Strings.resolve(""), HorizontalProgressView.class);
    target.weekHotTv = ViewFinder.findRequiredViewAsType(source, R.id.week_hot_tv, Strings.resolve(""), TextView.class);
    target.completeMissionNumTv = ViewFinder.findRequiredViewAsType(source, R.id.complete_mission_tv, Strings.resolve(""), TextView.class);
    View view = ViewFinder.findRequiredView(source, R.id.back_iv, Strings.resolve(""));
    this.backView = view;
    // The listener calls the constructor's target parameter, not this.target. Because unbind
    // removes the listener, no click reaches the activity after unbinding.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.weekGiftIvArray = ViewFinder.arrayOf(new ImageView[]{ViewFinder.findRequiredViewAsType(source, R.id.week_1_ic, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_2_ic, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_3_ic, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_4_ic, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_5_ic, Strings.resolve(""), ImageView.class)});
    target.weekGiftTvArray = ViewFinder.arrayOf(new TextView[]{ViewFinder.findRequiredViewAsType(source, R.id.week_1_tv, Strings.resolve(""), TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_2_tv, Strings.resolve(""), TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_3_tv, Strings.resolve(""), TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_4_tv, Strings.resolve(""), TextView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_5_tv, Strings.resolve(""), TextView.class)});
    target.weekLightArray = ViewFinder.arrayOf(new ImageView[]{ViewFinder.findRequiredViewAsType(source, R.id.week_1_light_iv, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_2_light_iv, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_3_light_iv, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_4_light_iv, Strings.resolve(""), ImageView.class), ViewFinder.findRequiredViewAsType(source, R.id.week_5_light_iv, Strings.resolve(""), ImageView.class)});
  }

  @Override
  public void unbind() {
    TaskActivity bound = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing the
    // fields again.
    if(bound != null) {
      this.target = null;
      bound.recyclerView = null;
      bound.horizontalProgressView = null;
      bound.weekHotTv = null;
      bound.completeMissionNumTv = null;
      bound.weekGiftIvArray = null;
      bound.weekGiftTvArray = null;
      bound.weekLightArray = null;
      // The listener is detached before the reference is dropped, because backView is the only
      // handle left on it.
      this.backView.setOnClickListener(null);
      this.backView = null;
    } else {
      throw new IllegalStateException(Strings.resolve(""));
    }
  }
}
