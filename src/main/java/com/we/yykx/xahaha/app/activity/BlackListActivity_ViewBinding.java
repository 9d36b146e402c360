/*
 * Assigns BlackListActivity's action bar, recycler view and refresh layout by looking up their ids
 * in the source view, and clears those fields on unbind. target is set to null before the fields
 * are cleared, so a second unbind finds null and throws IllegalStateException instead of running
 * again.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ViewFinder;

public class BlackListActivity_ViewBinding implements Unbinder {
    public BlackListActivity target;

    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
        target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, Strings.decode(""), RecyclerView.class);
        target.swipeLayout = ViewFinder.findRequiredViewAsType(source, R.id.swipeLayout, Strings.decode(""), SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BlackListActivity target = this.target;
        // Guards against a repeated unbind, since the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException(Strings.decode(""));
        }
        this.target = null;

        target.actionBar = null;
        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
