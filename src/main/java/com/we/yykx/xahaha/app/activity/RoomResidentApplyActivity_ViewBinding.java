/*
 * Connects RoomResidentApplyActivity's view fields to the layout by id and sends taps on the
 * clear-selection text and the done button to the activity's onClicked, which tells them apart by
 * view id. unbind undoes this.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class RoomResidentApplyActivity_ViewBinding implements Unbinder {
  public RoomResidentApplyActivity target;

  public View cleanSelectedView;

  public View doneBtnView;

  public RoomResidentApplyActivity_ViewBinding(final RoomResidentApplyActivity target,
      View source) {
    this.target = target;

    target.actionBar = ViewFinder.findViewOfType(source, R.id.resident_list_action_bar, Strings.decode(""), BaseXActionBar.class);
    target.listRv = ViewFinder.findViewOfType(source, R.id.resident_list_rv, Strings.decode(""), RecyclerView.class);
    target.selectedTipTv = ViewFinder.findViewOfType(source, R.id.resident_list_selected_tip_tv, Strings.decode(""), TextView.class);
    // Click targets are found as plain views first and kept in fields, because unbind must detach
    // their listeners after the activity's typed fields are cleared.
    View view = ViewFinder.findView(source, R.id.resident_list_selected_clean_tv, Strings.decode(""));
    target.cleanSelectedTv = ViewFinder.castView(view, R.id.resident_list_selected_clean_tv, Strings.decode(""), TextView.class);
    cleanSelectedView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners forward the tapped view itself, so onClicked's switch on getId picks the
        // action.
        target.onClicked(v);
      }
    });
    View doneView = ViewFinder.findView(source, R.id.resident_done_btn, Strings.decode(""));
    target.doneActionBtn = ViewFinder.castView(doneView, R.id.resident_done_btn, Strings.decode(""), Button.class);
    doneBtnView = doneView;
    doneView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomResidentApplyActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.actionBar = null;
    target.listRv = null;
    target.selectedTipTv = null;
    target.cleanSelectedTv = null;
    target.doneActionBtn = null;

    // Removing the listeners drops their references to the activity, which they captured from the
    // constructor's target parameter.
    cleanSelectedView.setOnClickListener(null);
    cleanSelectedView = null;
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
