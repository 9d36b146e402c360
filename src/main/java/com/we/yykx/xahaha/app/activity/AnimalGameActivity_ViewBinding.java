/*
 * Connects AnimalGameActivity's view fields and its click handling to the layout views, and later
 * undoes it. The constructor looks up each view by id and assigns the activity fields. It also
 * routes clicks on the three icons to onClicked and keeps those icons so their listeners can be
 * cleared. unbind nulls the fields and listeners and throws if called a second time.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class AnimalGameActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AnimalGameActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the two fields below.
   */
  private View micView;

  private View bugleView;

  private View musicView;

  public AnimalGameActivity_ViewBinding(final AnimalGameActivity activity, View source) {
    target = activity;

    activity.webView = ViewFinder.findTyped(source, R.id.mini_game_web, Strings.get(""), WebView.class);
    View view;
    activity.voiceCtrlLayout = ViewFinder.findTyped(source, R.id.mini_game_voice_controller_layout, Strings.get(""), ViewGroup.class);
    view = ViewFinder.find(source, R.id.mini_game_mic_iv, Strings.get(""));
    activity.micIv = ViewFinder.castView(view, R.id.mini_game_mic_iv, Strings.get(""), ImageView.class);
    micView = view;
    // All three icons share onClicked, which tells them apart by view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClicked(v);
      }
    });
    view = ViewFinder.find(source, R.id.mini_game_bugle_iv, Strings.get(""));
    activity.bugleIv = ViewFinder.castView(view, R.id.mini_game_bugle_iv, Strings.get(""), ImageView.class);
    bugleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClicked(v);
      }
    });
    view = ViewFinder.find(source, R.id.mini_game_music_iv, Strings.get(""));
    activity.musicIv = ViewFinder.castView(view, R.id.mini_game_music_iv, Strings.get(""), ImageView.class);
    musicView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before anything else, so a repeated call finds null and throws
    // IllegalStateException.
    AnimalGameActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.get(""));
    }
    this.target = null;

    target.webView = null;
    target.voiceCtrlLayout = null;
    target.micIv = null;
    target.bugleIv = null;
    target.musicIv = null;

    micView.setOnClickListener(null);
    micView = null;
    bugleView.setOnClickListener(null);
    bugleView = null;
    musicView.setOnClickListener(null);
    musicView = null;
  }
}
