/*
 * Connects PrivacyDialog to its inflated layout. It looks up the four TextViews by id, stores them
 * in the dialog's fields, and routes taps on the agree and disagree views to viewClick. unbind
 * reverses this once, clearing those fields and detaching both listeners.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class PrivacyDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it so that it runs only once.
   */
  public PrivacyDialog target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View agreeView;

  public View disagreeView;

  public PrivacyDialog_ViewBinding(PrivacyDialog target, View source) {
    this.target = target;

    target.contentTv = ViewFinder.findTypedView(source, R.id.content_tv, Strings.resolve(""), TextView.class);
    target.titleTv = ViewFinder.findTypedView(source, R.id.title_tv, Strings.resolve(""), TextView.class);
    View view;
    view = ViewFinder.findView(source, R.id.agree_tv, Strings.resolve(""));
    // Casts the view already found rather than looking it up again, so the same object receives
    // the listener and fills agreeTv.
    target.agreeTv = ViewFinder.findTypedViewAs(view, R.id.agree_tv, Strings.resolve(""), TextView.class);
    agreeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.disagree_tv, Strings.resolve(""));
    target.disagreeTv = ViewFinder.findTypedViewAs(view, R.id.disagree_tv, Strings.resolve(""), TextView.class);
    disagreeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyDialog target = this.target;
    // Stops a second unbind here, before it reaches the view references that the first call
    // nulled.
    if (target == null) throw new IllegalStateException(Strings.resolve(""));
    this.target = null;

    target.contentTv = null;
    target.titleTv = null;
    target.agreeTv = null;
    target.disagreeTv = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
  }
}
