/*
 * Fills NotificationActivity's view fields from the inflated layout and clears them again. The
 * constructor stores the action bar, the two labels, the two switches and their two row layouts on
 * the activity. None of them gets a listener here, so unbind only nulls the fields.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ViewFinder;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  public NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.voiceText = ViewFinder.findRequiredViewAsType(source, R.id.voice_text, Strings.decode(""), TextView.class);
    target.voiceSwitch = ViewFinder.findRequiredViewAsType(source, R.id.voice_switch, Strings.decode(""), SwitchCompat.class);
    target.voiceLay = ViewFinder.findRequiredViewAsType(source, R.id.voice_lay, Strings.decode(""), RelativeLayout.class);
    target.vibrateText = ViewFinder.findRequiredViewAsType(source, R.id.vibrate_text, Strings.decode(""), TextView.class);
    target.vibrateSwitch = ViewFinder.findRequiredViewAsType(source, R.id.vibrate_switch, Strings.decode(""), SwitchCompat.class);
    target.vibrateLay = ViewFinder.findRequiredViewAsType(source, R.id.vibrate_lay, Strings.decode(""), RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    // Clearing target before the fields makes the throw above fire on any repeat call.
    this.target = null;

    // After this the activity must not touch the switches or rows, since their fields read null.
    target.actionBar = null;
    target.voiceText = null;
    target.voiceSwitch = null;
    target.voiceLay = null;
    target.vibrateText = null;
    target.vibrateSwitch = null;
    target.vibrateLay = null;
  }
}
