/*
 * Binds MyRoomActivity's two empty-state texts, two room lists and search input from a source
 * view. Clicks on the back, search and both create-room views go to the activity's viewClick,
 * which tells them apart by view id. The clickable views are kept in this binding's fields so
 * unbind can detach their listeners after clearing the activity's fields. The first unbind sets
 * target to null, so a second call throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class MyRoomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeat call.
   */
  private MyRoomActivity target;

  private View backView;

  private View searchView;

  private View createRoomTextView;

  private View createRoomIconView;

  public MyRoomActivity_ViewBinding(MyRoomActivity target, View source) {
    this.target = target;

    target.emptyMyRoomTv = ViewFinder.findRequiredViewAsType(source, R.id.empty_my_room_tv, Strings.decode(""), TextView.class);
    target.emptyResidentRoomTv = ViewFinder.findRequiredViewAsType(source, R.id.empty_resident_room_tv, Strings.decode(""), TextView.class);
    target.myRoomRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.my_room_recyclerview, Strings.decode(""), RecyclerView.class);
    target.residentRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.my_resident_room_recyclerview, Strings.decode(""), RecyclerView.class);
    target.inputEt = ViewFinder.findRequiredViewAsType(source, R.id.input_et, Strings.decode(""), EditText.class);
    // Reused for each clickable view; each one is copied into its own field before the next lookup
    // overwrites it.
    View view;
    view = ViewFinder.findRequiredView(source, R.id.back_iv, Strings.decode(""));
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.search_tv, Strings.decode(""));
    searchView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The create-room text and icon get separate listeners but reach the same case in viewClick.
    view = ViewFinder.findRequiredView(source, R.id.create_room_tv, Strings.decode(""));
    createRoomTextView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.create_room_iv, Strings.decode(""));
    createRoomIconView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    // Cleared before the fields are nulled, so any later unbind fails the check above instead of
    // clearing them again.
    this.target = null;

    target.emptyMyRoomTv = null;
    target.emptyResidentRoomTv = null;
    target.myRoomRecyclerView = null;
    target.residentRecyclerView = null;
    target.inputEt = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    createRoomTextView.setOnClickListener(null);
    createRoomTextView = null;
    createRoomIconView.setOnClickListener(null);
    createRoomIconView = null;
  }
}
