/*
 * Connects AddFriendActivity's layout to its fields and click handling. The constructor finds each
 * required view in source by id, stores it in the target's fields, and attaches listeners that
 * forward clicks to target.viewClick. unbind undoes this by clearing the fields and listeners, and
 * it can run only once per binding.
 */
package com.we.yykx.xahaha.im.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class AddFriendActivity_ViewBinding implements Unbinder {
  public AddFriendActivity target;

  /**
   * Kept here so unbind can detach the click listener later; the back button has no activity
   * field, so this is its only reference.
   */
  public View searchTvView;

  public View backView;

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.inputEt = ViewFinder.findRequiredViewAsType(source, R.id.input_et, Strings.get(""), EditText.class);
    target.myCountNumTv = ViewFinder.findRequiredViewAsType(source, R.id.mycount_num_tv, Strings.get(""), TextView.class);
    // The search view is looked up once as a plain View and then cast, so the same instance serves
    // as the searchTv field and as the click source.
    view = ViewFinder.findRequiredView(source, R.id.search_tv, Strings.get(""));
    target.searchTv = ViewFinder.castView(view, R.id.search_tv, Strings.get(""), TextView.class);
    searchTvView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The back button gets only a listener and is not stored on the activity, because only
    // viewClick needs it.
    view = ViewFinder.findRequiredView(source, R.id.add_friend_back_iv, Strings.get(""));
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // target is cleared on the next line, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.inputEt = null;
    target.myCountNumTv = null;
    target.searchTv = null;

    // Removing the listeners stops the views from holding callbacks that point back to the
    // activity.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
