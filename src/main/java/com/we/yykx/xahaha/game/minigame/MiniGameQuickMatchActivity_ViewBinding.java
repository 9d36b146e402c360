/*
 * Connects the quick-match screen's public view fields to the views in its layout by id, and sends
 * taps on the cancel view to onViewClicked. unbind reverses this: it clears every bound field and
 * the click listener, then drops its own reference to the screen. After unbind the screen holds no
 * views from this binding.
 */
package com.we.yykx.xahaha.game.minigame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class MiniGameQuickMatchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on unbind; null means unbind has already run.
   */
  public MiniGameQuickMatchActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View cancelView;

  public MiniGameQuickMatchActivity_ViewBinding(MiniGameQuickMatchActivity target, View source) {
    this.target = target;

    target.p1HeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.p1_head_iv, Strings.get(""), ImageView.class);
    target.p2HeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.p2_head_iv, Strings.get(""), ImageView.class);
    target.p1NameTv = ViewFinder.findRequiredViewAsType(source, R.id.p1_name_tv, Strings.get(""), TextView.class);
    target.p2NameTv = ViewFinder.findRequiredViewAsType(source, R.id.p2_name_tv, Strings.get(""), TextView.class);
    target.vsTv = ViewFinder.findRequiredViewAsType(source, R.id.mini_game_vs_tv, Strings.get(""), TextView.class);
    target.matchStateTipTv = ViewFinder.findRequiredViewAsType(source, R.id.match_state_tip_tv, Strings.get(""), TextView.class);
    // The cancel view's id comes from the XPopup library's R class, not the app's; it is found
    // once and then cast because it needs both the field and the listener.
    View view = ViewFinder.findRequiredView(source, com.lxj.xpopup.R.id.tv_cancel, Strings.get(""));
    target.tvCancel = ViewFinder.castView(view, com.lxj.xpopup.R.id.tv_cancel, Strings.get(""), TextView.class);
    cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.matchTipTv = ViewFinder.findRequiredViewAsType(source, R.id.match_tip_tv, Strings.get(""), TextView.class);
  }

  @Override
  public void unbind() {
    MiniGameQuickMatchActivity target = this.target;
    if (target == null) {
      // A second unbind throws here because the first one cleared target.
      throw new IllegalStateException(unnamed.Strings.get(""));
    } else {
      this.target = null;
      target.p1HeaderIv = null;
      target.p2HeaderIv = null;
      target.p1NameTv = null;
      target.p2NameTv = null;
      target.vsTv = null;
      target.matchStateTipTv = null;
      target.tvCancel = null;
      target.matchTipTv = null;
      this.cancelView.setOnClickListener(null);
      this.cancelView = null;
    }
  }
}
