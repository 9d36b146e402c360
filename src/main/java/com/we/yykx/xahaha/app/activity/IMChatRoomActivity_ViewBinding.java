/*
 * Connects an IMChatRoomActivity to its layout. The constructor assigns the activity's three text
 * fields from views under source and points the send_tv and login_tv click listeners at
 * target.viewClick, keeping those two views here. unbind may run once: it clears the three fields,
 * removes both listeners and drops the target.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.StringResolver;
import unnamed.ViewFinder;

public class IMChatRoomActivity_ViewBinding implements Unbinder {
  public IMChatRoomActivity target;

  public View sendView;

  public View loginView;

  public IMChatRoomActivity_ViewBinding(final IMChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.contentTv = ViewFinder.findRequiredViewAsType(source, R.id.content_tv, StringResolver.resolve(""), TextView.class);
    target.inputEt = ViewFinder.findRequiredViewAsType(source, R.id.input_msg_et, StringResolver.resolve(""), EditText.class);
    target.inputAccountEt = ViewFinder.findRequiredViewAsType(source, R.id.input_account_et, StringResolver.resolve(""), EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.send_tv, StringResolver.resolve(""));
    sendView = view;
    // Both listeners forward the clicked view to viewClick, which picks the action by the view's
    // id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.login_tv, StringResolver.resolve(""));
    loginView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IMChatRoomActivity target = this.target;
    // A repeated unbind throws here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException(StringResolver.resolve(""));
    this.target = null;

    target.contentTv = null;
    target.inputEt = null;
    target.inputAccountEt = null;

    // Listeners are removed through the views kept here, so the views stop holding the captured
    // target.
    sendView.setOnClickListener(null);
    sendView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
