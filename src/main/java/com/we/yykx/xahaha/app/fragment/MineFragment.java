/*
 * Profile page that shows the signed-in user's nickname, avatar, id, level and experience
 * progress, refreshed from UserSession2 on each resume. onCreateView binds the views and shows a
 * QQ group row only when ConfigStore holds a title and number for it; tapping the row copies the
 * number. onViewClicked sends taps by view id to other screens, dialogs, the clipboard and event
 * tracking. The static openCustomerService starts the Udesk SDK the first time it is called and
 * then opens a chat; GoldExchangeFragment uses it too.
 */
package com.we.yykx.xahaha.app.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import cn.udesk.UdeskSDKManager;
import cn.udesk.config.UdeskConfig;

import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MyWalletActivity;
import com.we.yykx.xahaha.app.activity.RealNameAuthActivity;
import com.we.yykx.xahaha.app.activity.ScoreCenterActivity;
import com.we.yykx.xahaha.app.activity.SettingActivity;
import com.we.yykx.xahaha.app.activity.TeenModeActivity;
import com.we.yykx.xahaha.app.user.LargeImageActivity;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.view.dialog.ShareDialog;
import com.we.yykx.xahaha.app.view.progress.HorizontalProgressView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.ClipboardUtils;
import unnamed.ConfigStore;
import unnamed.EventTracker;
import unnamed.ImageLoader;
import unnamed.LevelUtils;
import unnamed.ExtensionLogger;
import unnamed.QqTitleInfo;
import unnamed.SdkTokenProvider;
import unnamed.Strings;
import unnamed.TextViewHelper;
import unnamed.ToastUtils;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment {

  /**
   * Static, so it is shared by every caller in the process. It is set before initApiKey, so the
   * SDK setup runs at most once per process.
   */
  public static boolean udeskInitialized;
  public RelativeLayout shareLay;
  public RelativeLayout myWalletLay;
  public RelativeLayout youthLay;
  public RelativeLayout realNameLay;
  public RelativeLayout customerServiceLay;
  public RelativeLayout settingLay;
  public TextView youthText;
  public TextView myWalletText;
  public TextView shareText;
  public TextView realNameText;
  public ConstraintLayout userLay;
  public HorizontalProgressView horizontalProgressView;
  public ImageView headImage;

  public AppCompatTextView nickNameText;

  public ImageView youthIv;
  public ImageView realNameIv;
  public ImageView myWalletIv;
  public ImageView shareIv;
  public ImageView settingIv;

  public RelativeLayout raidersLay;
  public ImageView raidersIv;
  public TextView raidersText;

  public RelativeLayout inviteLay;
  public ImageView inviteIv;
  public TextView inviteText;

  public RelativeLayout visitorLay;
  public ImageView visitorIv;
  public TextView visitorText;
  public RelativeLayout contributeLay;
  public ImageView commonProblemIv;
  public TextView commonProblemText;
  public ImageView raidersServiceDot;
  public ImageView customerServiceDot;
  public ImageView commonProblemDot;
  public ImageView visitorArrow;
  public TextView visitorCountTv;
  public ImageView visitorDot;
  public ImageView editIcon;
  public ImageView qrCodeIcon;
  public TextView settingText;
  public ImageView settingRedDot;
  public TextView songText;
  public ImageView songIv;
  public TextView customerServiceText;
  public ImageView customerServiceIv;
  public ImageView qqGroupIv;
  public TextView qqGroupTv;
  public TextView qqGroupCpBtn;
  public ViewGroup qqGroupLayout;
  public TextView tvUserId;
  public TextView tvUserLevel;
  public TextView tvExpTip;


  /**
   * Saved by refreshUserInfo so openLargeAvatar can show the same picture. It stays null until
   * user info has been found at least once.
   */
  public String headImgUrl;

  /**
   * Sends a tracking event tagged with categoryId, then starts the SDK on the first call only. It
   * passes the SDK token and a label made from the app name and uid as default user info, turns
   * off voice and camera, and opens the chat with the application context.
   */
  public static void openCustomerService(Context context, String categoryId) {
    Map<String, String> eventData = new HashMap<>();
    eventData.put(Strings.decode(""), categoryId);
    EventTracker.getInstance()
                .onEventWithData(Strings.decode(""), eventData);
    if (!udeskInitialized) {
      ExtensionLogger.log(Strings.decode(""));
      udeskInitialized = true;
      String domain = context.getString(R.string.udesk_domain);
      String appkey = context.getString(R.string.udesk_appkey);
      String appid = context.getString(R.string.udesk_appid);
      UdeskSDKManager.getInstance()
                     .initApiKey(App.getInstance(),
                                 domain,
                                 appkey,
                                 appid);
    }
    // The same token is used as a user-info value and as the id passed to entryChat.
    String userId = SdkTokenProvider.getToken(context);
    // Joins the app label, a separator and the uid. If the label lookup fails, this is just the
    // separator and the uid.
    String appName = getAppName(context) + Strings.decode("") + UserSession2.getUid();
    Map<String, String> info = new HashMap<>();
    info.put(Strings.decode(""), userId);
    info.put(Strings.decode(""),
             appName);
    UdeskConfig.Builder builder = new UdeskConfig.Builder();
    builder.setDefaultUserInfo(info);
    builder.setUseVoice(false);
    builder.setUsecamera(false);
    UdeskConfig config = builder.build();
    UdeskSDKManager.getInstance()
                   .entryChat(context.getApplicationContext(), config, userId);

  }

  /**
   * Looks up the app label through the labelRes of the package's own ApplicationInfo. If labelRes
   * is 0, getString throws Resources.NotFoundException; that exception is caught and "" is
   * returned.
   */
  public static String getAppName(Context context) {
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
      int labelRes = packageInfo.applicationInfo.labelRes;
      return context.getResources()
                    .getString(labelRes);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }





  public MineFragment() {
  }

  /**
   * When UserSession2 has no user info, every view keeps whatever it showed before.
   */
  public final void refreshUserInfo() {
    UserInfo4 userInfo = UserSession2.getUserInfo();
    if (userInfo != null) {
      nickNameText.setText(userInfo.nickname);
      TextViewHelper.setAutoSizeTextType(nickNameText, 1);
      headImgUrl = userInfo.headimgurl;
      ImageLoader.load(headImgUrl,
                       headImage,
                       R.drawable.user_default_head);
      tvUserId.setText(String.format(Strings.decode(""),
                                     Strings.decode(""),
                                     userInfo.uid));

      int level = LevelUtils.getLevel(userInfo.exp);
      tvUserLevel.setText(String.format(Locale.getDefault(),
                                        Strings.decode(""),
                                        level));
      tvExpTip.setText(String.format(Locale.getDefault(),
                                     Strings.decode(""),
                                     LevelUtils.getExpToNextLevel(userInfo.exp)));
      // Guards the division below. When a level's range is 0, the progress bar keeps its previous
      // value.
      if (LevelUtils.getLevelExpRange(level) != 0) {
        // Multiplying by 100.0f makes the maths float before the division, then the cast
        // truncates. For example, with level start 100, range 200 and exp 250, the result is 150 ×
        // 100 / 200 = 75.
        int percent = (int) ((userInfo.exp - LevelUtils.getLevelStartExp(level)) * 100.0f /
                LevelUtils.getLevelExpRange(level));
        horizontalProgressView.setProgress(percent);
      }
    }
  }

  public final void openLargeAvatar() {
    LargeImageActivity.start(getActivity(),
                             headImgUrl);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_mine_layout,
                                 container,
                                 false);
    ButterKnife.bind(this,
                     view);
    // QQ 群
    QqTitleInfo info = ConfigStore.getInstance()
                           .getObject(Strings.decode(""),
                                   QqTitleInfo.class);
    // The row is made visible only when both the number and the title are non-empty; otherwise the
    // layout's own visibility stays.
    if (info != null) {
      if (!TextUtils.isEmpty(info.qqNo) && !TextUtils.isEmpty(info.title)) {
        qqGroupLayout.setVisibility(View.VISIBLE);
        qqGroupTv.setText(info.title + Strings.decode("") + info.qqNo);
        qqGroupLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            EventTracker.getInstance()
                    .onEvent(Strings.decode(""));
            // Only the QQ number goes to the clipboard, not the title shown beside it.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(
                    Strings.decode(""));
            ClipData clip = ClipData.newPlainText(Strings.decode(""),
                    info.qqNo);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(Strings.decode(""));
          }
        });
      }
    }
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view,
                        savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshUserInfo();
  }

  /**
   * Picks the action from the tapped view's id; any id not listed is ignored. The header root
   * opens the user's own detail page, and tv_copy copies the uid.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.share_lay:
        new ShareDialog(getActivity())
                .show();
        break;
      case R.id.rv_head_root:
        UserInfoDetailActivity.start(getContext(),
                                     1,
                                     UserSession2.getUid());
        break;
      case R.id.my_wallet_lay:
        EventTracker.getInstance()
                .onEvent(Strings.decode(""));
        MyWalletActivity.launch(getActivity(), Strings.decode(""), 0);
        break;
      case R.id.youth_lay:
        EventTracker.getInstance()
                .onEvent(Strings.decode(""));
        TeenModeActivity.start(getActivity(),
                               0,
                               Strings.decode(""));
        break;
      case R.id.real_name_lay:
        EventTracker.getInstance()
                .onEvent(Strings.decode(""));
        RealNameAuthActivity.start(getActivity(),
                                   Strings.decode(""));
        break;
      case R.id.customer_service_lay:
        openCustomerService(getActivity(),
                            Strings.decode(""));
        break;
      case R.id.setting_lay:
        EventTracker.getInstance()
                .onEvent(Strings.decode(""));
        SettingActivity.launch(getActivity());
        break;
      case R.id.tv_copy:
        ClipboardUtils.copyToClipboard(UserSession2.getUid());
        ToastUtils.show(Strings.decode(""));
        break;
      // Starts the score screen first, then records a tracking event with one key-value pair.
      case R.id.user_mine_level_root:

        ScoreCenterActivity.start(getActivity());
        Map<String, String> eventData0 = new HashMap<>();
        eventData0.put(Strings.decode(""),
                       Strings.decode(""));
        EventTracker.getInstance()
                .onEventWithData(Strings.decode(""),
                        eventData0);
        break;
      case R.id.head_image:
        openLargeAvatar();
        break;
      default:
        break;
    }
  }

}
