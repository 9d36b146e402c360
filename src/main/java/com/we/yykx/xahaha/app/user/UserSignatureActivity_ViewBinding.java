/*
 * Connects UserSignatureActivity's edit field, clear button, confirm button and word-count label
 * to the activity. Clicks on the clear, confirm and back views are routed to its
 * onViewClicked(View). The constructor stores the found views on the target and keeps the three
 * clickable views here. unbind clears the target fields, detaches those listeners, and throws if
 * called when already unbound.
 */
package com.we.yykx.xahaha.app.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class UserSignatureActivity_ViewBinding implements Unbinder {
  public UserSignatureActivity target;

  public View deleteEmailView;

  public View signatureSureView;

  public View ivBackView;

  public UserSignatureActivity_ViewBinding(UserSignatureActivity target, View source) {
    this.target = target;

    View view;
    // The edit field is cast to EditText because the activity sets input filters and a text
    // watcher on it.
    target.signatureText = ViewFinder.findRequiredViewAsType(source, R.id.signature_text, Strings.decode(""), EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.delete_email_btn, Strings.decode(""));
    target.deleteEmailBtn = ViewFinder.castView(view, R.id.delete_email_btn, Strings.decode(""), ImageView.class);
    this.deleteEmailView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.signature_sure, Strings.decode(""));
    target.signatureSure = ViewFinder.castView(view, R.id.signature_sure, Strings.decode(""), TextView.class);
    this.signatureSureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWordCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_word_count, Strings.decode(""), TextView.class);
    // The back view only gets a listener and is not stored on the target, which has no field for
    // it. onViewClicked recognises it by the iv_back id.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, Strings.decode(""));
    this.ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSignatureActivity target = this.target;
    // Nulling target before anything else makes a repeat call throw IllegalStateException.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.signatureText = null;
    target.deleteEmailBtn = null;
    target.signatureSure = null;
    target.tvWordCount = null;

    // Listeners are detached so the clear, confirm and back views stop calling into the activity.
    deleteEmailView.setOnClickListener(null);
    deleteEmailView = null;
    signatureSureView.setOnClickListener(null);
    signatureSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
