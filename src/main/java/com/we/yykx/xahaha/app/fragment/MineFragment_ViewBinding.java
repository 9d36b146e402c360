package com.we.yykx.xahaha.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.progress.HorizontalProgressView;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class MineFragment_ViewBinding implements Unbinder {
  public MineFragment target;

  public View viewHeadImage;

  public View viewQrCodeIcon;

  public View viewCustomerServiceLay;

  public View viewYouthLay;

  public View viewSettingLay;

  public View viewRealNameLay;

  public View viewMyWalletLay;

  public View viewShareLay;

  public View viewHeadRoot;

  public View viewCopy;

  public View viewLevelRoot;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.head_image, Strings.get(""));
    target.headImage = ViewFinder.findRequiredViewAsType(view, R.id.head_image, Strings.get(""), ImageView.class);
    viewHeadImage = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nickNameText = ViewFinder.findOptionalViewAsType(source, R.id.nick_name_text, Strings.get(""), AppCompatTextView.class);
    target.editIcon = ViewFinder.findOptionalViewAsType(source, R.id.edit_icon, Strings.get(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.qr_code_icon, Strings.get(""));
    target.qrCodeIcon = ViewFinder.findRequiredViewAsType(view, R.id.qr_code_icon, Strings.get(""), ImageView.class);
    viewQrCodeIcon = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userLay = ViewFinder.findOptionalViewAsType(source, R.id.user_lay, Strings.get(""), ConstraintLayout.class);
    target.visitorIv = ViewFinder.findOptionalViewAsType(source, R.id.visitor_iv, Strings.get(""), ImageView.class);
    target.visitorText = ViewFinder.findOptionalViewAsType(source, R.id.visitor_text, Strings.get(""), TextView.class);
    target.visitorArrow = ViewFinder.findOptionalViewAsType(source, R.id.visitor_arrow, Strings.get(""), ImageView.class);
    target.visitorCountTv = ViewFinder.findOptionalViewAsType(source, R.id.visitor_count_tv, Strings.get(""), TextView.class);
    target.visitorDot = ViewFinder.findOptionalViewAsType(source, R.id.visitor_dot, Strings.get(""), ImageView.class);
    target.visitorLay = ViewFinder.findOptionalViewAsType(source, R.id.visitor_lay, Strings.get(""), RelativeLayout.class);
    target.inviteIv = ViewFinder.findOptionalViewAsType(source, R.id.invite_iv, Strings.get(""), ImageView.class);
    target.inviteText = ViewFinder.findOptionalViewAsType(source, R.id.invite_text, Strings.get(""), TextView.class);
    target.inviteLay = ViewFinder.findOptionalViewAsType(source, R.id.invite_lay, Strings.get(""), RelativeLayout.class);
    target.songIv = ViewFinder.findOptionalViewAsType(source, R.id.song_iv, Strings.get(""), ImageView.class);
    target.songText = ViewFinder.findOptionalViewAsType(source, R.id.song_text, Strings.get(""), TextView.class);
    target.contributeLay = ViewFinder.findOptionalViewAsType(source, R.id.contribute_lay, Strings.get(""), RelativeLayout.class);
    target.raidersIv = ViewFinder.findOptionalViewAsType(source, R.id.raiders_iv, Strings.get(""), ImageView.class);
    target.raidersText = ViewFinder.findOptionalViewAsType(source, R.id.raiders_text, Strings.get(""), TextView.class);
    target.raidersServiceDot = ViewFinder.findOptionalViewAsType(source, R.id.raiders_service_dot, Strings.get(""), ImageView.class);
    target.raidersLay = ViewFinder.findOptionalViewAsType(source, R.id.raiders_lay, Strings.get(""), RelativeLayout.class);
    target.customerServiceIv = ViewFinder.findOptionalViewAsType(source, R.id.customer_service_iv, Strings.get(""), ImageView.class);
    target.customerServiceText = ViewFinder.findOptionalViewAsType(source, R.id.customer_service_text, Strings.get(""), TextView.class);
    target.customerServiceDot = ViewFinder.findOptionalViewAsType(source, R.id.customer_service_dot, Strings.get(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.customer_service_lay, Strings.get(""));
    target.customerServiceLay = ViewFinder.findRequiredViewAsType(view, R.id.customer_service_lay, Strings.get(""), RelativeLayout.class);
    viewCustomerServiceLay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.youthIv = ViewFinder.findOptionalViewAsType(source, R.id.youth_iv, Strings.get(""), ImageView.class);
    target.youthText = ViewFinder.findOptionalViewAsType(source, R.id.youth_text, Strings.get(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.youth_lay, Strings.get(""));
    target.youthLay = ViewFinder.findRequiredViewAsType(view, R.id.youth_lay, Strings.get(""), RelativeLayout.class);
    viewYouthLay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingIv = ViewFinder.findOptionalViewAsType(source, R.id.setting_iv, Strings.get(""), ImageView.class);
    target.settingText = ViewFinder.findOptionalViewAsType(source, R.id.setting_text, Strings.get(""), TextView.class);
    target.settingRedDot = ViewFinder.findOptionalViewAsType(source, R.id.setting_red_dot, Strings.get(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.setting_lay, Strings.get(""));
    target.settingLay = ViewFinder.findRequiredViewAsType(view, R.id.setting_lay, Strings.get(""), RelativeLayout.class);
    viewSettingLay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserId = ViewFinder.findOptionalViewAsType(source, R.id.tv_user_id, Strings.get(""), TextView.class);
    target.realNameIv = ViewFinder.findOptionalViewAsType(source, R.id.real_name_iv, Strings.get(""), ImageView.class);
    target.realNameText = ViewFinder.findOptionalViewAsType(source, R.id.real_name_text, Strings.get(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.real_name_lay, Strings.get(""));
    target.realNameLay = ViewFinder.findRequiredViewAsType(view, R.id.real_name_lay, Strings.get(""), RelativeLayout.class);
    viewRealNameLay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qqGroupTv = ViewFinder.findOptionalViewAsType(source, R.id.qq_group_text, Strings.get(""), TextView.class);
    target.qqGroupCpBtn = ViewFinder.findOptionalViewAsType(source, R.id.qq_group_cp_btn, Strings.get(""), TextView.class);
    target.qqGroupLayout = ViewFinder.findOptionalViewAsType(source, R.id.qq_group_layout, Strings.get(""), ViewGroup.class);
    view = ViewFinder.findRequiredView(source, R.id.my_wallet_lay, Strings.get(""));
    target.myWalletLay = ViewFinder.findRequiredViewAsType(view, R.id.my_wallet_lay, Strings.get(""), RelativeLayout.class);
    viewMyWalletLay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserLevel = ViewFinder.findOptionalViewAsType(source, R.id.tv_user_level, Strings.get(""), TextView.class);
    target.horizontalProgressView = ViewFinder.findOptionalViewAsType(source, R.id.progress_bar, Strings.get(""), HorizontalProgressView.class);
    target.tvExpTip = ViewFinder.findOptionalViewAsType(source, R.id.tv_exp_tip, Strings.get(""), TextView.class);
    target.commonProblemIv = ViewFinder.findOptionalViewAsType(source, R.id.common_problem_iv, Strings.get(""), ImageView.class);
    target.commonProblemText = ViewFinder.findOptionalViewAsType(source, R.id.common_problem_text, Strings.get(""), TextView.class);
    target.commonProblemDot = ViewFinder.findOptionalViewAsType(source, R.id.common_problem_dot, Strings.get(""), ImageView.class);
    target.myWalletIv = ViewFinder.findOptionalViewAsType(source, R.id.my_wallet_iv, Strings.get(""), ImageView.class);
    target.myWalletText = ViewFinder.findOptionalViewAsType(source, R.id.my_wallet_text, Strings.get(""), TextView.class);
    target.shareIv = ViewFinder.findOptionalViewAsType(source, R.id.share_iv, Strings.get(""), ImageView.class);
    target.shareText = ViewFinder.findOptionalViewAsType(source, R.id.share_text, Strings.get(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.share_lay, Strings.get(""));
    target.shareLay = ViewFinder.findRequiredViewAsType(view, R.id.share_lay, Strings.get(""), RelativeLayout.class);
    viewShareLay = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.qqGroupIv = ViewFinder.findOptionalViewAsType(source, R.id.qq_group_iv, Strings.get(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rv_head_root, Strings.get(""));
    viewHeadRoot = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_copy, Strings.get(""));
    viewCopy = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.user_mine_level_root, Strings.get(""));
    viewLevelRoot = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    target.headImage = null;
    target.nickNameText = null;
    target.editIcon = null;
    target.qrCodeIcon = null;
    target.userLay = null;
    target.visitorIv = null;
    target.visitorText = null;
    target.visitorArrow = null;
    target.visitorCountTv = null;
    target.visitorDot = null;
    target.visitorLay = null;
    target.inviteIv = null;
    target.inviteText = null;
    target.inviteLay = null;
    target.songIv = null;
    target.songText = null;
    target.contributeLay = null;
    target.raidersIv = null;
    target.raidersText = null;
    target.raidersServiceDot = null;
    target.raidersLay = null;
    target.customerServiceIv = null;
    target.customerServiceText = null;
    target.customerServiceDot = null;
    target.customerServiceLay = null;
    target.youthIv = null;
    target.youthText = null;
    target.youthLay = null;
    target.settingIv = null;
    target.settingText = null;
    target.settingRedDot = null;
    target.settingLay = null;
    target.tvUserId = null;
    target.realNameIv = null;
    target.realNameText = null;
    target.realNameLay = null;
    target.qqGroupTv = null;
    target.qqGroupCpBtn = null;
    target.qqGroupLayout = null;
    target.myWalletLay = null;
    target.tvUserLevel = null;
    target.horizontalProgressView = null;
    target.tvExpTip = null;
    target.commonProblemIv = null;
    target.commonProblemText = null;
    target.commonProblemDot = null;
    target.myWalletIv = null;
    target.myWalletText = null;
    target.shareIv = null;
    target.shareText = null;
    target.shareLay = null;
    target.qqGroupIv = null;

    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;
    viewQrCodeIcon.setOnClickListener(null);
    viewQrCodeIcon = null;
    viewCustomerServiceLay.setOnClickListener(null);
    viewCustomerServiceLay = null;
    viewYouthLay.setOnClickListener(null);
    viewYouthLay = null;
    viewSettingLay.setOnClickListener(null);
    viewSettingLay = null;
    viewRealNameLay.setOnClickListener(null);
    viewRealNameLay = null;
    viewMyWalletLay.setOnClickListener(null);
    viewMyWalletLay = null;
    viewShareLay.setOnClickListener(null);
    viewShareLay = null;
    viewHeadRoot.setOnClickListener(null);
    viewHeadRoot = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewLevelRoot.setOnClickListener(null);
    viewLevelRoot = null;
  }
}
