/*
 * Looks up the four views that GameStateDialog sets text and visibility on, by resource ID: the
 * word text, the title text and the left and right symbol images. It stores them in the dialog's
 * fields, and unbind nulls them again.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class GameStateDialog_ViewBinding implements Unbinder {
  /**
   * unbind nulls this first, so a second unbind throws IllegalStateException instead of clearing
   * the fields twice.
   */
  public GameStateDialog target;

  public GameStateDialog_ViewBinding(GameStateDialog target, View source) {
    this.target = target;

    target.wordTv = ViewFinder.findRequiredViewAsType(source, R.id.words_tv, Strings.decode(""), TextView.class);
    target.leftSymbolIv = ViewFinder.findRequiredViewAsType(source, R.id.left_symbol_iv, Strings.decode(""), ImageView.class);
    target.rightSymbolIv = ViewFinder.findRequiredViewAsType(source, R.id.right_symbol_iv, Strings.decode(""), ImageView.class);
    target.titleTv = ViewFinder.findRequiredViewAsType(source, R.id.title_tv, Strings.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    GameStateDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.wordTv = null;
    target.leftSymbolIv = null;
    target.rightSymbolIv = null;
    target.titleTv = null;
  }
}
