/*
 * Looks up the user-edit screen's views under a given root view and stores them in fields of a
 * UserEditActivity, attaching click handlers to eight of them. The constructor does all binding at
 * once and also keeps those eight clickable views in this object's own fields, so that unbind can
 * later detach their listeners. unbind works once per binding: it drops the target reference,
 * nulls every view field it set on the activity, then clears each listener. Seven listeners
 * forward to target.onViewClicked and the cancel text forwards to target.onOverlayViewClicked, so
 * the activity tells the seven apart by the View it receives.
 */
package com.we.yykx.xahaha.app.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already
   * released.
   */
  public UserEditActivity target;

  /**
   * These eight View fields each hold a view that got a click listener. They exist so unbind can
   * reach the same views after the activity's own fields have been nulled.
   */
  public View rvNicknameView;

  public View rvBirthdayView;

  public View tvCancelView;

  public View ivBackView;

  public View rvRegionView;

  public View rvSignatureView;

  public View rvSureView;

  public View rvHeadImgView;

  /**
   * target is final because every anonymous listener below captures it directly.
   */
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    target.nikeNameArrow = ViewFinder.findRequiredViewAsType(source, R.id.nike_name_arrow, Strings.resolve(""), ImageView.class);
    target.nickNameTv = ViewFinder.findRequiredViewAsType(source, R.id.nick_name_tv, Strings.resolve(""), TextView.class);
    // Clickable views are fetched untyped first and then cast. The untyped reference goes to the
    // local field for listener removal, and the cast one goes to the activity.
    view = ViewFinder.findRequiredView(source, R.id.rv_nickname, Strings.resolve(""));
    target.rvNickname = ViewFinder.castView(view, R.id.rv_nickname, Strings.resolve(""), RelativeLayout.class);
    rvNicknameView = view;
    // The listener captures the constructor's target parameter, not this.target. Its link to the
    // activity therefore lasts until unbind replaces it with setOnClickListener(null).
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked receives the same object stored in
        // rvNicknameView and target.rvNickname.
        target.onViewClicked(p0);
      }
    });
    target.userSexTv = ViewFinder.findRequiredViewAsType(source, R.id.user_sex_tv, Strings.resolve(""), TextView.class);
    // rvSex is bound but gets no click listener, unlike the other rows.
    target.rvSex = ViewFinder.findRequiredViewAsType(source, R.id.rv_sex, Strings.resolve(""), RelativeLayout.class);
    target.birthdayArrow = ViewFinder.findRequiredViewAsType(source, R.id.birthday_arrow, Strings.resolve(""), ImageView.class);
    target.birthdayTv = ViewFinder.findRequiredViewAsType(source, R.id.birthday_tv, Strings.resolve(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_birthday, Strings.resolve(""));
    target.rvBirthday = ViewFinder.castView(view, R.id.rv_birthday, Strings.resolve(""), RelativeLayout.class);
    rvBirthdayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationTv = ViewFinder.findRequiredViewAsType(source, R.id.location_tv, Strings.resolve(""), TextView.class);
    target.imageRecycler = ViewFinder.findRequiredViewAsType(source, R.id.image_recycler, Strings.resolve(""), RecyclerView.class);
    target.tvReplace = ViewFinder.findRequiredViewAsType(source, R.id.tv_replace, Strings.resolve(""), TextView.class);
    target.tvDelete = ViewFinder.findRequiredViewAsType(source, R.id.tv_delete, Strings.resolve(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_cancel, Strings.resolve(""));
    target.tvCancel = ViewFinder.castView(view, R.id.tv_cancel, Strings.resolve(""), TextView.class);
    tvCancelView = view;
    // The cancel text is the only view routed to onOverlayViewClicked and not to onViewClicked.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverlayViewClicked(p0);
      }
    });
    target.viewOverlay = ViewFinder.findRequiredViewAsType(source, R.id.view_overlay, Strings.resolve(""), LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back, Strings.resolve(""));
    // The back button is cast to FrameLayout, so the layout must declare iv_back as a FrameLayout
    // or a subclass of it.
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, Strings.resolve(""), FrameLayout.class);
    ivBackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickNameHead = ViewFinder.findRequiredViewAsType(source, R.id.tv_nick_name_head, Strings.resolve(""), TextView.class);
    target.locationArrow = ViewFinder.findRequiredViewAsType(source, R.id.location_arrow, Strings.resolve(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_region, Strings.resolve(""));
    target.rvRegion = ViewFinder.castView(view, R.id.rv_region, Strings.resolve(""), RelativeLayout.class);
    rvRegionView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignatureHead = ViewFinder.findRequiredViewAsType(source, R.id.tv_signature_head, Strings.resolve(""), TextView.class);
    target.signatureArrow = ViewFinder.findRequiredViewAsType(source, R.id.signature_arrow, Strings.resolve(""), ImageView.class);
    target.signatureTv = ViewFinder.findRequiredViewAsType(source, R.id.signature_tv, Strings.resolve(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_signature, Strings.resolve(""));
    // The signature row is cast to LinearLayout, while the other rows use RelativeLayout. The cast
    // type has to match what the layout declares for each id.
    target.rvSignature = ViewFinder.castView(view, R.id.rv_signature, Strings.resolve(""), LinearLayout.class);
    rvSignatureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rv_sure, Strings.resolve(""));
    // rv_sure is bound as a TextView even though it shares the rv_ prefix with the layout rows.
    target.rvSure = ViewFinder.castView(view, R.id.rv_sure, Strings.resolve(""), TextView.class);
    rvSureView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadImg = ViewFinder.findRequiredViewAsType(source, R.id.tv_head_img, Strings.resolve(""), TextView.class);
    target.headImgArrow = ViewFinder.findRequiredViewAsType(source, R.id.head_img_arrow, Strings.resolve(""), ImageView.class);
    target.ivHeadImg = ViewFinder.findRequiredViewAsType(source, R.id.iv_head_img, Strings.resolve(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_head_img, Strings.resolve(""));
    target.rvHeadImg = ViewFinder.castView(view, R.id.rv_head_img, Strings.resolve(""), RelativeLayout.class);
    rvHeadImgView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the activity's views are released.
    UserEditActivity target = this.target;
    // A second unbind call finds target already null and throws here, before touching any view.
    if (target == null) throw new IllegalStateException(Strings.resolve(""));
    // Cleared first, so that once the throw above has been passed, any later call is rejected.
    this.target = null;

    // Releases the activity's references to every view the constructor assigned, including views
    // without listeners.
    target.nikeNameArrow = null;
    target.nickNameTv = null;
    target.rvNickname = null;
    target.userSexTv = null;
    target.rvSex = null;
    target.birthdayArrow = null;
    target.birthdayTv = null;
    target.rvBirthday = null;
    target.locationTv = null;
    target.imageRecycler = null;
    target.tvReplace = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.viewOverlay = null;
    target.ivBack = null;
    target.tvNickNameHead = null;
    target.locationArrow = null;
    target.rvRegion = null;
    target.tvSignatureHead = null;
    target.signatureArrow = null;
    target.signatureTv = null;
    target.rvSignature = null;
    target.rvSure = null;
    target.tvHeadImg = null;
    target.headImgArrow = null;
    target.ivHeadImg = null;
    target.rvHeadImg = null;

    // Each listener is detached before its field is nulled. These fields are only assigned in the
    // constructor, so unbind relies on construction having finished normally.
    rvNicknameView.setOnClickListener(null);
    rvNicknameView = null;
    rvBirthdayView.setOnClickListener(null);
    rvBirthdayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rvRegionView.setOnClickListener(null);
    rvRegionView = null;
    rvSignatureView.setOnClickListener(null);
    rvSignatureView = null;
    rvSureView.setOnClickListener(null);
    rvSureView = null;
    // The head-image row is the last of the eight listeners cleared, which matches the order they
    // were attached.
    rvHeadImgView.setOnClickListener(null);
    rvHeadImgView = null;
  }
}
