/*
 * Connects the views of the user detail screen to fields of a UserInfoDetailActivity and forwards
 * clicks on some of them to it. The constructor looks up each view by id under the source view,
 * casts it to the type of the target field and stores it on the target. Nine of these views also
 * get a ClickListener that calls the target's onViewClicked. Those nine views are also kept in
 * this object's own fields, so that unbind can later detach their listeners. unbind must run once
 * after construction, and it clears every reference the constructor set.
 */
package com.we.yykx.xahaha.app.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.banner.SmartViewPager;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null and uses that null to refuse a
   * second call.
   */
  public UserInfoDetailActivity target;

  /**
   * Views that hold click listeners are kept here, apart from the target's fields. unbind clears
   * the target fields first and still needs these views afterwards to remove the listeners.
   */
  public View bottomOperateRootView;

  public View bottomOperateSendgiftView;

  public View rvStarProtectView;

  public View ivBackView;

  public View llEditView;

  /**
   * This holds the view with a listener for rv_user_image_empty_view; on the target the same view
   * is stored as userImageEmptyView.
   */
  public View userImageEmptyViewContainer;

  public View signatureCloseLayView;

  public View rvUserInfoView;

  public View ivHeadImageView;

  /**
   * target receives the views, and source is the root under which every id is looked up. The
   * anonymous listeners capture the target parameter, so they keep calling the activity even after
   * this binding's target field is cleared, until unbind removes them.
   */
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view that also needs a listener is first found as a plain View. It is then cast for the
    // target field and kept uncast in this binding.
    view = ViewFinder.findRequiredView(source, R.id.bottom_operate_root, Strings.decode(""));
    target.bottomOperateRoot = ViewFinder.castView(view, R.id.bottom_operate_root, Strings.decode(""), LinearLayout.class);
    this.bottomOperateRootView = view;
    // Unlike every other listener here, this one calls the no-argument onViewClicked, so the
    // clicked view is not passed on.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bottom_operate_sendgift, Strings.decode(""));
    target.bottomOperateSendgift = ViewFinder.castView(view, R.id.bottom_operate_sendgift, Strings.decode(""), LinearLayout.class);
    this.bottomOperateSendgiftView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call and stored only on the target.
    target.userNickName = ViewFinder.findRequiredViewAsType(source, R.id.nick_name_text, Strings.decode(""), TextView.class);
    target.userLevel = ViewFinder.findRequiredViewAsType(source, R.id.user_level, Strings.decode(""), TextView.class);
    target.userSex = ViewFinder.findRequiredViewAsType(source, R.id.user_sex, Strings.decode(""), ImageView.class);
    target.userNameLl = ViewFinder.findRequiredViewAsType(source, R.id.user_name_ll, Strings.decode(""), LinearLayout.class);
    target.userCity = ViewFinder.findRequiredViewAsType(source, R.id.user_city, Strings.decode(""), TextView.class);
    target.userConstellation = ViewFinder.findRequiredViewAsType(source, R.id.user_constellation, Strings.decode(""), TextView.class);
    target.userStar = ViewFinder.findRequiredViewAsType(source, R.id.user_star, Strings.decode(""), TextView.class);
    target.rvSignature = ViewFinder.findRequiredViewAsType(source, R.id.rv_signature, Strings.decode(""), RelativeLayout.class);
    target.ivStarProtect = ViewFinder.findRequiredViewAsType(source, R.id.iv_star_protect, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_star_protect, Strings.decode(""));
    // The target field is named rvStartProtect, while the id and this binding's field use star;
    // unbind nulls that same rvStartProtect field.
    target.rvStartProtect = ViewFinder.castView(view, R.id.rv_star_protect, Strings.decode(""), RelativeLayout.class);
    this.rvStarProtectView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOperation = ViewFinder.findRequiredViewAsType(source, R.id.iv_operation, Strings.decode(""), ImageView.class);
    target.tvOperation = ViewFinder.findRequiredViewAsType(source, R.id.tv_operation, Strings.decode(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back, Strings.decode(""));
    // The back control is cast to FrameLayout, not ImageView, so the target's ivBack field must
    // accept a FrameLayout.
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, Strings.decode(""), FrameLayout.class);
    this.ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSignature = ViewFinder.findRequiredViewAsType(source, R.id.tv_signature, Strings.decode(""), TextView.class);
    // The view is cast to the app's SmartViewPager, so the layout entry for user_image_banner must
    // be that class or a subclass of it.
    target.userImageBanner = ViewFinder.findRequiredViewAsType(source, R.id.user_image_banner, Strings.decode(""), SmartViewPager.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_edit, Strings.decode(""));
    target.llEdit = ViewFinder.castView(view, R.id.ll_edit, Strings.decode(""), LinearLayout.class);
    this.llEditView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, Strings.decode(""), LinearLayout.class);
    target.starRecycler = ViewFinder.findRequiredViewAsType(source, R.id.star_recycler, Strings.decode(""), LinearLayout.class);
    target.userCityGap = ViewFinder.findRequiredViewAsType(source, R.id.user_city_gap, Strings.decode(""), ImageView.class);
    target.rvFollowRoom = ViewFinder.findRequiredViewAsType(source, R.id.rv_follow_room, Strings.decode(""), RelativeLayout.class);
    target.ivHeadOperation = ViewFinder.findRequiredViewAsType(source, R.id.iv_head_operation, Strings.decode(""), ImageView.class);
    target.tvHeadOperation = ViewFinder.findRequiredViewAsType(source, R.id.tv_head_operation, Strings.decode(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_user_image_empty_view, Strings.decode(""));
    target.userImageEmptyView = ViewFinder.castView(view, R.id.rv_user_image_empty_view, Strings.decode(""), RelativeLayout.class);
    this.userImageEmptyViewContainer = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signatureCloseTv = ViewFinder.findRequiredViewAsType(source, R.id.signature_close_tv, Strings.decode(""), TextView.class);
    target.signatureCloseIv = ViewFinder.findRequiredViewAsType(source, R.id.signature_close_iv, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.signature_close_lay, Strings.decode(""));
    target.signatureCloseLay = ViewFinder.castView(view, R.id.signature_close_lay, Strings.decode(""), LinearLayout.class);
    this.signatureCloseLayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userInfoArrow = ViewFinder.findRequiredViewAsType(source, R.id.user_info_arrow, Strings.decode(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_user_info, Strings.decode(""));
    target.rvUserInfo = ViewFinder.castView(view, R.id.rv_user_info, Strings.decode(""), RelativeLayout.class);
    this.rvUserInfoView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is both stored on the target as an ImageView and given a listener; the uncast
    // view is kept in ivHeadImageView.
    view = ViewFinder.findRequiredView(source, R.id.iv_head_image, Strings.decode(""));
    target.ivHeadImage = ViewFinder.castView(view, R.id.iv_head_image, Strings.decode(""), ImageView.class);
    this.ivHeadImageView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three ivStar and three ivDamon image views are bound by fixed ids, one field each, with
    // no listeners.
    target.ivStar1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_star_1, Strings.decode(""), ImageView.class);
    target.ivStar2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_star_2, Strings.decode(""), ImageView.class);
    target.ivStar3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_star_3, Strings.decode(""), ImageView.class);
    target.ivDamon1 = ViewFinder.findRequiredViewAsType(source, R.id.iv_damon_1, Strings.decode(""), ImageView.class);
    target.ivDamon2 = ViewFinder.findRequiredViewAsType(source, R.id.iv_damon_2, Strings.decode(""), ImageView.class);
    target.ivDamon3 = ViewFinder.findRequiredViewAsType(source, R.id.iv_damon_3, Strings.decode(""), ImageView.class);
    target.rootView = ViewFinder.findRequiredViewAsType(source, R.id.root, Strings.decode(""), RelativeLayout.class);
    target.tvPlaying = ViewFinder.findRequiredViewAsType(source, R.id.tv_playing, Strings.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is nulled first. A second unbind call then finds
    // null and throws IllegalStateException instead of running again.
    UserInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    // Each target field set in the constructor is cleared here, so the activity no longer holds
    // these views after unbinding.
    target.bottomOperateRoot = null;
    target.bottomOperateSendgift = null;
    target.userNickName = null;
    target.userLevel = null;
    target.userSex = null;
    target.userNameLl = null;
    target.userCity = null;
    target.userConstellation = null;
    target.userStar = null;
    target.rvSignature = null;
    target.ivStarProtect = null;
    target.rvStartProtect = null;
    target.ivOperation = null;
    target.tvOperation = null;
    target.ivBack = null;
    target.userSignature = null;
    target.userImageBanner = null;
    target.llEdit = null;
    target.toolbar = null;
    target.starRecycler = null;
    target.userCityGap = null;
    target.rvFollowRoom = null;
    target.ivHeadOperation = null;
    target.tvHeadOperation = null;
    target.userImageEmptyView = null;
    target.signatureCloseTv = null;
    target.signatureCloseIv = null;
    target.signatureCloseLay = null;
    target.userInfoArrow = null;
    target.rvUserInfo = null;
    target.ivHeadImage = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivDamon1 = null;
    target.ivDamon2 = null;
    target.ivDamon3 = null;
    target.rootView = null;
    target.tvPlaying = null;

    // Each listener is removed before its stored view is dropped. Because the listeners capture
    // the activity, removing them stops these views from reaching it.
    bottomOperateRootView.setOnClickListener(null);
    bottomOperateRootView = null;
    bottomOperateSendgiftView.setOnClickListener(null);
    bottomOperateSendgiftView = null;
    rvStarProtectView.setOnClickListener(null);
    rvStarProtectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    userImageEmptyViewContainer.setOnClickListener(null);
    userImageEmptyViewContainer = null;
    signatureCloseLayView.setOnClickListener(null);
    signatureCloseLayView = null;
    rvUserInfoView.setOnClickListener(null);
    rvUserInfoView = null;
    ivHeadImageView.setOnClickListener(null);
    ivHeadImageView = null;
  }
}
