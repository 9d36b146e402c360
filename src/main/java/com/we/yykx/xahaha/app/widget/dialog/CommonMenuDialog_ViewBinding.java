/*
 * Connects a CommonMenuDialog to its layout. The constructor fills the dialog's five view fields
 * by id, keeps the close, cancel and confirm views in its own fields, and sends their clicks to
 * onViewClicked. Title and content are looked up only. unbind nulls the dialog's fields, removes
 * the three listeners, and throws if the binding was already released.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class CommonMenuDialog_ViewBinding implements Unbinder {
  public CommonMenuDialog target;

  public View closeView;

  public View cancelView;

  public View confirmView;

  public CommonMenuDialog_ViewBinding(CommonMenuDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = ViewFinder.findTyped(source, R.id.tv_title, Strings.get(""), TextView.class);
    view = ViewFinder.find(source, R.id.iv_close, Strings.get(""));
    // The same view serves both as the typed ivClose field and as the click target kept in
    // closeView.
    target.ivClose = ViewFinder.castView(view, R.id.iv_close, Strings.get(""), ImageView.class);
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
    target.tvContent = ViewFinder.findTyped(source, R.id.tv_content, Strings.get(""), TextView.class);
    view = ViewFinder.find(source, R.id.tv_cancel, Strings.get(""));
    target.tvCancel = ViewFinder.castView(view, R.id.tv_cancel, Strings.get(""), TextView.class);
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
    view = ViewFinder.find(source, R.id.tv_confirm, Strings.get(""));
    target.tvConfirm = ViewFinder.castView(view, R.id.tv_confirm, Strings.get(""), TextView.class);
    confirmView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonMenuDialog target = this.target;
    // target is set to null right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Listeners are cleared through the kept views because the dialog's fields were already set to
    // null above.
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
