/*
 * Wires GameMatchDialog's views by assigning the create-room label into the dialog's createRoomTv
 * field and attaching click listeners to the rule text, voice banner, invite icon and close icon.
 * All four listeners forward the clicked view to the dialog's viewClick, which tells them apart by
 * id, so each id here must match a case there. Each clickable view is also kept in a field of this
 * class so that unbind can remove its listener.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.StringResolver;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class GameMatchDialog_ViewBinding implements Unbinder {
  public GameMatchDialog target;

  public View ruleTv;

  public View voiceBannerIc;

  public View inviteFriendIv;

  public View closeIv;

  public GameMatchDialog_ViewBinding(GameMatchDialog target, View source) {
    this.target = target;

    View view;
    // show() writes to createRoomTv, so this field must be set before the dialog is shown; the
    // bind call in the dialog constructor ensures that.
    target.createRoomTv = ViewFinder.findRequiredViewAsType(source, R.id.create_room_tv, StringResolver.resolve(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.rule_tv, StringResolver.resolve(""));
    ruleTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.voice_banner_ic, StringResolver.resolve(""));
    voiceBannerIc = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.invite_friend_iv, StringResolver.resolve(""));
    inviteFriendIv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.close_iv, StringResolver.resolve(""));
    closeIv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameMatchDialog target = this.target;
    // After the first unbind, target is null, so a repeat call throws IllegalStateException
    // instead of detaching twice.
    if (target == null) throw new IllegalStateException(StringResolver.resolve(""));
    this.target = null;

    target.createRoomTv = null;

    ruleTv.setOnClickListener(null);
    ruleTv = null;
    voiceBannerIc.setOnClickListener(null);
    voiceBannerIc = null;
    inviteFriendIv.setOnClickListener(null);
    inviteFriendIv = null;
    closeIv.setOnClickListener(null);
    closeIv = null;
  }
}
