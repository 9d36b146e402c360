/*
 * Connects MyPartyDialog to its layout. The constructor finds each required view, stores the two
 * room panels and four content views on the dialog, and sends taps on the create panel, the
 * own-room panel and the close icon to viewClick. The three clickable views are kept here so
 * unbind can remove their listeners after clearing the dialog's fields. unbind sets target to null
 * first, so calling it twice throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class MyPartyDialog_ViewBinding implements Unbinder {
  public MyPartyDialog target;

  public View createRoomView;

  public View myRoomView;

  public View closeView;

  public MyPartyDialog_ViewBinding(final MyPartyDialog target, View source) {
    this.target = target;

    View view;
    // Each clickable panel is looked up once and cast to ConstraintLayout for the dialog's field.
    // The same view then gets the listener and is kept for unbind.
    view = ViewFinder.findRequiredView(source, R.id.create_room_cl, Strings.decode(""));
    target.createRoomCl = ViewFinder.castView(view, R.id.create_room_cl, Strings.decode(""), ConstraintLayout.class);
    createRoomView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.my_room_cl, Strings.decode(""));
    target.myRoomCl = ViewFinder.castView(view, R.id.my_room_cl, Strings.decode(""), ConstraintLayout.class);
    myRoomView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.myRoomNameTv = ViewFinder.findRequiredViewAsType(source, R.id.my_room_name_tv, Strings.decode(""), TextView.class);
    target.myRoomStateTv = ViewFinder.findRequiredViewAsType(source, R.id.my_room_state_tv, Strings.decode(""), TextView.class);
    target.residentEmptyTv = ViewFinder.findRequiredViewAsType(source, R.id.resident_empty_tv, Strings.decode(""), TextView.class);
    target.residentRecyclerview = ViewFinder.findRequiredViewAsType(source, R.id.resident_recyclerview, Strings.decode(""), RecyclerView.class);
    // The close icon has no field on the dialog; only this binding keeps a reference to it.
    view = ViewFinder.findRequiredView(source, R.id.close_iv, Strings.decode(""));
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPartyDialog target = this.target;
    // target is non-null only between construction and the first unbind.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.createRoomCl = null;
    target.myRoomCl = null;
    target.myRoomNameTv = null;
    target.myRoomStateTv = null;
    target.residentEmptyTv = null;
    target.residentRecyclerview = null;

    // Listeners are removed after the dialog fields are cleared, and then the kept views are
    // dropped as well.
    createRoomView.setOnClickListener(null);
    createRoomView = null;
    myRoomView.setOnClickListener(null);
    myRoomView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
