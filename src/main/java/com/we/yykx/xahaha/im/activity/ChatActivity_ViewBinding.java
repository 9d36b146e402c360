/*
 * Binds ChatActivity's chat screen. The constructor fills 19 activity fields (action bar, message
 * list, input box, bottom panels, photo browser, game area and more) and attaches click listeners
 * to 12 views. Six views (send, photo, gift, video, location, file) forward to onViewClicked, the
 * not-friend tip button forwards to onClicked, and five game entries forward to onGameViewClicked.
 * unbind clears every field and listener, and the binding cannot be used after that.
 */
package com.we.yykx.xahaha.im.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.photobrowser.PhotoBrowser;
import com.we.yykx.xahaha.im.view.RecordButton;
import com.we.yykx.xahaha.im.view.StateButton;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class ChatActivity_ViewBinding implements Unbinder {
  public ChatActivity target;

  /**
   * These View fields exist only so that unbind can remove the listener from each clickable view;
   * the attachment and game entries have no matching field on the activity.
   */
  public View sendBtnView;

  public View notFriendTipBtnView;

  public View chatGameView;

  public View photoView;

  public View giftView;

  public View videoView;

  public View locationView;

  public View fileView;

  public View spyView;

  public View wuziView;

  public View beastView;

  public View guessView;

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.chat_action_bar, Strings.get(""), BaseXActionBar.class);
    target.mLlContent = ViewFinder.findRequiredViewAsType(source, R.id.llContent, Strings.get(""), LinearLayout.class);
    target.mRvChat = ViewFinder.findRequiredViewAsType(source, R.id.rv_chat_list, Strings.get(""), RecyclerView.class);
    target.mEtContent = ViewFinder.findRequiredViewAsType(source, R.id.et_content, Strings.get(""), EditText.class);
    target.mRlBottomLayout = ViewFinder.findRequiredViewAsType(source, R.id.bottom_layout, Strings.get(""), RelativeLayout.class);
    target.mIvAdd = ViewFinder.findRequiredViewAsType(source, R.id.ivAdd, Strings.get(""), ImageView.class);
    target.mIvEmo = ViewFinder.findRequiredViewAsType(source, R.id.ivEmo, Strings.get(""), ImageView.class);
    // The send button is both stored as a StateButton on the activity and kept here as the view
    // whose clicks go to onViewClicked.
    view = ViewFinder.findRequiredView(source, R.id.btn_send, Strings.get(""));
    target.mBtnSend = ViewFinder.castView(view, R.id.btn_send, Strings.get(""), StateButton.class);
    sendBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAudio = ViewFinder.findRequiredViewAsType(source, R.id.ivAudio, Strings.get(""), ImageView.class);
    target.mBtnAudio = ViewFinder.findRequiredViewAsType(source, R.id.btnAudio, Strings.get(""), RecordButton.class);
    target.mLlEmotion = ViewFinder.findRequiredViewAsType(source, R.id.rlEmotion, Strings.get(""), LinearLayout.class);
    target.mLlAdd = ViewFinder.findRequiredViewAsType(source, R.id.llAdd, Strings.get(""), LinearLayout.class);
    target.mSwipeRefresh = ViewFinder.findRequiredViewAsType(source, R.id.swipe_chat, Strings.get(""), SwipeRefreshLayout.class);
    target.photoBrowser = ViewFinder.findRequiredViewAsType(source, R.id.photo_browser, Strings.get(""), PhotoBrowser.class);
    target.notFriendTipLayout = ViewFinder.findRequiredViewAsType(source, R.id.chat_not_friend_tip_ll, Strings.get(""), ViewGroup.class);
    // The not-friend tip button is stored as a plain View with no cast, and its clicks go to
    // onClicked instead of onViewClicked.
    view = ViewFinder.findRequiredView(source, R.id.chat_not_friend_tip_btn, Strings.get(""));
    target.notFriendTipBtn = view;
    notFriendTipBtnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.rootView = ViewFinder.findRequiredViewAsType(source, R.id.root, Strings.get(""), RelativeLayout.class);
    // The game icon next to the input is stored on the activity and routed to onGameViewClicked,
    // the same handler used by the four game entries below.
    view = ViewFinder.findRequiredView(source, R.id.iv_chat_game, Strings.get(""));
    target.mIvChatGame = ViewFinder.castView(view, R.id.iv_chat_game, Strings.get(""), ImageView.class);
    chatGameView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameViewClicked(v);
      }
    });
    target.rlGame = ViewFinder.findRequiredViewAsType(source, R.id.rl_game, Strings.get(""), RelativeLayout.class);
    // Entries in the attachment panel are found only to attach listeners. Each one passes its own
    // view, so onViewClicked receives the clicked view and can tell them apart by id.
    view = ViewFinder.findRequiredView(source, R.id.rlPhoto, Strings.get(""));
    photoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlGift, Strings.get(""));
    giftView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlVideo, Strings.get(""));
    videoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlLocation, Strings.get(""));
    locationView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlFile, Strings.get(""));
    fileView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four game entries share onGameViewClicked with mIvChatGame, and each one passes its own
    // view as the argument.
    view = ViewFinder.findRequiredView(source, R.id.rlSpy, Strings.get(""));
    spyView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlWuzi, Strings.get(""));
    wuziView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlBeast, Strings.get(""));
    beastView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlGuess, Strings.get(""));
    guessView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // this.target is nulled on the next line, so a repeated unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    // Clears all 19 fields set in the constructor, so the activity no longer refers to views after
    // unbind.
    target.actionBar = null;
    target.mLlContent = null;
    target.mRvChat = null;
    target.mEtContent = null;
    target.mRlBottomLayout = null;
    target.mIvAdd = null;
    target.mIvEmo = null;
    target.mBtnSend = null;
    target.mIvAudio = null;
    target.mBtnAudio = null;
    target.mLlEmotion = null;
    target.mLlAdd = null;
    target.mSwipeRefresh = null;
    target.photoBrowser = null;
    target.notFriendTipLayout = null;
    target.notFriendTipBtn = null;
    target.rootView = null;
    target.mIvChatGame = null;
    target.rlGame = null;

    // Each of the 12 listeners is detached before its reference is dropped; without this the views
    // would still forward clicks to the activity.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    notFriendTipBtnView.setOnClickListener(null);
    notFriendTipBtnView = null;
    chatGameView.setOnClickListener(null);
    chatGameView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    fileView.setOnClickListener(null);
    fileView = null;
    spyView.setOnClickListener(null);
    spyView = null;
    wuziView.setOnClickListener(null);
    wuziView = null;
    beastView.setOnClickListener(null);
    beastView = null;
    guessView.setOnClickListener(null);
    guessView = null;
  }
}
