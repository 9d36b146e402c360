/*
 * Shows a target user's page with a header, up to three avatars picked from a uid list, and a
 * non-scrolling list of gifts the target received, and lets the viewer do a once-per-day take-care
 * action or send a gift. onCreate reads the intent extras and then runs bindHeader, showStarList
 * and loadRecentGifts in that order. The take-care state is a boolean in PreferenceFlags, keyed by
 * today's date and targetUid. toggleTakeCare checks the blacklist, then followTarget calls
 * dailyCare; on success it stores the flag, updates the view and reloads the care list, which
 * refills the avatars through loadStarAvatars. Sending a gift through the shared GiftSendDialog
 * reloads both the care list and the received gifts.
 */
package com.we.yykx.xahaha.app.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.models.rest.DailyCareResponse;
import com.we.yykx.xahaha.app.models.rest.GetCareListResponse;
import com.we.yykx.xahaha.app.models.rest.IsTargetInBlackListResponse;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AccountStore;
import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseQuickAdapter2;
import unnamed.EventTracker;
import unnamed.GiftProduct;
import unnamed.GiftRecord;
import unnamed.GiftSendDialog;
import unnamed.ImageLoader;
import unnamed.NetworkTime;
import unnamed.OnItemClickListener;
import unnamed.PreferenceFlags;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;
import unnamed.ViewUtils;

public class UserStarDaemonActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; callers must put values under these same constants, and
     * EXTRA_USER_ID is also used when launching UserStarDaemonListActivity.
     */
    public static final String EXTRA_ORIGIN = Strings.decode("");
    public static final String EXTRA_FROM_UID = Strings.decode("");
    public static final String EXTRA_USER_ID = Strings.decode("");
    public static final String EXTRA_STAR_LIST = Strings.decode("");

    @BindView(R.id.action_bar)
    public BaseXActionBar actionBar;
    @BindView(R.id.iv_user_head_img)
    public ImageView ivUserHeadImg;
    @BindView(R.id.tv_user_nick_name)
    public TextView tvUserNickName;
    @BindView(R.id.tv_take_care)
    public TextView tvTakeCare;
    @BindView(R.id.ll_take_care)
    public LinearLayout llTakeCare;
    @BindView(R.id.iv_take_care)
    public ImageView ivTakeCare;
    @BindView(R.id.tv_take_care_enable)
    public TextView tvTakeCareEnable;
    @BindView(R.id.iv_star1)
    public ImageView ivStar1;
    @BindView(R.id.tv_star1)
    public TextView tvStar1;
    @BindView(R.id.fl_star1)
    public FrameLayout flStar1;
    @BindView(R.id.iv_star2)
    public ImageView ivStar2;
    @BindView(R.id.tv_star2)
    public TextView tvStar2;
    @BindView(R.id.fl_star2)
    public FrameLayout flStar2;
    @BindView(R.id.iv_star3)
    public ImageView ivStar3;
    @BindView(R.id.tv_star3)
    public TextView tvStar3;
    @BindView(R.id.fl_star3)
    public FrameLayout flStar3;
    @BindView(R.id.star_list_root)
    public LinearLayout starListRoot;
    @BindView(R.id.tv_empty_tip)
    public TextView tvEmptyTip;
    @BindView(R.id.tv_send_gift)
    public TextView tvSendGift;
    @BindView(R.id.star_list_empty_view)
    public ConstraintLayout starListEmptyView;
    @BindView(R.id.recent_received_gift_recycler)
    public RecyclerView recentReceivedGiftRecycler;
    @BindView(R.id.tv_more_info)
    public TextView tvMoreInfo;
    @BindView(R.id.cover_view_root)
    public ConstraintLayout coverViewRoot;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.ll_cover_click_root)
    public LinearLayout llCoverClickRoot;

    /**
     * Created lazily on the first send-gift click and reused afterwards; onStop dismisses it but
     * keeps the object.
     */
    private GiftSendDialog giftPanel;
    private String fromUid;
    /**
     * Every request in this screen uses targetUid, and each self-check compares it with
     * UserSession2.getUid().
     */
    private String targetUid;
    private RecentGiftAdapter recentGiftAdapter;
    /**
     * Null means no list extra was passed, which selects the empty view in showStarList; an empty
     * but non-null list takes the avatar branch and makes no slot visible.
     */
    private ArrayList<String> starUids;

    /**
     * Order matters: ButterKnife must bind the fields before any view is touched, and targetUid
     * must be set before bindHeader and the loaders read it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_star_daemon);
        ButterKnife.bind(this);

        actionBar.addTextActionOption(Strings.decode(""), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String origin = intent.getStringExtra(EXTRA_ORIGIN);
        fromUid = intent.getStringExtra(EXTRA_FROM_UID);
        targetUid = intent.getStringExtra(EXTRA_USER_ID);
        starUids = intent.getStringArrayListExtra(EXTRA_STAR_LIST);

        bindHeader(origin, fromUid);
        showStarList();
        loadRecentGifts();
    }

    /**
     * Dismisses the gift panel so it does not stay open once the activity is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        hideGiftPanel();
    }

    /**
     * ll_take_care and tv_take_care share one action; ll_cover_click_root hides the cover and also
     * triggers that action, while a tap on cover_view_root only hides the cover.
     */
    @OnClick({R.id.cover_view_root, R.id.ll_take_care, R.id.tv_take_care, R.id.iv_user_head_img, R.id.tv_more_info, R.id.tv_send_gift, R.id.ll_cover_click_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cover_view_root:
                // 点击背景消除自己
                coverViewRoot.setVisibility(View.GONE);
                break;
            case R.id.ll_take_care:
            case R.id.tv_take_care:
                toggleTakeCare();
                break;
            case R.id.iv_user_head_img:
                // 跳转个人主页
                openUserInfo(targetUid);
                break;
            case R.id.tv_send_gift:
                showGiftPanel(view, fromUid, targetUid);
                break;
            case R.id.ll_cover_click_root:
                coverViewRoot.setVisibility(View.GONE);
                toggleTakeCare();
                break;
            case R.id.tv_more_info:
                // A null session uid counts as viewing someone else, so the second event is
                // tracked in that case.
                if (UserSession2.getUid() != null && UserSession2.getUid().equals(targetUid)) {
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                } else {
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                }

                // 跳转榜单界面
                Intent intent = new Intent(this, UserStarDaemonListActivity.class);
                intent.putExtra(EXTRA_USER_ID, targetUid);
                startActivity(intent);
                break;
        }
    }

    /**
     * The daily flag is read once here to set the initial take-care view; followTarget reads it
     * again on each tap, so the two can't drift apart.
     */
    private void bindHeader(String origin, String fromUid) {
        ImageLoader.load(origin, ivUserHeadImg, R.drawable.default_header_ic);
        tvUserNickName.setText(fromUid);
        if (UserSession2.getUid() != null && UserSession2.getUid().equals(targetUid)) {
            llTakeCare.setVisibility(View.GONE);
        }
        // The key combines today's date, formatted from NetworkTime, with targetUid, so the flag
        // resets each day and is kept separately per target; followTarget builds the same key and
        // must stay in step with this format.
        boolean take = PreferenceFlags.getBoolean(String.format(Locale.getDefault(), Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_FORMAT), targetUid), false);
        updateTakeCareView(take);
    }

    /**
     * Without a uid list, the empty view replaces the avatars; on the viewer's own page,
     * send-gift, take-care and the cover overlay are hidden, while on anyone else's page all three
     * are shown.
     */
    private void showStarList() {
        if (starUids == null) {
            starListRoot.setVisibility(View.GONE);
            starListEmptyView.setVisibility(View.VISIBLE);
            if (UserSession2.getUid() != null && UserSession2.getUid().equals(targetUid)) {
                // 是自己的话
                tvEmptyTip.setText(Strings.decode(""));
                tvSendGift.setVisibility(View.GONE);
                tvTakeCare.setVisibility(View.GONE);
                coverViewRoot.setVisibility(View.GONE);
            } else {
                tvEmptyTip.setText(Strings.decode(""));
                tvSendGift.setVisibility(View.VISIBLE);
                tvTakeCare.setVisibility(View.VISIBLE);
                coverViewRoot.setVisibility(View.VISIBLE);
            }
        } else {
            loadStarAvatars(starUids);
        }
    }

    /**
     * Fills at most three fixed slots from the first three uids in order; any further uids are
     * fetched but not shown. The root is made visible before the fetch returns, so the slots
     * appear with their previous contents until the callback runs.
     */
    private void loadStarAvatars(List<String> uids) {
        starListRoot.setVisibility(View.VISIBLE);
        starListEmptyView.setVisibility(View.GONE);
        UserInfoLoader.fetchByUids(uids, new UserInfoLoader.Callback() {
            @Override
            public void onLoaded(Map<String, UserInfo3> map) {
                // A slot becomes visible whenever its index exists, even if the map has no entry
                // for that uid; in that case its image, text and click listener are left
                // unchanged. Example: with two uids, slots 1 and 2 are shown and slot 3 keeps
                // whatever visibility it had.
                if (uids.size() > 0) {
                    flStar1.setVisibility(View.VISIBLE);
                    tvStar1.setVisibility(View.VISIBLE);
                    UserInfo3 userInfo = map.get(uids.get(0));
                    if (userInfo != null) {
                        ImageLoader.load(userInfo.headimgurl, ivStar1, R.drawable.ic_star_head_default);
                        tvStar1.setText(userInfo.nickname);
                        flStar1.setOnClickListener(view -> openUserInfo(userInfo.uid));
                    }
                }
                if (uids.size() > 1) {
                    flStar2.setVisibility(View.VISIBLE);
                    tvStar2.setVisibility(View.VISIBLE);
                    UserInfo3 userInfo = map.get(uids.get(1));
                    if (userInfo != null) {
                        ImageLoader.load(userInfo.headimgurl, ivStar2, R.drawable.ic_star_head_default);
                        tvStar2.setText(userInfo.nickname);
                        flStar2.setOnClickListener(view -> openUserInfo(userInfo.uid));
                    }

                }
                if (uids.size() > 2) {
                    flStar3.setVisibility(View.VISIBLE);
                    tvStar3.setVisibility(View.VISIBLE);
                    UserInfo3 userInfo = map.get(uids.get(2));
                    if (userInfo != null) {
                        ImageLoader.load(userInfo.headimgurl, ivStar3, R.drawable.ic_star_head_default);
                        tvStar3.setText(userInfo.nickname);
                        flStar3.setOnClickListener(view -> openUserInfo(userInfo.uid));
                    }
                }
            }
        });
    }

    /**
     * Called after a successful daily care or gift send to refresh the avatars; 0 and 3 are passed
     * unchanged to getCareList, and errors are ignored so the current avatars stay.
     */
    private void loadCareList() {

        AppManager.getStorageStore().getCareList(this, true, targetUid, 0, 3, new ResultHandler<GetCareListResponse.CareListData>() {
            @Override
            public void onSuccess(GetCareListResponse.CareListData careListData) {
                showCareList(careListData.items);
            }

            @Override
            public void onError(int code, int subCode, String msg) {
            }
        });
    }

    /**
     * Collects uids in response order; a null or empty list does nothing, leaving the previous
     * avatars and layout as they were.
     */
    private void showCareList(List<GetCareListResponse.CareListData.CareItem> items) {
        if (items != null && items.size() > 0) {
            ArrayList<String> uids = new ArrayList<>();
            for (GetCareListResponse.CareListData.CareItem item : items) {
                uids.add(item.uid);
            }
            loadStarAvatars(uids);
        }
    }

    /**
     * Vertical scrolling is turned off in the layout manager; the adapter is created here once and
     * later refreshes go through showRecentGifts into this same adapter.
     */
    private void loadRecentGifts() {
        recentReceivedGiftRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recentGiftAdapter = new RecentGiftAdapter(R.layout.item_user_recent_gift);
        recentReceivedGiftRecycler.setAdapter(recentGiftAdapter);
        AppManager.getRequestStore().getReceivedGifts(this, true, targetUid, new ResultHandler<List<GiftRecord>>() {
            @Override
            public void onSuccess(List<GiftRecord> giftRecords) {
                showRecentGifts(giftRecords);
            }

            @Override
            public void onError(int code, int subCode, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * The click listener captures this gifts list, so a position maps into the latest list passed
     * here; each call replaces the listener.
     */
    private void showRecentGifts(List<GiftRecord> gifts) {
        recentGiftAdapter.setOnItemClickListener((OnItemClickListener) (adapter, view, position) -> {
            openUserInfo(gifts.get(position).senderUid);
        });

        List<String> uids = new ArrayList<>();
        for (GiftRecord gift : gifts) {
            uids.add(gift.senderUid);
        }
        // The list data is set only after sender info arrives, so a row can bind sender details
        // from the map on its first draw.
        UserInfoLoader.fetchByUids(uids, new UserInfoLoader.Callback() {
            @Override
            public void onLoaded(Map<String, UserInfo3> map) {
                recentGiftAdapter.setUserInfoMap(map);
                recentGiftAdapter.setNewData(gifts);
            }
        });
    }

    /**
     * The blacklist check runs first; a failed check is treated as not blacklisted, so the daily
     * action still goes ahead.
     */
    private void toggleTakeCare() {
        EventTracker.getInstance().onEvent(Strings.decode(""));
        AppManager.getUserStore().checkTargetInBlackList(this, false, targetUid, new ResultHandler<IsTargetInBlackListResponse.DataBean>() {
            @Override
            public void onSuccess(IsTargetInBlackListResponse.DataBean data) {
                followTarget(data.isTargetInBlacklist);
            }

            @Override
            public void onError(int code, int subCode, String msg) {
                followTarget(false);
            }
        });
    }

    /**
     * Precedence: if blacklisted, one toast shows and nothing else happens; otherwise, if it was
     * already done today or AccountStore.canTakeCare refuses, one or both toasts show and nothing
     * is sent. Example: done today and not allowed gives two toasts. dailyCare is called only when
     * neither holds.
     */
    private void followTarget(boolean inBlacklist) {
        String key = String.format(Locale.getDefault(), Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_FORMAT), targetUid);
        boolean take = PreferenceFlags.getBoolean(key, false);

        if (inBlacklist) {
            ToastUtils.show(Strings.decode(""));
        } else if (take || !AccountStore.canTakeCare(targetUid)) {
            if (take)
                ToastUtils.show(Strings.decode(""));
            if (!AccountStore.canTakeCare(targetUid)) {
                ToastUtils.show(Strings.decode(""));
            }
        } else {
            // The flag is written only on success, so a failed request leaves the action
            // available; the same date string used in the key is sent with the request.
            AppManager.getStorageStore().dailyCare(this, true, targetUid, NetworkTime.formatNow(AppConstants.DATE_FORMAT), new ResultHandler<DailyCareResponse.DailyCareData>() {
                @Override
                public void onSuccess(DailyCareResponse.DailyCareData careData) {
                    PreferenceFlags.putBoolean(key, true);
                    updateTakeCareView(true);
                    ToastUtils.show(Strings.decode(""));
                    loadCareList();
                }

                @Override
                public void onError(int code, int subCode, String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }

    /**
     * The dialog is built once with the first parent view; later calls only retarget it and
     * install a fresh listener, which replaces the previous one.
     */
    private void showGiftPanel(View parent, String fromUid, String userId) {
        if (giftPanel == null) {
            giftPanel = new GiftSendDialog(parent, this, fromUid, userId);
            giftPanel.setTopView(null);
            giftPanel.setBottomView(null);
        }
        giftPanel.setTarget(fromUid, userId);
        giftPanel.setListener(new GiftSendDialog.GiftSendListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onSend(String fromUid, String toUid, int gid, GiftProduct giftProduct) {
                giftPanel.dismiss();
                //刷新关注列表和礼物列表
                loadCareList();

                // Repeats the request from loadRecentGifts but feeds the existing adapter, which
                // keeps its accumulated sender map.
                AppManager.getRequestStore().getReceivedGifts(UserStarDaemonActivity.this, true, targetUid, new ResultHandler<List<GiftRecord>>() {
                    @Override
                    public void onSuccess(List<GiftRecord> giftRecords) {
                        showRecentGifts(giftRecords);
                    }

                    @Override
                    public void onError(int code, int subCode, String msg) {
                        ToastUtils.show(msg);
                    }
                });

            }
        });
        giftPanel.show(Strings.decode(""));
    }

    /**
     * Does nothing if the panel was never opened.
     */
    private void hideGiftPanel() {
        if (giftPanel != null) {
            giftPanel.dismiss();
        }
    }

    /**
     * The second argument is 1 when uid belongs to the signed-in user and 0 otherwise; uid must be
     * non-null because equals is called on it.
     */
    private void openUserInfo(final String uid) {
        UserInfoDetailActivity.start(this, uid.equals(UserSession2.getUid()) ? 1 : 0, uid);
    }

    /**
     * The done state dims the icon to half opacity and swaps the label text and color; the
     * not-done state restores full opacity.
     */
    private void updateTakeCareView(boolean take) {
        if (take) {
            ivTakeCare.setAlpha(0.5f);
            tvTakeCareEnable.setText(Strings.decode(""));
            tvTakeCareEnable.setTextColor(ViewUtils.parseColor(Strings.decode("")));
        } else {
            ivTakeCare.setAlpha(1.0f);
            tvTakeCareEnable.setText(Strings.decode(""));
            tvTakeCareEnable.setTextColor(ViewUtils.parseColor(Strings.decode("")));
        }
    }

    /**
     * Binds GiftRecord rows and takes each sender's avatar and nickname from a uid-keyed map that
     * is filled separately from the list data.
     */
    public static class RecentGiftAdapter extends BaseQuickAdapter2<GiftRecord, BaseViewHolder> {

        /**
         * Entries are only added and never removed, so senders from earlier refreshes stay in the
         * map for the adapter's lifetime.
         */
        public HashMap<String, UserInfo3> userInfoMap = new HashMap<>();

        public RecentGiftAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        /**
         * Merges into the existing map rather than replacing it; a null map is ignored and
         * triggers no redraw.
         */
        public void setUserInfoMap(Map<String, UserInfo3> userInfoMap) {
            if (userInfoMap != null) {
                this.userInfoMap.putAll(userInfoMap);
                notifyDataSetChanged();
            }
        }

        /**
         * When the sender is missing from the map, the head image and nickname are left untouched;
         * the time, gift icon and gift label are bound for every row.
         */
        @Override
        public void convert(BaseViewHolder helper, GiftRecord item) {
            ImageView headImg = helper.getView(R.id.iv_head_img);
            ImageView giftThumbnailImg = helper.getView(R.id.iv_gift_thumbnail);
            UserInfo3 userInfo3 = userInfoMap.get(item.senderUid);
            if (userInfo3 != null) {
                ImageLoader.load(userInfo3.headimgurl, headImg, R.drawable.user_default_head);
                helper.setText(R.id.nick_name_text, userInfo3.nickname);
            }
            helper.setText(R.id.tv_create_at, AppConstants.formatTime(item.createTime));
            ImageLoader.load(item.giftIconUrl, giftThumbnailImg, R.drawable.user_default_head);
            // The format receives the gift name, a second decoded string and the count, in that
            // argument order.
            helper.setText(R.id.tv_gift_name, String.format(Locale.getDefault(), Strings.decode(""), item.giftName, Strings.decode(""), item.giftCount));
        }
    }

}
