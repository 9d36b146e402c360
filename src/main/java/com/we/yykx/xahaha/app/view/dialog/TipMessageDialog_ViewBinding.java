/*
 * Binds TipMessageDialog's title, content and confirm views and sends confirm clicks to its
 * viewClick. unbind reverses this once and throws on any later call.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class TipMessageDialog_ViewBinding implements Unbinder {
  public TipMessageDialog target;

  public View sureView;

  public TipMessageDialog_ViewBinding(final TipMessageDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = ViewFinder.findRequiredViewAsType(source, R.id.title_tv, Strings.resolve(""), TextView.class);
    target.contentTv = ViewFinder.findRequiredViewAsType(source, R.id.content_tv, Strings.resolve(""), TextView.class);
    // The sure_tv view is looked up once and used twice: it is cast to TextView for sureBtTv and
    // kept in sureView so unbind can detach the listener.
    view = ViewFinder.findRequiredView(source, R.id.sure_tv, Strings.resolve(""));
    target.sureBtTv = ViewFinder.castView(view, R.id.sure_tv, Strings.resolve(""), TextView.class);
    sureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    TipMessageDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException(Strings.resolve(""));
    }
    // target is cleared first, so a repeated unbind stops at the null check above.
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.sureBtTv = null;

    // Removing the listener drops the anonymous ClickListener, which holds the dialog.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
