/*
 * Shows a ranking of users given as an ordered uid list, plus a bottom bar describing the current
 * user's place in it. newInstance stores the list in the fragment arguments, onCreate reads it
 * back into starUids, and onViewCreated calls setupViews once ButterKnife has bound the views.
 * setupViews sets up a 3-column grid, turns the uids into one header item for the first three and
 * one item for each of the rest, then asks UserInfoLoader for their profiles. When the profiles
 * arrive, StarAdapter.updateUsers merges them into its map and rebinds every row. A null list
 * shows an empty view with an invite button instead.
 */
package com.we.yykx.xahaha.app.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.udesk.UdeskUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.models.rest.StarRankingResponse;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.widget.dialog.UserRankingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.BaseMarker;
import unnamed.EventDispatcher;
import unnamed.GiftInviteEvent;
import unnamed.ImageLoader;
import unnamed.MultiItemAdapter;
import unnamed.NormalStarItem;
import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.TopThreeStarItem;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;

public class StarYesterdayTimeFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public LinearLayout bottomContainer;
    public ImageView ivMyHeadImage;
    public TextView tvMyNickName;
    public TextView tvOnListStatus;
    public TextView tvInviteFriendSendGift;
    public LinearLayout emptyStar;
    public TextView tvEmptyTip;

    /**
     * Ordered uids, where list position is rank. It stays null when the fragment has no arguments,
     * and setupViews then takes the empty-state path.
     */
    public ArrayList<String> starUids;

    /**
     * The list goes in under the same resolved key that onCreate reads, so both sides must keep
     * using one key.
     */
    public static StarYesterdayTimeFragment newInstance(ArrayList<String> starUids) {
        StarYesterdayTimeFragment fragment = new StarYesterdayTimeFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(Strings.resolve(""), starUids);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Returning early leaves starUids null, which setupViews treats as "nothing to show".
        if (arguments == null) {
            return;
        }
        starUids = arguments.getStringArrayList(Strings.resolve(""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_star_yesterday, container, false);
        // The bound fields stay null until this bind runs, so setupViews can only run after
        // onCreateView has returned, in onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * The adapter is given this same list instance, so items added to it in setupViews are the
     * rows it shows.
     */
    public List<BaseMarker> starItems = new ArrayList<>();
    public StarAdapter adapter;

    public final void setupViews() {

        tvEmptyTip.setText(Strings.resolve(""));

        // The span lookup lets the header (type 1) take all 3 columns while each normal item (type
        // 2) takes one, so the header sits alone on the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = recyclerView.getAdapter().getItemViewType(position);
                if (type == 1) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, UdeskUtil.dip2px(getActivity(), 5), UdeskUtil.dip2px(getActivity(), 5)));
        adapter = new StarAdapter(starItems, new OnStarClickListener() {
            @Override
            public void onItemClick(UserInfo3 userInfo) {
                // Tapping your own entry opens the detail screen in mode 1, and anyone else's
                // entry opens it in mode 0.
                if (UserSession2.getUid().equals(userInfo.uid)) {
                    UserInfoDetailActivity.start(getActivity(), 1, userInfo.uid);
                } else {
                    UserInfoDetailActivity.start(getActivity(), 0, userInfo.uid);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The empty-state branch returns before any items are built. A non-null but empty list
        // does not come here: it goes on and gets a header with no uids.
        if (starUids == null) {
            bottomContainer.setVisibility(View.GONE);
            emptyStar.setVisibility(View.VISIBLE);
            tvInviteFriendSendGift.setOnClickListener((v -> {
                GiftInviteEvent giftInviteEvent = new GiftInviteEvent();
                giftInviteEvent.type = (1);
                EventDispatcher.getInstance().post(giftInviteEvent);
                getActivity().finish();
            }));
            return;
        }

        bottomContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(UserSession2.getHeadImageUrl(), ivMyHeadImage, R.drawable.user_default_head);
        tvMyNickName.setText(UserSession2.getNickname());

        // The rank is only shown when NewPlayFragment.starItemMap is set and holds an entry for
        // the current uid. Otherwise the status text keeps its layout default. An on-list status
        // is drawn selected at 19sp, and an off-list one unselected at 16sp.
        if (starUids.contains(UserSession2.getUid())) {
            if (NewPlayFragment.starItemMap != null) {
                selfItem = NewPlayFragment.starItemMap.get(UserSession2.getUid());
                if (selfItem != null) {
                    tvOnListStatus.setText(String.format(Locale.getDefault(), Strings.resolve(""), Strings.resolve(""), selfItem.ranking));
                    tvOnListStatus.setSelected(true);
                    tvOnListStatus.setTextSize(19);
                    showRankingDialog(selfItem);
                }
            }
        } else {
            tvOnListStatus.setText(Strings.resolve(""));
            tvOnListStatus.setSelected(false);
            tvOnListStatus.setTextSize(16);
        }

        // the first three uids fill the header item, the rest get one item each
        int index = 0;
        TopThreeStarItem topThree = new TopThreeStarItem();
        // Clearing first means a second setupViews call does not add duplicates. The header is
        // always added, even with fewer than three uids. Example: 5 uids give a header holding
        // uids 0 to 2 plus two normal items, 3 items in all.
        starItems.clear();
        starItems.add(topThree);
        for (String uid : starUids) {
            switch (index) {
                case 0:
                    topThree.setFirstUid(uid);
                    break;
                case 1:
                    topThree.setSecondUid(uid);
                    break;
                case 2:
                    topThree.setThirdUid(uid);
                    break;
                default:
                    starItems.add(new NormalStarItem(uid));
                    break;
            }
            index++;
        }

        // Profiles come back keyed by uid. The rows are rebound only when this callback reaches
        // updateUsers.
        UserInfoLoader.fetchByUids(starUids, userMap -> adapter.updateUsers(userMap));
    }

    /**
     * Binds two row types: the three-slot header (type 1) and single entries (type 2). The profile
     * for each row is looked up in userMap by the uid that row stores.
     */
    public static class StarAdapter extends MultiItemAdapter<BaseMarker, BaseViewHolder> {

        public HashMap<String, UserInfo3> userMap = new HashMap<>();

        public OnStarClickListener clickListener;

        public StarAdapter(List<BaseMarker> data, OnStarClickListener clickListener) {
            super(data);
            this.clickListener = clickListener;
            addItemType(1, R.layout.item_new_star_yesterday_top3);
            addItemType(2, R.layout.item_new_star_yesterday);
        }

        /**
         * A null map is ignored. putAll keeps profiles from earlier calls and overwrites those
         * with the same uid, then every row is rebound.
         */
        public void updateUsers(Map<String, UserInfo3> userMap) {
            if (userMap == null) {
                return;
            }
            this.userMap.putAll(userMap);
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, BaseMarker item) {
            final int type = helper.getItemViewType();
            switch (type) {
                case 1:
                    TopThreeStarItem top3 = (TopThreeStarItem) item;
                    // Each of the three slots is hidden when no profile exists for its uid. A
                    // header built from fewer than three uids therefore shows only the filled
                    // slots.
                    UserInfo3 starOne = userMap.get(top3.getFirstUid());
                    if (starOne != null) {
                        helper.setVisible(R.id.fl_top_1, true);
                        ImageView ivHeadImage = helper.getView(R.id.iv_head_image_1);
                        ImageLoader.loadHeadImage(starOne.headimgurl, ivHeadImage, R.drawable.user_default_head);
                        TextView tvNickName = helper.getView(R.id.tv_nick_name_1);
                        tvNickName.setText(String.format(Locale.getDefault(), Strings.resolve(""), starOne.nickname));
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // first set to its intrinsic size, or the badge would not be drawn at its
                        // full size.
                        Drawable drawable = helper.itemView.getContext().getResources().getDrawable(R.drawable.ic_yesterday_top1);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvNickName.setCompoundDrawables(drawable, null, null, null);
                        helper.getView(R.id.fl_top_1).setOnClickListener(v -> {
                            if (clickListener != null) {
                                clickListener.onItemClick(starOne);
                            }
                        });
                    } else {
                        helper.setVisible(R.id.fl_top_1, false);
                    }
                    UserInfo3 starTwo = userMap.get(top3.getSecondUid());
                    if (starTwo != null) {
                        helper.setVisible(R.id.fl_top_2, true);
                        ImageView ivHeadImage = helper.getView(R.id.iv_head_image_2);
                        ImageLoader.loadHeadImage(starTwo.headimgurl, ivHeadImage, R.drawable.user_default_head);
                        TextView tvNickName = helper.getView(R.id.tv_nick_name_2);
                        Drawable drawable = helper.itemView.getContext().getResources().getDrawable(R.drawable.ic_yesterday_top2);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvNickName.setCompoundDrawables(drawable, null, null, null);
                        tvNickName.setText(String.format(Locale.getDefault(), Strings.resolve(""), starTwo.nickname));
                        helper.getView(R.id.fl_top_2).setOnClickListener(v -> {
                            if (clickListener != null) {
                                clickListener.onItemClick(starTwo);
                            }
                        });
                    } else {
                        helper.setVisible(R.id.fl_top_2, false);
                    }
                    UserInfo3 starThree = userMap.get(top3.getThirdUid());
                    if (starThree != null) {
                        helper.setVisible(R.id.fl_top_3, true);
                        ImageView ivHeadImage = helper.getView(R.id.iv_head_image_3);
                        ImageLoader.loadHeadImage(starThree.headimgurl, ivHeadImage, R.drawable.user_default_head);
                        TextView tvNickName = helper.getView(R.id.tv_nick_name_3);
                        Drawable drawable = helper.itemView.getContext().getResources().getDrawable(R.drawable.ic_yesterday_top3);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        tvNickName.setCompoundDrawables(drawable, null, null, null);
                        tvNickName.setText(String.format(Locale.getDefault(), Strings.resolve(""), starThree.nickname));
                        helper.getView(R.id.fl_top_3).setOnClickListener(v -> {
                            if (clickListener != null) {
                                clickListener.onItemClick(starThree);
                            }
                        });
                    } else {
                        helper.setVisible(R.id.fl_top_3, false);
                    }
                    break;
                case 2:
                    // Nothing is bound for a row whose profile has not arrived yet. Binding
                    // happens once updateUsers supplies it.
                    NormalStarItem normalStarItem = (NormalStarItem) item;
                    UserInfo3 userInfo = userMap.get(normalStarItem.getUid());
                    if (userInfo != null) {
                        ImageView ivHeadImage = helper.getView(R.id.iv_head_image);
                        ImageLoader.loadHeadImage(userInfo.headimgurl, ivHeadImage, R.drawable.user_default_head);
                        // The header sits at adapter position 0 and holds ranks 1 to 3. The normal
                        // item at position 1 is therefore rank 1 + 3 = 4, and position 2 is rank
                        // 5.
                        helper.setText(R.id.tv_nick_name, String.format(Locale.getDefault(), Strings.resolve(""), Strings.resolve(""), helper.getAdapterPosition() + 3, userInfo.nickname));
                        helper.itemView.setOnClickListener(v -> {
                            if (clickListener != null) {
                                clickListener.onItemClick(userInfo);
                            }
                        });
                    }
                    break;
            }
        }
    }

    public interface OnStarClickListener {
        void onItemClick(UserInfo3 userInfo3);
    }

    /**
     * Gives the full-width header only top spacing. Normal items are spaced so that the gap
     * between columns is equal while the outer edges stay flush.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;
        public int topSpacing;
        public int sideSpacing;

        public GridSpacingDecoration(int spanCount, int topSpacing, int sideSpacing) {
            Strings.resolve("");
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
            this.sideSpacing = sideSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = topSpacing;
                return;
            }
            // Subtracting one for the header makes the first normal item column 0. Without it,
            // every row's columns would be shifted by one.
            position--;
            int column = position % spanCount; //item column
            // Integer arithmetic with spanCount 3 and sideSpacing 15px gives these offsets: column
            // 0 gets left 0 and right 10, column 1 gets left 5 and right 5, and column 2 gets left
            // 10 and right 0. Each inner gap is then 10 + 5 = 15px.
            outRect.left = sideSpacing * column / spanCount;
            outRect.right = sideSpacing - (column + 1) * sideSpacing / spanCount;
            outRect.top = topSpacing;
        }
    }

    /**
     * The current user's ranking entry, taken from NewPlayFragment.starItemMap in setupViews. It
     * stays null when the user is not on the list or no entry exists.
     */
    public StarRankingResponse.DataBean.ItemsBean selfItem;

    public final void showRankingDialog(StarRankingResponse.DataBean.ItemsBean itemsBean) {
        // The key includes the current date formatted with AppConstants.DATE_FORMAT, so the stored
        // flag applies to one day and a new date gives a fresh key.
        String key = String.format(Locale.getDefault(), Strings.resolve(""), AppConstants.formatDate(AppConstants.DATE_FORMAT), Strings.resolve(""));
        boolean already = PreferenceFlags.get(key, false);
        // The dialog appears at most once per key. The flag is written only after show(), and a
        // null item neither shows the dialog nor sets the flag.
        if (!already && itemsBean != null) {
            new UserRankingDialog(getActivity(), itemsBean.ranking).show();
            PreferenceFlags.set(key, true);
        }
    }
}
