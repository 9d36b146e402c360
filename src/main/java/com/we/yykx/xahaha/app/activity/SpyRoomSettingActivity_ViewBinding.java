/*
 * Looks up the room-settings screen's views inside a source view and stores them into the fields
 * of a SpyRoomSettingActivity, routing taps on twelve views to the activity's onViewClicked. The
 * constructor does every lookup and listener hookup in one pass. Each clickable view is also kept
 * in a field here, so unbind can later detach its listener. unbind clears the activity's view
 * fields and those listeners; it works once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class SpyRoomSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is what marks this binding as
   * already unbound.
   */
  public SpyRoomSettingActivity target;

  /**
   * This field and the eleven View fields after it keep the clickable views only so unbind can
   * remove their listeners.
   */
  public View copyRoomIdView;

  public View residentMoreView;

  public View residentAddView;

  public View applyResidentView;

  public View showAllResidentView;

  public View cancelResidentView;

  public View clearViewerView;

  public View gameModeView;

  public View playerNumView;

  public View roomNameView;

  public View strangerView;

  public View allApplyResidentView;

  public SpyRoomSettingActivity_ViewBinding(final SpyRoomSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes the view id and the expected class, and the result goes straight into the
    // activity's field of that type.
    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.tvRoomName = ViewFinder.findRequiredViewAsType(source, R.id.tv_room_name, Strings.decode(""), TextView.class);
    target.tvRoomId = ViewFinder.findRequiredViewAsType(source, R.id.tv_room_id, Strings.decode(""), TextView.class);
    target.tvRoomMode = ViewFinder.findRequiredViewAsType(source, R.id.tv_room_mode, Strings.decode(""), TextView.class);
    target.tvPersonNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_person_num, Strings.decode(""), TextView.class);
    // Clickable views are found untyped first, because the same view is needed both as the cast
    // field on the activity and as the listener holder kept here.
    view = ViewFinder.findRequiredView(source, R.id.copy_room_id_tv, Strings.decode(""));
    target.copyRoomIdTv = ViewFinder.castView(view, R.id.copy_room_id_tv, Strings.decode(""), TextView.class);
    copyRoomIdView = view;
    // Every click listener here forwards the tapped view to the same onViewClicked, so the
    // activity has to tell them apart by view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.resident_more_tv, Strings.decode(""));
    target.residentMoreTv = ViewFinder.castView(view, R.id.resident_more_tv, Strings.decode(""), TextView.class);
    residentMoreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.resident_add_tv, Strings.decode(""));
    target.residentAddTv = ViewFinder.castView(view, R.id.resident_add_tv, Strings.decode(""), TextView.class);
    residentAddView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.apply_resident_tv, Strings.decode(""));
    target.applyResidentTv = ViewFinder.castView(view, R.id.apply_resident_tv, Strings.decode(""), TextView.class);
    applyResidentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get no listener and are not kept here, so unbind only has to null them on
    // the activity.
    target.allApplyCl = ViewFinder.findRequiredViewAsType(source, R.id.resident_apply_cl, Strings.decode(""), ViewGroup.class);
    target.strangerIv = ViewFinder.findRequiredViewAsType(source, R.id.stranger_iv, Strings.decode(""), ImageView.class);
    target.allApplyDot = ViewFinder.findRequiredViewAsType(source, R.id.all_apply_dot, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.show_all_resident_tv, Strings.decode(""));
    target.showAllResidentTv = ViewFinder.castView(view, R.id.show_all_resident_tv, Strings.decode(""), TextView.class);
    showAllResidentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cancel_resident_tv, Strings.decode(""));
    target.cancelResidentTv = ViewFinder.castView(view, R.id.cancel_resident_tv, Strings.decode(""), TextView.class);
    cancelResidentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.clear_viewer_tv, Strings.decode(""));
    target.clearViewerTv = ViewFinder.castView(view, R.id.clear_viewer_tv, Strings.decode(""), TextView.class);
    clearViewerView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four container views from here to stranger_cl, plus all_apply_resident_tv, get a
    // listener but no activity field; only this binding holds them.
    view = ViewFinder.findRequiredView(source, R.id.game_mode_cl, Strings.decode(""));
    gameModeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.player_num_cl, Strings.decode(""));
    playerNumView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.room_name_cl, Strings.decode(""));
    roomNameView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.stranger_cl, Strings.decode(""));
    strangerView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.all_apply_resident_tv, Strings.decode(""));
    allApplyResidentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The array order follows the ids resident_1 through resident_10, so index 0 is resident_1_iv
    // and index 9 is resident_10_iv.
    target.residentHeaders = ViewFinder.collectViews(new ImageView[] {
        ViewFinder.findRequiredViewAsType(source, R.id.resident_1_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_2_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_3_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_4_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_5_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_6_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_7_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_8_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_9_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_10_iv, Strings.decode(""), ImageView.class)});
    // Built in the same id order as residentHeaders, so residentTvs[i] and residentHeaders[i]
    // belong to the same resident slot.
    target.residentTvs = ViewFinder.collectViews(new TextView[] {
        ViewFinder.findRequiredViewAsType(source, R.id.resident_1_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_2_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_3_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_4_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_5_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_6_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_7_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_8_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_9_tv, Strings.decode(""), TextView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.resident_10_tv, Strings.decode(""), TextView.class)});
    // Only three arrows are collected, with ids 1, 3 and 4, so index 1 holds _3_arrow_iv and index
    // 2 holds _4_arrow_iv rather than following the number in the id.
    target.arrowIvArray = ViewFinder.collectViews(new ImageView[] {
        ViewFinder.findRequiredViewAsType(source, R.id._1_arrow_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._3_arrow_iv, Strings.decode(""), ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._4_arrow_iv, Strings.decode(""), ImageView.class)});
  }

  @Override
  public void unbind() {
    // The target is read into a local before the check, so the fields can still be cleared after
    // this.target is set to null.
    SpyRoomSettingActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException(Strings.decode(""));
    }
    // Clearing target before anything else means a repeated unbind hits the null check and throws,
    // instead of dereferencing the already-nulled view fields below.
    this.target = null;

    target.actionBar = null;
    target.tvRoomName = null;
    target.tvRoomId = null;
    target.tvRoomMode = null;
    target.tvPersonNum = null;
    target.copyRoomIdTv = null;
    target.residentMoreTv = null;
    target.residentAddTv = null;
    target.applyResidentTv = null;
    target.allApplyCl = null;
    target.strangerIv = null;
    target.allApplyDot = null;
    target.showAllResidentTv = null;
    target.cancelResidentTv = null;
    target.clearViewerTv = null;
    target.residentHeaders = null;
    target.residentTvs = null;
    target.arrowIvArray = null;

    // Removing each listener stops the views from calling into the activity after unbind; nulling
    // the field then drops this binding's reference to the view.
    copyRoomIdView.setOnClickListener(null);
    copyRoomIdView = null;
    residentMoreView.setOnClickListener(null);
    residentMoreView = null;
    residentAddView.setOnClickListener(null);
    residentAddView = null;
    applyResidentView.setOnClickListener(null);
    applyResidentView = null;
    showAllResidentView.setOnClickListener(null);
    showAllResidentView = null;
    cancelResidentView.setOnClickListener(null);
    cancelResidentView = null;
    clearViewerView.setOnClickListener(null);
    clearViewerView = null;
    // For these four containers the listener is the only link from the view back to the activity,
    // so removing it is all the cleanup they need.
    gameModeView.setOnClickListener(null);
    gameModeView = null;
    playerNumView.setOnClickListener(null);
    playerNumView = null;
    roomNameView.setOnClickListener(null);
    roomNameView = null;
    strangerView.setOnClickListener(null);
    strangerView = null;
    allApplyResidentView.setOnClickListener(null);
    allApplyResidentView = null;
  }
}
