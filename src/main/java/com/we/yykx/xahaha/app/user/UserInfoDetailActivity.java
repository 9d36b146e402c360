/*
 * Shows a user's profile page in one of two modes read from the launching intent: mode 0 for
 * another user, with room, friend and blacklist checks, and mode 1 for the signed-in user, with
 * edit entry points. onCreate binds the views, reads the intent and sets up the photo banner.
 * onResume then reloads the data for mode 0 or 1 each time the screen returns to the foreground.
 * Asynchronous store callbacks fill the header, photos, guardian avatars and bottom button, and
 * they save nickName, nimId, headImageUrl and starUids, which the click handlers later pass to the
 * chat, gift and guardian screens. The gift panel is created on first use and released in onStop.
 */
package com.we.yykx.xahaha.app.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.models.rest.GetCareListResponse;
import com.we.yykx.xahaha.app.models.rest.IsFriendResponse;
import com.we.yykx.xahaha.app.models.rest.IsInBlackListResponse;
import com.we.yykx.xahaha.app.view.banner.SmartViewPager;
import com.we.yykx.xahaha.im.activity.ChatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AccountItem;
import unnamed.AccountStore;
import unnamed.AppManager;
import unnamed.BannerAdapter;
import unnamed.BannerItem;
import unnamed.BaseActivity;
import unnamed.BlacklistCache;
import unnamed.ChatManager;
import unnamed.ConstellationUtil;
import unnamed.DateUtil;
import unnamed.EventCenter;
import unnamed.EventTracker;
import unnamed.FriendAddedEvent;
import unnamed.GiftProduct;
import unnamed.GiftSendDialog;
import unnamed.ImageLoader;
import unnamed.LevelUtil;
import unnamed.PermissionUtil;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.TextSizeCompat;
import unnamed.ToastUtils;
import unnamed.UserBrief;
import unnamed.UserDetail;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class UserInfoDetailActivity extends BaseActivity {
    // Intent 参数键
    public static final String EXTRA_MODE = Strings.decode("");
    public static final String EXTRA_USER_ID = Strings.decode("");

    @BindView(R.id.iv_back)
    public FrameLayout ivBack;
    @BindView(R.id.toolbar)
    public LinearLayout toolbar;
    @BindView(R.id.iv_user_info_arrow)
    public ImageView userInfoArrow;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    @BindView(R.id.user_sex)
    public ImageView userSex;
    @BindView(R.id.user_name_ll)
    public LinearLayout userNameLl;
    @BindView(R.id.user_nick_name)
    public TextView userNickName;
    @BindView(R.id.user_level)
    public TextView userLevel;
    @BindView(R.id.user_constellation)
    public TextView userConstellation;
    @BindView(R.id.user_city_gap)
    public ImageView userCityGap;
    @BindView(R.id.user_city)
    public TextView userCity;
    @BindView(R.id.user_star)
    public TextView userStar;
    @BindView(R.id.rv_user_info)
    public RelativeLayout rvUserInfo;
    @BindView(R.id.rv_follow_room)
    public RelativeLayout rvFollowRoom;
    @BindView(R.id.iv_damon1)
    public ImageView ivDamon1;
    @BindView(R.id.iv_star1)
    public ImageView ivStar1;
    @BindView(R.id.iv_damon2)
    public ImageView ivDamon2;
    @BindView(R.id.iv_star2)
    public ImageView ivStar2;
    @BindView(R.id.iv_damon3)
    public ImageView ivDamon3;
    @BindView(R.id.iv_star3)
    public ImageView ivStar3;
    @BindView(R.id.user_image_banner)
    public SmartViewPager userImageBanner;
    @BindView(R.id.iv_star_protect)
    public ImageView ivStarProtect;
    @BindView(R.id.rv_star_protect)
    public RelativeLayout rvStartProtect;
    @BindView(R.id.tv_user_signature)
    public TextView userSignature;
    @BindView(R.id.iv_head_image)
    public ImageView ivHeadImage;
    @BindView(R.id.iv_head_operation)
    public ImageView ivHeadOperation;
    @BindView(R.id.tv_head_operation)
    public TextView tvHeadOperation;
    @BindView(R.id.rv_user_image_empty_view)
    public RelativeLayout userImageEmptyView;
    @BindView(R.id.rv_user_signature)
    public RelativeLayout rvSignature;
    @BindView(R.id.bottom_operate_root)
    public LinearLayout bottomOperateRoot;
    @BindView(R.id.iv_operation)
    public ImageView ivOperation;
    @BindView(R.id.tv_operation)
    public TextView tvOperation;
    @BindView(R.id.tv_playing)
    public TextView tvPlaying;
    @BindView(R.id.bottom_operate_sendgift)
    public LinearLayout bottomOperateSendgift;
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.signature_close_iv)
    public ImageView signatureCloseIv;
    @BindView(R.id.signature_close_tv)
    public TextView signatureCloseTv;
    @BindView(R.id.signature_close_lay)
    public LinearLayout signatureCloseLay;
    /**
     * True while the signature shows every line; onResume folds it back to three lines.
     */
    public boolean signatureExpanded = false;
    @BindView(R.id.star_recycler)
    public LinearLayout starRecycler;

    /**
     * 0 means another user's profile and 1 means the signed-in user's own; it defaults to 0 when
     * the intent lacks the extra, and onResume loads nothing for any other value.
     */
    public int mode = 0;
    /**
     * Comes from the intent and may be null if the extra is missing.
     */
    public String userId;
    /**
     * headImageUrl, nickName and nimId are filled only by a successful loadUserInfo, so clicks
     * made before that pass nulls along.
     */
    public String headImageUrl;
    public String nickName;
    /**
     * Stays null until a guardian list comes back non-empty, so the guardian screen can receive a
     * null list.
     */
    public ArrayList<String> starUids;
    public String nimId;
    /**
     * Created lazily by showGiftPanel and reused afterwards.
     */
    public GiftSendDialog giftPanel;

    @OnClick({R.id.bottom_operate_sendgift, R.id.iv_back, R.id.rv_user_info, R.id.iv_head_image,
            R.id.rv_star_protect, R.id.rv_user_image_empty_view, R.id.ll_edit, R.id.signature_close_lay})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bottom_operate_sendgift:
                showGiftPanel(rootView, nickName, userId);
                break;
            case R.id.iv_back:
                super.onBackPressed();
                break;
            case R.id.rv_user_info:
            case R.id.ll_edit:
            case R.id.rv_user_image_empty_view:
                // The edit screen opens only in own-profile mode; in mode 0 these taps do nothing.
                if (mode == 1) {
                    startActivity(new Intent(this, UserEditActivity.class));
                }
                break;
            case R.id.iv_head_image:
                //个人头像
                previewHeadImage();
                break;
            case R.id.rv_star_protect:
                // The tag is a Boolean that starts as false in initImageBanner and is set to true
                // by loadRelations; while it is false, a toast is shown and the guardian screen is
                // not opened.
                if (!(boolean) view.getTag()) {
                    ToastUtils.show(Strings.decode(""));
                    return;
                }
                Intent intent = new Intent(this, UserStarDaemonActivity.class);
                // For another user, the viewed user's cached name, avatar and id are passed; in
                // own mode the session values are used instead.
                if (mode == 0) {
                    EventTracker.getInstance().track(Strings.decode(""));
                    intent.putExtra(Strings.decode(""), headImageUrl);
                    intent.putExtra(Strings.decode(""), nickName);
                    intent.putExtra(EXTRA_USER_ID, userId);
                } else if (mode == 1) {
                    EventTracker.getInstance().track(Strings.decode(""));
                    intent.putExtra(Strings.decode(""), UserSession.getHeadImageUrl());
                    intent.putExtra(Strings.decode(""), UserSession.getNickname());
                    intent.putExtra(EXTRA_USER_ID, UserSession.getUid());
                }
                intent.putStringArrayListExtra(Strings.decode(""), starUids);
                intent.putExtra(EXTRA_MODE, mode);
                startActivity(intent);
                break;
            case R.id.signature_close_lay:
                // Toggles the fold; the three-line limit matches the one loadUserInfo applies
                // after measuring.
                if (signatureExpanded) {
                    userSignature.setMaxLines(3);
                    signatureCloseTv.setText(Strings.decode(""));
                    signatureCloseIv.setImageResource(R.drawable.icon_arrow_down);
                    setSignatureExpanded(false);
                } else {
                    userSignature.setMaxLines(Integer.MAX_VALUE);
                    signatureCloseTv.setText(Strings.decode(""));
                    signatureCloseIv.setImageResource(R.drawable.icon_arrow_up);
                    setSignatureExpanded(true);
                }
                break;
        }
    }

    /**
     * The button acts on its current label alone: one label means add friend and the other means
     * open chat, so the text set by updateBottomOperate and setSendMsgStyle is the only record of
     * friend state here.
     */
    @OnClick(R.id.bottom_operate_root)
    public void onViewClicked() {
        if (tvOperation.getText().equals(Strings.decode(""))) {
            Map<String, String> tele = new HashMap<>();
            tele.put(Strings.decode(""), Strings.decode(""));
            EventTracker.getInstance().trackWithParams(Strings.decode(""), tele);
            addFriend();
        } else if (tvOperation.getText().equals(Strings.decode(""))) {
            ChatActivity.start(this, userId, nickName, nimId);
        }
    }

    /**
     * Launch helper that writes both extras that initIntentData expects.
     */
    public static void start(Context context, int mode, String userId) {
        Intent intent = new Intent(context, UserInfoDetailActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);
        // Binding must happen before initIntentData, which hides the gift button through a bound
        // view.
        ButterKnife.bind(this);
        initIntentData();
        initImageBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Collapses an expanded signature before the reload; loadUserInfo measures it again and
        // decides whether the toggle is shown.
        if (signatureExpanded) {
            userSignature.setMaxLines(3);
            signatureCloseTv.setText(Strings.decode(""));
            signatureCloseIv.setImageResource(R.drawable.icon_arrow_down);
            setSignatureExpanded(false);
        }
        // 根据不同的mode进行不同的初始化
        switch (mode) {
            case 0: {
                loadOtherUserView();
                break;
            }
            case 1: {
                showSelfEditMode();
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here means a panel that was shown is torn down whenever the activity leaves
        // the screen; the instance itself is kept for reuse.
        releasePanel();
    }

    public final void releasePanel() {
        // 释放礼物面板
        if (giftPanel != null) {
            giftPanel.release();
        }
    }

    public final void initIntentData() {
        // Missing extras give mode 0 and a null userId.
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        switch (mode) {
            case 0: {
                //他人详情
                EventTracker.getInstance().track(Strings.decode(""));
                break;
            }
            case 1: {
                //我的
                EventTracker.getInstance().track(Strings.decode(""));
                break;
            }
        }
        // Hides the gift button in either mode whenever the viewed id is the session's own uid.
        if (TextUtils.equals(UserSession.getUid(), userId)) {
            //查看自己时不显示送礼
            bottomOperateSendgift.setVisibility(View.GONE);
        }
    }

    public final void initImageBanner() {
        // The photo banner loops and scrolls automatically, with small indicators in a
        // translucent-white and white color pair.
        userImageBanner.setNeedCirculate(true);
        userImageBanner.setNeedAutoScroll(true);
        userImageBanner.setIndicatorRadius(4);
        userImageBanner.setIndicatorColors(PermissionUtil.getColor(this, R.color._7affffff),
                PermissionUtil.getColor(this, R.color.white));
        // Locks the guardian row until loadRelations unlocks it.
        rvStartProtect.setTag(false);
    }


    public final void loadOtherUserView() {
        // In other-user mode the header rows are disabled and the edit controls are hidden; the
        // room row stays hidden until the location query shows it.
        rvSignature.setEnabled(false);
        rvUserInfo.setEnabled(false);
        // 位置信息
        rvFollowRoom.setVisibility(View.GONE);

        llEdit.setVisibility(View.GONE);
        userInfoArrow.setVisibility(View.GONE);
        // A one-element list is used because the location and friend queries take lists of ids.
        final List<String> idList = new ArrayList<>();
        idList.add(userId);
        //查询玩家位置
        AppManager.getSessionStore().queryLocations(this, false, idList,
                new ResultHandler<List<AccountItem>>() {
                    @Override
                    public void onSuccess(List<AccountItem> data) {
                        // A null or empty result leaves the room row hidden.
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        final AccountItem item = data.get(0);
                        rvFollowRoom.setVisibility(View.VISIBLE);
                        StringBuilder position = new StringBuilder(Strings.decode(""));
                        // The row stays visible only when roomType is 0, and only then is the
                        // second text part appended; for any other type the row is hidden again,
                        // but its click listener is still set.
                        if (item.roomType != 0) {
                            rvFollowRoom.setVisibility(View.GONE);
                        } else {
                            position.append(Strings.decode(""));
                        }

                        tvPlaying.setText(position);
                        // Opens the game room using the returned room id and type.
                        rvFollowRoom.setOnClickListener(view -> GameSpyPlayActivity.start(UserInfoDetailActivity.this,
                                item.roomId, item.roomType));
                    }
                    @Override
                    public void onError(int errorCode, int subCode, String errorMessage) {

                    }
                });

        AppManager.getUserStore().queryFriendStatus(this, false, idList,
                new ResultHandler<List<IsFriendResponse.IsFriend>>() {
                    @Override
                    public void onSuccess(List<IsFriendResponse.IsFriend> data) {
                        // Only the first entry is read, matching the single id that was sent.
                        IsFriendResponse.IsFriend friend = data.get(0);
                        updateBottomOperate(friend.isFriend);

                    }
                    @Override
                    public void onError(int errorCode, int subCode, String errorMessage) {
                        // If the friend query fails, a reserved id gets the chat style and any
                        // other id gets the add-friend style.
                        updateBottomOperate(AccountStore.isReservedId(userId));
                    }
                });
        // Loads the profile and then the guardian and blacklist data for the viewed user.
        loadUserInfo();
        loadRelations(false);

    }

    public final void showSelfEditMode() {
        // Own mode enables the header rows and shows the edit controls, then loads the same
        // profile data along with this user's own guardian list.
        rvSignature.setEnabled(true);
        rvUserInfo.setEnabled(true);
        // 位置信息
        rvFollowRoom.setVisibility(View.GONE);
        // 编辑按钮
        llEdit.setVisibility(View.VISIBLE);
        userInfoArrow.setVisibility(View.VISIBLE);
        loadUserInfo();
        loadRelations(true);

    }

    public final void loadUserInfo() {
        // Sends the session uid together with the viewed userId; in own mode both are usually the
        // same id. On error nothing on screen changes.
        final String compatUserId = UserSession.getUid();
        AppManager.getSessionStore().getUserDetail(this, true, compatUserId, userId, new ResultHandler <UserDetail>() {
            @Override
            public void onSuccess(UserDetail data) {
                if (data != null) {
                    nickName = data.nickname;
                    nimId = data.nimId;
                    userNickName.setText(data.nickname);
                    // 根据字长调整字号
                    TextSizeCompat.setAutoSizeType(userNickName, 1);
                    // The level shown is computed from the experience value by LevelUtil rather
                    // than read directly.
                    userLevel.setText(String.format(Locale.getDefault(), Strings.decode(""),
                            LevelUtil.levelFromExp(data.exp)));
                    // Gender 1 shows the male icon and 2 the female icon; any other value leaves
                    // the background as it was.
                    switch (data.gender) {
                        case 1:
                            userSex.setBackgroundResource(R.drawable.ic_sex_man);
                            break;
                        case 2:
                            userSex.setBackgroundResource(R.drawable.ic_sex_women);
                            break;
                    }
                    userConstellation.setText(ConstellationUtil.fromDate(DateUtil.parse(
                            data.birthday, DateUtil.DATE_PATTERN)));
                    // The gap is hidden only when both province and city are empty, and the city
                    // text is then left as it was; if either is present, both are formatted
                    // together.
                    if (TextUtils.isEmpty(data.province)
                            && TextUtils.isEmpty(data.city)) {
                        userCityGap.setVisibility(View.GONE);
                    } else {
                        userCity.setText(String.format(Strings.decode(""),
                                data.province, data.city));
                        userCityGap.setVisibility(View.VISIBLE);
                    }
                    userStar.setText(String.format(Locale.getDefault(), Strings.decode(""), data.star, Strings.decode("")));
                    // An empty signature is set as null, which clears the view.
                    userSignature.setText(TextUtils.isEmpty(data.signature) ? null : data.signature);
                    // The line count is known only after layout, so it is measured in a posted
                    // runnable. For example, five lines are cut to three and the toggle is shown,
                    // while two lines show in full with the toggle hidden.
                    userSignature.post(new java.lang.Runnable() {
                        @Override
                        public void run() {
                            // 超过三行时折叠
                            if (userSignature.getLineCount() > 3) {
                                userSignature.setMaxLines(3);
                                signatureCloseLay.setVisibility(View.VISIBLE);
                            } else {
                                userSignature.setMaxLines(Integer.MAX_VALUE);
                                signatureCloseLay.setVisibility(View.GONE);
                            }
                        }
                    });
                    List<String> photoList = data.photoWall;
                    // A non-empty photo wall gets a new adapter on every load; an empty one shows
                    // the empty view with the ask icon instead.
                    if (photoList != null && photoList.size() > 0) {
                        userImageEmptyView.setVisibility(View.GONE);
                        List<BannerItem> dataList = new ArrayList<>();
                        for (String url : data.photoWall) {
                            dataList.add(new BannerItem(url));
                        }
                        UserBannerAdapter adapter = new UserBannerAdapter(UserInfoDetailActivity.this);
                        adapter.setData(dataList, true);
                        userImageBanner.setAdapter(adapter);
                    } else {
                        userImageEmptyView.setVisibility(View.VISIBLE);
                        ivHeadOperation.setBackgroundResource(R.drawable.user_detail_ask);
                        tvHeadOperation.setText(Strings.decode(""));

                    }
                    headImageUrl = data.headimgurl;
                    // The avatar falls back to the default male placeholder while loading or on
                    // failure.
                    ImageLoader.loadAvatar(headImageUrl, ivHeadImage,
                            R.drawable.default_header_man_ic);
                }
            }

            @Override
            public void onError(int errorCode, int subCode, String errorMessage) {

            }
        });
    }

    /**
     * Both branches ask the storage store for the first three guarded entries (offset 0, count 3)
     * of checkedId. The guardian row is unlocked at once in own mode, and for another user only
     * when they are not blacklisted. Nothing here sets the tag back to false, so once unlocked the
     * row stays unlocked for the life of the activity.
     */
    public final void loadRelations(boolean isEditMode) {

        String checkedId;
        if (isEditMode) {
            checkedId = UserSession.getUid();
            rvStartProtect.setTag(true);
            AppManager.getStorageStore().getCareList(this, false, checkedId, 0, 3,
                    new ResultHandler<GetCareListResponse.CareListData>() {
                        @Override
                        public void onSuccess(GetCareListResponse.CareListData data) {
                            loadStarAvatars(data.items);
                        }

                        @Override
                        public void onError(int errorCode, int subCode, String errorMessage) {

                        }
                    });
        } else {
            checkedId = userId;
            AppManager.getStorageStore().getCareList(this, false, checkedId, 0, 3,
                    new ResultHandler<GetCareListResponse.CareListData>() {
                        @Override
                        public void onSuccess(GetCareListResponse.CareListData data) {
                            loadStarAvatars(data.items);
                        }

                        @Override
                        public void onError(int errorCode, int subCode, String errorMessage) {

                        }
                    });
            // A cached status of false unlocks the row before the network check returns; a cached
            // true, a null, or no entry leaves it as it is.
            if (BlacklistCache.statusMap.containsKey(userId)) {
                Boolean aBoolean = BlacklistCache.statusMap.get(userId);
                if (aBoolean != null && aBoolean) {
                    // 标记位true表示在黑名单内
                } else {
                    rvStartProtect.setTag(true);
                }
            }
            //黑名单
            AppManager.getUserStore().checkBlacklist(null, false, checkedId,
                    new ResultHandler<IsInBlackListResponse.DataBean>() {
                        @Override
                        public void onSuccess(IsInBlackListResponse.DataBean data) {
                            // Caches the result per user so the next visit can unlock the row
                            // without waiting for this call.
                            BlacklistCache.statusMap.put(userId, data.isInBlacklist);
                            if (!data.isInBlacklist) {
                                rvStartProtect.setTag(true);
                            }
                        }

                        @Override
                        public void onError(int errorCode, int subCode, String errorMessage) {

                        }
                    });

        }


    }

    public final void previewHeadImage() {
        // Does nothing until loadUserInfo has stored a non-empty avatar URL.
        if (!TextUtils.isEmpty(headImageUrl)) {
            LargeImageActivity.start(this, headImageUrl);
        }
    }

    public void setSignatureExpanded(boolean expanded) {
        signatureExpanded = expanded;
    }

    public final void addFriend() {
        // Reserved ids are refused with a toast, and no request is sent.
        if (AccountStore.isReservedId(userId)) {
            ToastUtils.show(Strings.decode(""));
            return;
        }
        AppManager.getUserStore().updateFriend(this, true, userId, nimId, null, new ResultHandler<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(Strings.decode(""));
                Map<String, String> tele = new HashMap<>();
                tele.put(Strings.decode(""), Strings.decode(""));
                EventTracker.getInstance().trackWithParams(Strings.decode(""), tele);
                // On success, the button switches to the chat style and a FriendAddedEvent is
                // posted on the EventCenter.
                setSendMsgStyle();
                EventCenter.getDefault().post(new FriendAddedEvent(null));
            }

            @Override
            public void onError(int errorCode, int subCode, String errorMessage) {
                // The toast appends the server's error message to a fixed prefix.
                ToastUtils.show(Strings.decode("") + errorMessage);
            }
        });
    }

    public final void setSendMsgStyle() {
        ((GradientDrawable) bottomOperateRoot.getBackground()).setColor(
                ViewUtils.parseColor(Strings.decode("")));
        ivOperation.setImageResource(R.drawable.user_send_msg_icon);
        tvOperation.setText(Strings.decode(""));
        tvOperation.setTextColor(Color.BLACK);
    }

    /**
     * Sets the icon, label, text color and fill for the friend or non-friend state, then shows the
     * button, which stays hidden until the friend query answers.
     */
    public final void updateBottomOperate(boolean isFriend) {
        GradientDrawable drawable = (GradientDrawable) bottomOperateRoot.getBackground();
        if (isFriend) {
            drawable.setColor(ViewUtils.parseColor(Strings.decode("")));
            ivOperation.setImageResource(R.drawable.user_send_msg_icon);
            tvOperation.setText(Strings.decode(""));
            tvOperation.setTextColor(Color.BLACK);
        } else {
            ivOperation.setImageResource(R.drawable.add_friend_icon);
            tvOperation.setText(Strings.decode(""));
            tvOperation.setTextColor(Color.WHITE);
            drawable.setColor(ViewUtils.parseColor(Strings.decode("")));
        }
        bottomOperateRoot.setVisibility(View.VISIBLE);
    }

    // 显示最多三个守护者头像
    public final void loadStarAvatars(List <GetCareListResponse.CareListData.CareItem> data) {
        // A null or empty list returns early, leaving starUids and the three slots as they were.
        if (data == null || data.size() <= 0) {
            return;
        }
        // Rebuilt on each call in the order the service returned, so slot order follows that list.
        starUids = new ArrayList <>();
        for (GetCareListResponse.CareListData.CareItem item : data) {
            starUids.add(item.uid);
        }
        // Fetches the profiles for all ids at once, and the callback reads the starUids field when
        // it runs. Each slot is shown when the list is long enough; for example, two ids show
        // slots 1 and 2 and leave slot 3 unchanged. A missing profile leaves its slot visible with
        // no avatar loaded.
        UserInfoLoader.fetchByUids(starUids, new UserInfoLoader.Callback() {
            @Override
            public void onLoaded(Map <String, UserInfo3> data) {
                if (starUids.size() > 0) {
                    ivDamon1.setVisibility(View.VISIBLE);
                    UserBrief userInfo = data.get(starUids.get(0));
                    if (userInfo != null) {
                        ImageLoader.loadAvatar(userInfo.headimgurl, ivStar1,
                                R.drawable.ic_star_head_default);
                    }
                }
                if (starUids.size() > 1) {
                    ivDamon2.setVisibility(View.VISIBLE);
                    UserBrief userInfo = data.get(starUids.get(1));
                    if (userInfo != null) {
                        ImageLoader.loadAvatar(userInfo.headimgurl, ivStar2,
                                R.drawable.ic_star_head_default);
                    }
                }
                if (starUids.size() > 2) {
                    ivDamon3.setVisibility(View.VISIBLE);
                    UserBrief userInfo = data.get(starUids.get(2));
                    if (userInfo != null) {
                        ImageLoader.loadAvatar(userInfo.headimgurl, ivStar3,
                                R.drawable.ic_star_head_default);
                    }
                }
            }
        });
    }

    /**
     * getLayoutId names the item layout, and bindView loads each photo URL into its iv_content
     * image with a loading placeholder.
     */
    public static class UserBannerAdapter extends BannerAdapter <BannerItem, View> {

        public UserBannerAdapter(Context context) {
        }

        @Override
        public void bindView(View view, BannerItem data) {
            ImageView img = view.findViewById(R.id.iv_content);
            ImageLoader.loadPicture(data.getIconUrl(), img,
                    R.drawable.user_detail_gallery_loading);
        }

        @Override
        public View createItemView() {
            return null;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_user_detail_banner_image;
        }
    }

    public final void showGiftPanel(View view, String targetName, String targetId) {
        // The panel is built only once; later calls reuse it but reset its target and replace its
        // listener each time.
        if (giftPanel == null) {
            giftPanel = new GiftSendDialog(view, this, targetName, targetId);
            giftPanel.setTopView(null);
            giftPanel.setBottomView(null);
        }
        giftPanel.setTarget(targetName, targetId);
        giftPanel.setListener(new GiftSendDialog.GiftSendListener() {
            @Override
            public void onSend(String from_id, String to_id, int num, GiftProduct product) {
                // A sent gift becomes a custom chat message built from the sender's session
                // nickname and uid, the from and to ids, the product's animation, thumbnail and
                // name, the count, and the viewed user's nimId; nothing is sent when the product
                // is null.
                if (product != null) {
                    UserDetail sender = UserSession.getUserInfo();
                    ChatManager.getInstance().sendCustomMessageDetailed(sender.nickname,
                            sender.uid,
                            from_id,
                            to_id,
                            product.svga,
                            product.thumbnail,
                            num,
                            product.name,
                            nimId);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        giftPanel.show(Strings.decode(""));
    }
}
