/*
 * Binds NewFriendActivity's three views: the action bar, the friend-request list and the
 * empty-state placeholder. unbind clears them and throws if it is called a second time.
 */
package com.we.yykx.xahaha.im.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.sdk.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ViewFinder;

public class NewFriendActivity_ViewBinding implements Unbinder {
  public NewFriendActivity target;

  public NewFriendActivity_ViewBinding(NewFriendActivity target, View source) {
    this.target = target;

    // The action bar id comes from com.sdk.R, while the other two ids come from the app's own R
    // class.
    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.get(""), BaseXActionBar.class);
    target.newFriendsRecyclerView = ViewFinder.findRequiredViewAsType(source, com.we.yykx.xahaha.app.R.id.new_friends_recycler_view, Strings.get(""), RecyclerView.class);
    // The placeholder is kept as a plain View because loadNewFriends only toggles its visibility.
    target.noDataPlaceHolderLayout = ViewFinder.findRequiredView(source, com.we.yykx.xahaha.app.R.id.nodata_placeholder_layout, Strings.get(""));
  }

  @Override
  public void unbind() {
    NewFriendActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.actionBar = null;
    target.newFriendsRecyclerView = null;
    target.noDataPlaceHolderLayout = null;
  }
}
