/*
 * Binds PlayFragment's views from an inflated layout root and sends clicks on seven of them to the
 * fragment's viewClick method. Three views are stored on the fragment: the room-number input, the
 * cover view and the history room name text. The binding keeps its own reference to each clicked
 * view so that unbind can detach the listeners later. The constructor does all the binding. unbind
 * works once and throws on a second call, because it clears target first.
 */
package com.we.yykx.xahaha.app.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class PlayFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Once it is null, a later unbind call fails.
   */
  public PlayFragment target;

  public View coverView;

  public View historyRoomNameView;

  public View gameBannerView;

  public View myRoomView;

  public View searchView;

  public View chessBannerView;

  public View jumpGameView;

  public PlayFragment_ViewBinding(final PlayFragment target, View source) {
    this.target = target;

    View view;
    // The room-number input is stored but gets no click listener. Taps are taken by the cover view
    // bound next.
    target.inputRoomNumEt = ViewFinder.findViewAsType(source, R.id.input_room_num_et, Strings.get(""), EditText.class);
    view = ViewFinder.findView(source, R.id.input_cover_view, Strings.get(""));
    target.inputCoverView = view;
    coverView = view;
    // Each anonymous listener captures the final target parameter, so a view's listener keeps the
    // fragment reachable until unbind replaces it with null.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.history_room_name_tv, Strings.get(""));
    // The view found on the line above is cast in place. The same object becomes the fragment's
    // text field and also gets the click listener.
    target.histroyRoomNameTv = ViewFinder.castView(view, R.id.history_room_name_tv, Strings.get(""), TextView.class);
    historyRoomNameView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.game_banner_iv, Strings.get(""));
    // The two banners, my room, search and jump game views are kept only in this binding. The
    // fragment gets no field for them and sees them only through viewClick(v).
    gameBannerView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.my_room_iv, Strings.get(""));
    myRoomView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.search_iv, Strings.get(""));
    searchView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.chess_banner_iv, Strings.get(""));
    chessBannerView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.jump_game_iv, Strings.get(""));
    jumpGameView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlayFragment target = this.target;
    // Reading target into a local and nulling the field before the clears lets a repeated unbind
    // fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.inputRoomNumEt = null;
    target.inputCoverView = null;
    target.histroyRoomNameTv = null;

    // Removing the listeners drops the views' references to the captured fragment. Nulling the
    // fields drops the binding's own references.
    coverView.setOnClickListener(null);
    coverView = null;
    historyRoomNameView.setOnClickListener(null);
    historyRoomNameView = null;
    gameBannerView.setOnClickListener(null);
    gameBannerView = null;
    myRoomView.setOnClickListener(null);
    myRoomView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    chessBannerView.setOnClickListener(null);
    chessBannerView = null;
    jumpGameView.setOnClickListener(null);
    jumpGameView = null;
  }
}
