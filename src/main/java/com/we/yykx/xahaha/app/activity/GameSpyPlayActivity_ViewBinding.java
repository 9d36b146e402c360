/*
 * Connects a GameSpyPlayActivity to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view under source by resource id. Where the activity field is typed,
 * it casts the view, then writes it into that field. Eight clickable views also get a
 * ClickListener that forwards to target.onClick, and this object keeps those views in its own
 * fields. unbind must follow construction and may run once: it clears every activity field the
 * constructor set and detaches each listener it added.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.LongPressImageView;
import com.we.yykx.xahaha.app.view.SpyGameHeaderView;
import com.we.yykx.xahaha.app.view.progress.CustomCircleProgress;
import com.we.yykx.xahaha.im.view.MyRecyclerview;

import unnamed.ClickListener;
import unnamed.StringResolver;
import unnamed.ViewFinder;

public class GameSpyPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public GameSpyPlayActivity target;

  /**
   * Views that got a click listener are held here, apart from the activity's fields. This lets
   * unbind still reach them to remove the listener after the activity's references are cleared.
   */
  public View readyView;

  public View chatView;

  public View sendView;

  public View gameSettingView;

  public View abandonVoteView;

  public View inviteBgView;

  public View applyResidentView;

  public View roomSettingView;

  public GameSpyPlayActivity_ViewBinding(final GameSpyPlayActivity target, View source) {
    this.target = target;

    View view;
    target.bgImageView = ViewFinder.findRequiredView(source, R.id.game_bg_iv, StringResolver.resolve(""));
    // For clickable views the lookup is split in two. The untyped view stays in view, so the same
    // object can be cast for the activity field, stored in the binding's field and given the
    // listener.
    view = ViewFinder.findRequiredView(source, R.id.ready_tv, StringResolver.resolve(""));
    target.readyTv = ViewFinder.castView(view, R.id.ready_tv, StringResolver.resolve(""), TextView.class);
    readyView = view;
    // Every listener in this constructor forwards the clicked view to the same target.onClick, so
    // that method has to tell the eight sources apart itself.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this anonymous listener, so the
        // view holds a path to the activity until unbind clears the listener.
        target.onClick(p0);
      }
    });
    // Non-clickable views are fetched and cast in one findRequiredViewAsType call and are kept
    // only on the activity, with no binding field.
    target.otherUserTimeTv = ViewFinder.findRequiredViewAsType(source, R.id.other_user_time_tv, StringResolver.resolve(""), TextView.class);
    target.countTimeRl = ViewFinder.findRequiredViewAsType(source, R.id.count_time_rl, StringResolver.resolve(""), ConstraintLayout.class);
    target.pressSpeakIv = ViewFinder.findRequiredViewAsType(source, R.id.press_speak_iv, StringResolver.resolve(""), LongPressImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.chat_iv, StringResolver.resolve(""));
    target.chatIv = ViewFinder.castView(view, R.id.chat_iv, StringResolver.resolve(""), ImageView.class);
    chatView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameTitleTv = ViewFinder.findRequiredViewAsType(source, R.id.game_title_tv, StringResolver.resolve(""), TextView.class);
    target.roomNumTv = ViewFinder.findRequiredViewAsType(source, R.id.room_num_tv, StringResolver.resolve(""), TextView.class);
    target.circleProgress = ViewFinder.findRequiredViewAsType(source, R.id.circle_progress, StringResolver.resolve(""), CustomCircleProgress.class);
    target.roomTagTv = ViewFinder.findRequiredViewAsType(source, R.id.room_tag_tv, StringResolver.resolve(""), TextView.class);
    target.sendCl = ViewFinder.findRequiredViewAsType(source, R.id.send_cl, StringResolver.resolve(""), ConstraintLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.send_tv, StringResolver.resolve(""));
    target.sendTv = ViewFinder.castView(view, R.id.send_tv, StringResolver.resolve(""), TextView.class);
    sendView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputMsgEt = ViewFinder.findRequiredViewAsType(source, R.id.input_msg_et, StringResolver.resolve(""), EditText.class);
    target.contentRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.content_recyclerview, StringResolver.resolve(""), MyRecyclerview.class);
    target.speakingUserTv = ViewFinder.findRequiredViewAsType(source, R.id.speaking_tv, StringResolver.resolve(""), TextView.class);
    target.myWordTv = ViewFinder.findRequiredViewAsType(source, R.id.words_tv, StringResolver.resolve(""), TextView.class);
    target.defaultWordLl = ViewFinder.findRequiredViewAsType(source, R.id.default_word_ll, StringResolver.resolve(""), LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.game_setting_iv, StringResolver.resolve(""));
    target.gameSettingIv = ViewFinder.castView(view, R.id.game_setting_iv, StringResolver.resolve(""), ImageView.class);
    gameSettingView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.abandon_vote_tv, StringResolver.resolve(""));
    target.abandonVoteTv = ViewFinder.castView(view, R.id.abandon_vote_tv, StringResolver.resolve(""), TextView.class);
    abandonVoteView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.invite_bg_view, StringResolver.resolve(""));
    // inviteBgView is stored on the activity as a plain View, so no castView step is made here.
    target.inviteBgView = view;
    inviteBgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.apply_resident_tv, StringResolver.resolve(""));
    target.applyResidentTv = ViewFinder.castView(view, R.id.apply_resident_tv, StringResolver.resolve(""), TextView.class);
    applyResidentView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.defaultTimeLl = ViewFinder.findRequiredViewAsType(source, R.id.default_time_ll, StringResolver.resolve(""), LinearLayout.class);
    target.inviteIv = ViewFinder.findRequiredViewAsType(source, R.id.invite_iv, StringResolver.resolve(""), ImageView.class);
    target.inviteTv = ViewFinder.findRequiredViewAsType(source, R.id.invite_tv, StringResolver.resolve(""), TextView.class);
    target.rootView = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ConstraintLayout.class);
    // room_setting_iv only gets a listener; unlike the other clickable views, no activity field is
    // assigned for it.
    view = ViewFinder.findRequiredView(source, R.id.room_setting_iv, StringResolver.resolve(""));
    roomSettingView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // headerViewArray receives the eight SpyGameHeaderView lookups, listed from _1_header_view to
    // _8_header_view and passed through arrayFilteringNull before assignment.
    target.headerViewArray = ViewFinder.arrayFilteringNull(new SpyGameHeaderView[]{
        ViewFinder.findRequiredViewAsType(source, R.id._1_header_view, StringResolver.resolve(""), SpyGameHeaderView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._2_header_view, StringResolver.resolve(""), SpyGameHeaderView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._3_header_view, StringResolver.resolve(""), SpyGameHeaderView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._4_header_view, StringResolver.resolve(""), SpyGameHeaderView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._5_header_view, StringResolver.resolve(""), SpyGameHeaderView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._6_header_view, StringResolver.resolve(""), SpyGameHeaderView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._7_header_view, StringResolver.resolve(""), SpyGameHeaderView.class),
        ViewFinder.findRequiredViewAsType(source, R.id._8_header_view, StringResolver.resolve(""), SpyGameHeaderView.class)});
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so its fields can still be cleared after this.target
    // is set to null.
    GameSpyPlayActivity target = this.target;
    // A second unbind finds this.target already null and throws here before touching any field or
    // listener.
    if (target == null) throw new IllegalStateException(StringResolver.resolve(""));
    this.target = null;

    // Drops each activity reference this binding set, matching the constructor's assignments one
    // for one.
    target.bgImageView = null;
    target.readyTv = null;
    target.otherUserTimeTv = null;
    target.countTimeRl = null;
    target.pressSpeakIv = null;
    target.chatIv = null;
    target.gameTitleTv = null;
    target.roomNumTv = null;
    target.circleProgress = null;
    target.roomTagTv = null;
    target.sendCl = null;
    target.sendTv = null;
    target.inputMsgEt = null;
    target.contentRecyclerView = null;
    target.speakingUserTv = null;
    target.myWordTv = null;
    target.defaultWordLl = null;
    target.gameSettingIv = null;
    target.abandonVoteTv = null;
    target.inviteBgView = null;
    target.applyResidentTv = null;
    target.defaultTimeLl = null;
    target.inviteIv = null;
    target.inviteTv = null;
    target.rootView = null;
    target.headerViewArray = null;

    // Listeners are detached through the binding's own view fields, because the activity's
    // references were cleared above. Removing each one releases the anonymous ClickListener and
    // the target it captured.
    readyView.setOnClickListener(null);
    readyView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    gameSettingView.setOnClickListener(null);
    gameSettingView = null;
    abandonVoteView.setOnClickListener(null);
    abandonVoteView = null;
    inviteBgView.setOnClickListener(null);
    inviteBgView = null;
    applyResidentView.setOnClickListener(null);
    applyResidentView = null;
    roomSettingView.setOnClickListener(null);
    roomSettingView = null;
  }
}
