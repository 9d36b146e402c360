/*
 * Connects WebViewActivity to its layout: the constructor finds the title text, the WebView and
 * the back image in the source view, assigns them to the activity's fields, and sends back-image
 * clicks to onViewClicked. A required view that is missing makes the lookup fail during
 * construction. unbind clears those fields and the click listener, and calling it a second time
 * throws.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.StringResolver;
import unnamed.ViewFinder;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  public View backView;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvWebTitle = ViewFinder.findRequiredViewAsType(source, R.id.common_web_nav_title_text, StringResolver.decode(""), TextView.class);
    target.webView = ViewFinder.findRequiredViewAsType(source, R.id.common_web_webview, StringResolver.decode(""), WebView.class);
    // The back image is first found as a plain View and then cast, and the same reference is kept
    // in backView so that unbind can remove its listener.
    view = ViewFinder.findRequiredView(source, R.id.common_web_nav_back_img, StringResolver.decode(""));
    target.ivBack = ViewFinder.castView(view, R.id.common_web_nav_back_img, StringResolver.decode(""), ImageView.class);
    backView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // After the first unbind target is null, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException(StringResolver.decode(""));
    this.target = null;

    target.tvWebTitle = null;
    target.webView = null;
    target.ivBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
