package com.we.yykx.xahaha.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class MsgFragment_ViewBinding implements Unbinder {
  public MsgFragment target;

  public View viewChatTv;

  public View viewFriendsTv;

  public View viewAddFriendsIv;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.chat_tv, Strings.get(""));
    target.chatTv = ViewFinder.findRequiredViewAsType(view, R.id.chat_tv, Strings.get(""), TextView.class);
    viewChatTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.chatTvRedPoint = ViewFinder.findRequiredView(source, R.id.chat_tv_redpoint, Strings.get(""));
    view = ViewFinder.findRequiredView(source, R.id.friends_tv, Strings.get(""));
    target.friendsTv = ViewFinder.findRequiredViewAsType(view, R.id.friends_tv, Strings.get(""), TextView.class);
    viewFriendsTv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.friendsTvRedPoint = ViewFinder.findRequiredView(source, R.id.friends_tv_redpoint, Strings.get(""));
    view = ViewFinder.findRequiredView(source, R.id.add_friends_iv, Strings.get(""));
    target.addFriendsIv = ViewFinder.findRequiredViewAsType(view, R.id.add_friends_iv, Strings.get(""), ImageView.class);
    viewAddFriendsIv = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.viewPager = ViewFinder.findOptionalViewAsType(source, R.id.view_pager, Strings.get(""), ViewPager.class);
    target.chatIndicatorView = ViewFinder.findRequiredView(source, R.id.chat_indicator_view, Strings.get(""));
    target.friendsIndicatorView = ViewFinder.findRequiredView(source, R.id.friends_indicator_view, Strings.get(""));
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.chatTv = null;
    target.chatTvRedPoint = null;
    target.friendsTv = null;
    target.friendsTvRedPoint = null;
    target.addFriendsIv = null;
    target.viewPager = null;
    target.chatIndicatorView = null;
    target.friendsIndicatorView = null;

    viewChatTv.setOnClickListener(null);
    viewChatTv = null;
    viewFriendsTv.setOnClickListener(null);
    viewFriendsTv = null;
    viewAddFriendsIv.setOnClickListener(null);
    viewAddFriendsIv = null;
  }
}
