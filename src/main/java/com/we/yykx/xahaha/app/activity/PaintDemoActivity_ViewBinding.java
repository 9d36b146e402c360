/*
 * Connects PaintDemoActivity to its layout. The two PaintView fields are filled on the activity,
 * and eight buttons each get a listener that passes the tapped view to target.onClicked, which
 * tells them apart by id. The buttons are kept only in this object's fields, since the activity
 * has none for them. unbind clears the target reference and the activity's two views, then removes
 * the listeners through these fields. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.paint.PaintView;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class PaintDemoActivity_ViewBinding implements Unbinder {
  public PaintDemoActivity target;

  /**
   * References to the buttons exist only here, so unbind relies on them to detach every listener.
   */
  public View painView;

  public View eraseView;

  public View colorView;

  public View undoView;

  public View redoView;

  public View bgView;

  public View replayView;

  public View cleanView;

  public PaintDemoActivity_ViewBinding(PaintDemoActivity target, View source) {
    this.target = target;

    target.paintView = ViewFinder.findRequiredViewAsType(source, R.id.paint_view, Strings.decode(""), PaintView.class);
    target.replayPaintView = ViewFinder.findRequiredViewAsType(source, R.id.replay_paint_view, Strings.decode(""), PaintView.class);
    // The same local is reassigned for each button. Its value is saved to a field before the
    // listener is set, and the next lookup replaces it.
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_pain, Strings.decode(""));
    painView = view;
    // Each listener passes the tapped view rather than a fixed id, so onClicked must switch on
    // view.getId().
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_erase, Strings.decode(""));
    eraseView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_color, Strings.decode(""));
    colorView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_undo, Strings.decode(""));
    undoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_redo, Strings.decode(""));
    redoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_bg, Strings.decode(""));
    bgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_replay, Strings.decode(""));
    replayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_clean, Strings.decode(""));
    cleanView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view){
        target.onClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    PaintDemoActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    // Nulling target before the rest makes any later unbind fail at the check above.
    this.target = null;

    target.paintView = null;
    target.replayPaintView = null;

    painView.setOnClickListener(null);
    painView = null;
    eraseView.setOnClickListener(null);
    eraseView = null;
    colorView.setOnClickListener(null);
    colorView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    bgView.setOnClickListener(null);
    bgView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
