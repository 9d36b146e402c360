/*
 * Binds a ChangeSpyPlayNumDialog to its layout. It finds the count spinner and the close and
 * confirm views by id and sends both clicks to the dialog's onViewClicked. unbind clears the
 * spinner field, removes both listeners and throws if called a second time.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.spinner.MaterialSpinner;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class ChangeSpyPlayNumDialog_ViewBinding implements Unbinder {
  public ChangeSpyPlayNumDialog target;

  /**
   * Held only so unbind can remove the click listener, since the dialog keeps no field for this
   * view.
   */
  public View closeView;

  public View sureView;

  public ChangeSpyPlayNumDialog_ViewBinding(ChangeSpyPlayNumDialog target, View source) {
    this.target = target;

    View view;
    target.spinnerNum = ViewFinder.findTyped(source, R.id.spinner_num, Strings.get(""), MaterialSpinner.class);
    view = ViewFinder.find(source, R.id.iv_close, Strings.get(""));
    closeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
    view = ViewFinder.find(source, R.id.tv_sure_bt, Strings.get(""));
    sureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View param0) {
        target.onViewClicked(param0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSpyPlayNumDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.get(""));
    // Clearing target right after the check is what makes any repeat call reach the throw above.
    this.target = null;

    target.spinnerNum = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
