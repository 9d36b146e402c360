/*
 * Binds ten views of StarRealTimeFragment from its inflated layout root straight onto the
 * fragment's public fields, with no listeners. The constructor runs from ButterKnife.bind in
 * onCreateView, so the fields are set before onViewCreated and loadRanking use them. unbind sets
 * each field back to null. It works once and throws on a second call because it clears target
 * first.
 */
package com.we.yykx.xahaha.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class StarRealTimeFragment_ViewBinding implements Unbinder {
  public StarRealTimeFragment target;

  public StarRealTimeFragment_ViewBinding(StarRealTimeFragment target, View source) {
    this.target = target;

    // Each view is looked up by id and typed through ViewFinder. The field names must match the
    // ones the fragment reads, such as swipeLayout and bottomContainer.
    target.recyclerView = ViewFinder.findViewAsType(source, R.id.recycler_view, Strings.get(""), RecyclerView.class);
    target.ivMyHeadImage = ViewFinder.findViewAsType(source, R.id.iv_my_head_image, Strings.get(""), ImageView.class);
    target.tvMyNickName = ViewFinder.findViewAsType(source, R.id.tv_my_nick_name, Strings.get(""), TextView.class);
    target.tvOnListStatus = ViewFinder.findViewAsType(source, R.id.tv_on_list_status, Strings.get(""), TextView.class);
    target.bottomContainer = ViewFinder.findViewAsType(source, R.id.bottom_container, Strings.get(""), LinearLayout.class);
    target.tvInviteFriendSendGift = ViewFinder.findViewAsType(source, R.id.tv_invite_friend_send_gift, Strings.get(""), TextView.class);
    target.emptyStar = ViewFinder.findViewAsType(source, R.id.empty_star, Strings.get(""), LinearLayout.class);
    target.swipeLayout = ViewFinder.findViewAsType(source, R.id.swipe_layout, Strings.get(""), SwipeRefreshLayout.class);
    target.tvEmptyTip = ViewFinder.findViewAsType(source, R.id.tv_empty_tip, Strings.get(""), TextView.class);
    target.spaceGap = ViewFinder.findViewAsType(source, R.id.space_gap, Strings.get(""), Space.class);
  }

  @Override
  public void unbind() {
    StarRealTimeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    // After this, any fragment callback still running, such as a late ranking response, would find
    // these fields null.
    target.recyclerView = null;
    target.ivMyHeadImage = null;
    target.tvMyNickName = null;
    target.tvOnListStatus = null;
    target.bottomContainer = null;
    target.tvInviteFriendSendGift = null;
    target.emptyStar = null;
    target.swipeLayout = null;
    target.tvEmptyTip = null;
    target.spaceGap = null;
  }
}
