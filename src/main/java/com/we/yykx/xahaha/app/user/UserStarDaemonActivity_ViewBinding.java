/*
 * Fills the view fields of a UserStarDaemonActivity from its layout and wires its clicks, then
 * undoes both. The constructor looks up each view in source by resource id and casts it to the
 * field's type. Seven of these views also get a ClickListener that forwards to
 * target.onViewClicked, and those seven are kept in this object's fields. unbind clears the
 * target's view fields, detaches the seven listeners and drops the kept views. It can run only
 * once per binding, since the first call sets target to null.
 */
package com.we.yykx.xahaha.app.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class UserStarDaemonActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public UserStarDaemonActivity target;

  /**
   * This and the six fields below keep the clickable views so unbind can remove their listeners
   * after the target's own fields are cleared.
   */
  public View ivUserHeadImgView;

  public View tvMoreInfoView;

  public View llTakeCareView;

  public View tvSendGiftView;

  public View tvTakeCareView;

  public View llCoverClickRootView;

  public View coverViewRootView;

  public UserStarDaemonActivity_ViewBinding(final UserStarDaemonActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once as a plain View and then cast, so the same instance lands in
    // the typed target field and in ivUserHeadImgView.
    view = ViewFinder.findRequiredView(source, R.id.iv_user_head_img, Strings.decode(""));
    target.ivUserHeadImg = ViewFinder.castView(view, R.id.iv_user_head_img, Strings.decode(""), ImageView.class);
    ivUserHeadImgView = view;
    // Every click handler here calls the same target.onViewClicked with the clicked view, so the
    // activity has to tell the seven views apart by the View it receives, for example by its id.
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind detaches it.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call and not kept here, because
    // unbind only has to clear the target's field for them.
    target.ivStar1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_star_1, Strings.decode(""), ImageView.class);
    target.tvStar1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_star_1, Strings.decode(""), TextView.class);
    target.ivStar2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_star_2, Strings.decode(""), ImageView.class);
    target.ivStar3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_star_3, Strings.decode(""), ImageView.class);
    target.tvStar2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_star_2, Strings.decode(""), TextView.class);
    target.tvStar3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_star_3, Strings.decode(""), TextView.class);
    target.recentReceivedGiftRecycler = ViewFinder.findRequiredViewAsType(source, R.id.recent_received_gift_recycler, Strings.decode(""), RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_more_info, Strings.decode(""));
    target.tvMoreInfo = ViewFinder.castView(view, R.id.tv_more_info, Strings.decode(""), TextView.class);
    tvMoreInfoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
    target.tvUserNickName = ViewFinder.findRequiredViewAsType(source, R.id.tv_user_nick_name, Strings.decode(""), TextView.class);
    target.flStar1 = ViewFinder.findRequiredViewAsType(source, R.id.fl_star_1, Strings.decode(""), FrameLayout.class);
    target.flStar2 = ViewFinder.findRequiredViewAsType(source, R.id.fl_star_2, Strings.decode(""), FrameLayout.class);
    target.flStar3 = ViewFinder.findRequiredViewAsType(source, R.id.fl_star_3, Strings.decode(""), FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_take_care, Strings.decode(""));
    target.llTakeCare = ViewFinder.castView(view, R.id.ll_take_care, Strings.decode(""), LinearLayout.class);
    llTakeCareView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.starListRoot = ViewFinder.findRequiredViewAsType(source, R.id.star_list_root, Strings.decode(""), LinearLayout.class);
    target.tvEmptyTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_empty_tip, Strings.decode(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_send_gift, Strings.decode(""));
    target.tvSendGift = ViewFinder.castView(view, R.id.tv_send_gift, Strings.decode(""), TextView.class);
    tvSendGiftView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_take_care, Strings.decode(""));
    target.tvTakeCare = ViewFinder.castView(view, R.id.tv_take_care, Strings.decode(""), TextView.class);
    tvTakeCareView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.starListEmptyView = ViewFinder.findRequiredViewAsType(source, R.id.star_list_empty_view, Strings.decode(""), ConstraintLayout.class);
    target.llRoot = ViewFinder.findRequiredViewAsType(source, R.id.ll_root, Strings.decode(""), LinearLayout.class);
    // llCoverClickRoot and coverViewRoot are two separate views with their own listeners; a click
    // on either reaches onViewClicked with that view as its argument.
    view = ViewFinder.findRequiredView(source, R.id.ll_cover_click_root, Strings.decode(""));
    target.llCoverClickRoot = ViewFinder.castView(view, R.id.ll_cover_click_root, Strings.decode(""), LinearLayout.class);
    llCoverClickRootView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cover_view_root, Strings.decode(""));
    target.coverViewRoot = ViewFinder.castView(view, R.id.cover_view_root, Strings.decode(""), ConstraintLayout.class);
    coverViewRootView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTakeCare = ViewFinder.findRequiredViewAsType(source, R.id.iv_take_care, Strings.decode(""), ImageView.class);
    target.tvTakeCareEnable = ViewFinder.findRequiredViewAsType(source, R.id.tv_take_care_enable, Strings.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the lines below can still
    // null its view fields.
    UserStarDaemonActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // clearing anything twice.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    // Clearing these fields lets the activity drop its references to the layout's views after
    // unbinding.
    target.ivUserHeadImg = null;
    target.ivStar1 = null;
    target.tvStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.tvStar2 = null;
    target.tvStar3 = null;
    target.recentReceivedGiftRecycler = null;
    target.tvMoreInfo = null;
    target.actionBar = null;
    target.tvUserNickName = null;
    target.flStar1 = null;
    target.flStar2 = null;
    target.flStar3 = null;
    target.llTakeCare = null;
    target.starListRoot = null;
    target.tvEmptyTip = null;
    target.tvSendGift = null;
    target.tvTakeCare = null;
    target.starListEmptyView = null;
    target.llRoot = null;
    target.llCoverClickRoot = null;
    target.coverViewRoot = null;
    target.ivTakeCare = null;
    target.tvTakeCareEnable = null;

    // Each kept view loses its listener before being dropped, so a click that arrives after unbind
    // no longer calls into the activity.
    ivUserHeadImgView.setOnClickListener(null);
    ivUserHeadImgView = null;
    tvMoreInfoView.setOnClickListener(null);
    tvMoreInfoView = null;
    llTakeCareView.setOnClickListener(null);
    llTakeCareView = null;
    tvSendGiftView.setOnClickListener(null);
    tvSendGiftView = null;
    tvTakeCareView.setOnClickListener(null);
    tvTakeCareView = null;
    llCoverClickRootView.setOnClickListener(null);
    llCoverClickRootView = null;
    coverViewRootView.setOnClickListener(null);
    coverViewRootView = null;
  }
}
