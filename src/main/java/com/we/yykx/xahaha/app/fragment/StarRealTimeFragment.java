/*
 * Shows today's star ranking as a list, plus a bottom bar with the signed-in user's own standing.
 * onCreateView inflates and binds the views through ButterKnife and wires pull-to-refresh.
 * onViewCreated creates the adapter and then starts the first load. setupRecyclerView must run
 * before loadRanking, because the success callback writes into the adapter. A successful load
 * builds a uid list and a uid-to-rank map, updates the bottom bar, and then fetches user profiles
 * for those uids. Only after the profiles arrive does it fill the adapter. A missing, empty or
 * other-day result switches to the empty state instead.
 */
package com.we.yykx.xahaha.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.models.rest.StarRankingResponse;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AdapterExtension;
import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.BaseFragment;
import unnamed.BaseQuickAdapter2;
import unnamed.EventDispatcher;
import unnamed.GiftInviteEvent;
import unnamed.ImageLoader;
import unnamed.OnItemClickListener;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;

public class StarRealTimeFragment extends BaseFragment {
  //RecyclerView
  public RecyclerView recyclerView;
  public ImageView ivMyHeadImage;
  public TextView tvMyNickName;
  public TextView tvOnListStatus;
  public LinearLayout bottomContainer;
  public TextView tvInviteFriendSendGift;
  public LinearLayout emptyStar;
  public SwipeRefreshLayout swipeLayout;
  public TextView tvEmptyTip;
  public Space spaceGap;

  /**
   * Rank order as returned by the server. List positions map to uids through this list, both for
   * rendering and for item clicks.
   */
  public ArrayList<String> uids;
  public RankAdapter adapter;
  public StarRankingResponse.DataBean.ItemsBean myRankItem;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_star_real_time, container, false);
    ButterKnife.bind(this, rootView);
    // Pull-to-refresh uses the same noCache value, false, as the first load in onViewCreated.
    swipeLayout.setOnRefreshListener(() -> loadRanking(false));
    return rootView;
  }
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecyclerView();
    loadRanking(false);
  }
  public final void setupRecyclerView(){
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new RankAdapter(R.layout.item_user_new_star_list);
    recyclerView.setAdapter(adapter);
  }

  public void loadRanking(boolean noCache){
    AppManager.getTimeStore().loadStarRanking(this, noCache, AppConstants.formatToday(AppConstants.DAY_PATTERN),
            new ResultHandler<StarRankingResponse.DataBean>() {
             @Override public void onSuccess(StarRankingResponse.DataBean result) {
               // The refresh spinner is stopped before the branch, so it ends on both the empty
               // path and the data path.
               swipeLayout.setRefreshing(false);
               //init uids and update recyclerview data
               if (null == result || result.items == null || result.items.size() <= 0 || !AppConstants.formatToday(AppConstants.DAY_PATTERN).equals(result.day)) {
                 showEmptyState();
                 return;
               }
               emptyStar.setVisibility(View.GONE);
               // Rebuilt on every successful load. If a uid appeared twice, it would be listed
               // twice, and the map would keep the later item.
               uids = new ArrayList<>();
               Map<String, StarRankingResponse.DataBean.ItemsBean> rankMap = new HashMap<>();
               for (StarRankingResponse.DataBean.ItemsBean item : result.items) {
                 uids.add(item.uid);
                 rankMap.put(item.uid, item);
               }
               // This must come after the loop, because updateMyRank checks membership in the uids
               // field just filled.
               updateMyRank(rankMap);
               // Items, the click listener and the rank data are applied only inside the profile
               // callback, so the list stays unchanged until profile lookups return.
               UserInfoLoader.fetchByUids(uids, users -> {
                 adapter.setItems(uids);
                 adapter.setOnItemClickListener((OnItemClickListener) (itemAdapter, view, position) -> {
                   String uid = uids.get(position);
                   // The signed-in user's own entry opens the detail screen with mode 1. Any other
                   // user opens it with 0.
                   if(uid.equals(UserSession2.getUid())){
                     UserInfoDetailActivity.start(getActivity(), 1,uid);
                   }else{
                     UserInfoDetailActivity.start(getActivity(), 0,uid);
                   }
                 });
                 adapter.setRankData(rankMap, users);
               });
             }
             // Errors only stop the spinner. The current list, bottom bar and empty view stay as
             // they were.
             @Override public void onError(int errCode, int errType, String errMsg) {
               swipeLayout.setRefreshing(false);
             }
           });
  }

  /**
   * The bottom bar always shows the user's own avatar and nickname. If the user's uid is in the
   * ranking, the status shows their ranking number, selected and at 19sp. Otherwise it shows fixed
   * text, unselected, at 16sp. A uid that is listed but has no map entry returns early and leaves
   * the previous status text.
   */
  public final void updateMyRank(Map<String, StarRankingResponse.DataBean.ItemsBean> rankMap){
    bottomContainer.setVisibility(View.VISIBLE);
    ImageLoader.load(UserSession2.getHeadimgurl(), ivMyHeadImage, R.drawable.user_default_head);
    tvMyNickName.setText(UserSession2.getNickname());
    if(uids.contains(UserSession2.getUid())){
      if(rankMap != null && rankMap.size() > 0){
        myRankItem = rankMap.get(UserSession2.getUid());
        if(myRankItem == null) return;
        tvOnListStatus.setText(String.format(Locale.getDefault(),
                Strings.get(""),Strings.get(""),
                myRankItem.ranking));
        tvOnListStatus.setSelected(true);
        tvOnListStatus.setTextSize(19);
      }
    }else{
      tvOnListStatus.setText(Strings.get(""));
      tvOnListStatus.setSelected(false);
      tvOnListStatus.setTextSize(16);
    }
  }

  /**
   * Hides the bottom bar and shows the empty block. Its invite button posts a GiftInviteEvent of
   * type 1 and then closes the host activity. Each call replaces the button's previous listener.
   */
  public final void showEmptyState(){
    bottomContainer.setVisibility(View.GONE);
    emptyStar.setVisibility(View.VISIBLE);
    tvInviteFriendSendGift.setOnClickListener(v -> {
      GiftInviteEvent event = new GiftInviteEvent();
      event.type = 1;
      EventDispatcher.getInstance().post(event);
      getActivity().finish();
    });
  }

  /**
   * Items are uid strings. Profile and rank data are looked up per uid from two maps filled by
   * setRankData. putAll merges new entries over old ones, so uids from earlier loads stay in the
   * maps.
   */
  public static class RankAdapter extends BaseQuickAdapter2<String, BaseViewHolder> implements AdapterExtension{

    public HashMap<String, UserInfo3> userInfoMap = new HashMap<>();
    public HashMap<String, StarRankingResponse.DataBean.ItemsBean> rankItemMap = new HashMap<>();

    public RankAdapter(int layoutResId) {
      super(layoutResId, null);
    }

    public void setRankData(Map<String, StarRankingResponse.DataBean.ItemsBean> rankMap, Map<String, UserInfo3> info){
      // With null profile data, nothing is stored and no redraw happens, even though the rank map
      // is ignored as well.
      if(info != null){
        userInfoMap.putAll(info);
        rankItemMap.putAll(rankMap);
        notifyDataSetChanged();
      }
    }

    @Override public void convert(BaseViewHolder holder, String uid) {
      TextView tvNumber = holder.getView(R.id.tv_number);
      // Positions 0 to 2 get a medal background and no text. Later rows clear the background and
      // show a one-based number. For example, position 3 is shown as 4.
      switch (holder.getAdapterPosition()){
        case 0:
          tvNumber.setBackgroundResource(R.drawable.ic_yesterday_top1);
          tvNumber.setText(null);
          break;
        case 1:
          tvNumber.setBackgroundResource(R.drawable.ic_yesterday_top2);
          tvNumber.setText(null);
          break;
        case 2:
          tvNumber.setBackgroundResource(R.drawable.ic_yesterday_top3);
          tvNumber.setText(null);
          break;
        default:
          tvNumber.setBackground(null);
          tvNumber.setText(String.format(Locale.getDefault(),
                  Strings.get(""), holder.getAdapterPosition() + 1, Strings.get("")));
          break;
      }

      // Nickname, avatar and star count are set only when the matching map entry exists.
      UserInfo3 userInfo = userInfoMap.get(uid);
      if (null != userInfo) {
        holder.setText(R.id.nick_name_text, userInfo.nickname);
        ImageView ivHeadImage = holder.getView(R.id.iv_head_img);
        ImageLoader.load(userInfo.headimgurl, ivHeadImage, R.drawable.user_default_head);
      }
      StarRankingResponse.DataBean.ItemsBean rankItem = rankItemMap.get(uid);
      if(rankItem != null){
        holder.setText(R.id.tv_star_num,
                String.format(Locale.getDefault(), Strings.get(""),rankItem.star, Strings.get("")));
      }
    }
  }
}
