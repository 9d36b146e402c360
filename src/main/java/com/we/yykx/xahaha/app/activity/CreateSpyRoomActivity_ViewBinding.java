/*
 * Connects CreateSpyRoomActivity's three spinners and name field to their layout views, and routes
 * both the back view and the confirm view to the activity's viewClick, which tells them apart by
 * view id. backView and sureView are kept so that unbind can remove their listeners. unbind sets
 * target to null first, so a second call throws IllegalStateException. It then clears the
 * activity's fields and both listeners, and after that neither the views nor the listeners still
 * point at the activity.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.spinner.MaterialSpinner;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class CreateSpyRoomActivity_ViewBinding implements Unbinder {
  public CreateSpyRoomActivity target;

  public View backView;

  public View sureView;

  public CreateSpyRoomActivity_ViewBinding(CreateSpyRoomActivity target, View source) {
    this.target = target;

    target.gameTypeSpinner = ViewFinder.findRequiredViewAsType(source, R.id.game_type_spinner, Strings.decode(""), MaterialSpinner.class);
    target.gameModeSpinner = ViewFinder.findRequiredViewAsType(source, R.id.game_mode_spinner, Strings.decode(""), MaterialSpinner.class);
    target.gameNumSpinner = ViewFinder.findRequiredViewAsType(source, R.id.game_num_spinner, Strings.decode(""), MaterialSpinner.class);
    target.roomNameEt = ViewFinder.findRequiredViewAsType(source, R.id.room_name_et, Strings.decode(""), EditText.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.create_room_back_iv, Strings.decode(""));
    backView = view;
    // Both click targets forward to the same viewClick method on the activity.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.create_room_sure_tv, Strings.decode(""));
    sureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateSpyRoomActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.decode(""));
    }
    this.target = null;

    target.gameTypeSpinner = null;
    target.gameModeSpinner = null;
    target.gameNumSpinner = null;
    target.roomNameEt = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // field is cleared.
    backView.setOnClickListener(null);
    backView = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
