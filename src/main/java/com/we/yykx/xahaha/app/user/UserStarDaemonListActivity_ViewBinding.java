/*
 * Fills the list activity's action bar, recycler view and swipe layout fields by looking each up
 * in source by resource id and casting it to its type; no listeners are attached. unbind clears
 * those three fields and the target reference, so a second call throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ViewFinder;

public class UserStarDaemonListActivity_ViewBinding implements Unbinder {
  public UserStarDaemonListActivity target;

  public UserStarDaemonListActivity_ViewBinding(UserStarDaemonListActivity target, View source) {
    this.target = target;

    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, Strings.decode(""), RecyclerView.class);
    target.swipeLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipeLayout, Strings.decode(""), SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so its view fields can still be
    // cleared below.
    UserStarDaemonListActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.actionBar = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
