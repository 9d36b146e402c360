/*
 * Binds three text views of SpyGamePopWindow to its fields and sends their clicks to the window's
 * viewClick method, then undoes this on unbind. The constructor looks up each view by id in
 * source, casts it to TextView and stores it on the target. It also keeps the raw view in view1 to
 * view3 so unbind can later clear its click listener. unbind works once per binding: it nulls
 * target first, so a second call finds null and throws IllegalStateException.
 */
package com.we.yykx.xahaha.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class SpyGamePopWindow_ViewBinding implements Unbinder {
  public SpyGamePopWindow target;
  public View view1;
  public View view2;
  public View view3;

  public SpyGamePopWindow_ViewBinding(SpyGamePopWindow target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.game_rule_tv, Strings.resolve(""));
    target.gameRuleTv = ViewFinder.castView(view, R.id.game_rule_tv, Strings.resolve(""), TextView.class);
    this.view1 = view;
    // All three listeners forward to the same viewClick, so the window must tell the views apart
    // from the View it receives.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.stand_tv, Strings.resolve(""));
    target.standTv = ViewFinder.castView(view, R.id.stand_tv, Strings.resolve(""), TextView.class);
    this.view2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.quit_game_tv, Strings.resolve(""));
    target.quitGameTv = ViewFinder.castView(view, R.id.quit_game_tv, Strings.resolve(""), TextView.class);
    this.view3 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpyGamePopWindow target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.resolve(""));
    }

    this.target = null;
    target.gameRuleTv = null;
    target.standTv = null;
    target.quitGameTv = null;
    // The anonymous listeners capture target, so removing them drops the views' hold on the
    // window.
    this.view1.setOnClickListener(null);
    this.view1 = null;
    this.view2.setOnClickListener(null);
    this.view2 = null;
    this.view3.setOnClickListener(null);
    this.view3 = null;
  }
}
