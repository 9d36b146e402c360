/*
 * Shows a paged, ranked list of users for the source id taken from the intent, loaded 20 at a time
 * through getCareList. Each load runs requestStarList, then loadStarInfo, which gathers uids and
 * their val counts and fetches user info, then updateStarList, which replaces rows on page 0 or
 * appends them otherwise. refresh resets the shared PageCounter and loadNextPage advances it, and
 * the callbacks read that same counter. StarAdapter holds only uids and looks up names, images and
 * counts in maps keyed by uid.
 */
package com.we.yykx.xahaha.app.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.models.rest.GetCareListResponse;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseQuickAdapter2;
import unnamed.ImageLoader;
import unnamed.LoadMoreListener;
import unnamed.LoadMoreModule;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;

public class UserStarDaemonListActivity extends BaseActivity {
    public BaseXActionBar actionBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;
    
    public StarAdapter adapter;
    /**
     * Passed unchanged to getCareList to choose whose list is shown; getStringExtra returns null
     * when the intent lacks the extra.
     */
    public String source;
    public PageCounter pageState = new PageCounter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_star_daemon_list);
        ButterKnife.bind(this);
        actionBar.addTextAction(Strings.decode(""), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        source = getIntent().getStringExtra(Strings.decode(""));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        initAdapter();
        initSwipeRefresh();
        initLoadMore();
    }

    @Override
    public void onStart() {
        super.onStart();
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // refresh is called directly; the list reloads from page 0 each time the activity becomes
        // visible.
        swipeLayout.setRefreshing(true);
        refresh();
    }

    public final void initAdapter() {
        adapter = new StarAdapter(R.layout.item_user_star_daemon_list);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_user_star_empty);
        adapter.setOnItemClickListener((adapterx, view, position) -> {
            String uid = (String) adapterx.getData().get(position);
            openUserDetail(uid);
        });
    }

    public final void openUserDetail(String uid) {
        // The mode argument is 1 when the clicked uid is the logged-in user's own, else 0.
        UserInfoDetailActivity.start(this, uid.equals(UserSession2.getUid()) ? 1 : 0, uid);
    }

    public final void initSwipeRefresh() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.agora_blue));
    }

    public void refresh() {
        // Refresh and present the first screen data
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Load-more stays disabled until updateStarList or onError enables it again, so no
        // loadNextPage can advance the counter while page 0 is being fetched.
        pageState.resetPage();
        requestStarList(pageState.page);
    }

    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void loadNextPage() {
        pageState.nextPage();
        requestStarList(pageState.page);
    }

    public final void requestStarList(int page) {
        AppManager.getStorageStore().getCareList(this, false, source, page, 20, new ResultHandler<GetCareListResponse.CareListData>() {
            @Override
            public void onSuccess(GetCareListResponse.CareListData data) {
                loadStarInfo(data);
            }

            @Override
            public void onError(int errorCode, int subCode, String message) {
                // With page 2 failing, page drops to 1 and the next load-more asks for 2; page 0
                // is never lowered, so a failed first load stays at 0.
                if (!pageState.isFirstPage()) pageState.page--; // the page is asked for again on the next load
                swipeLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    public final void loadStarInfo(GetCareListResponse.CareListData data) {
        // A null or empty result clears the rows only on page 0, which lets the empty view show,
        // and in every case ends load-more.
        if (data.items != null && data.items.size() > 0) {
            List<String> uids = new ArrayList<>();
            Map<String, Integer> starCounts = new HashMap<>();

            for (GetCareListResponse.CareListData.CareItem item : data.items) {
                uids.add(item.uid);
                // If a uid repeats, uids keeps both entries but starCounts keeps only the later
                // val.
                starCounts.put(item.uid, item.val);
            }

            // Rows are updated only once the user info callback fires, so names and counts arrive
            // together.
            UserInfoLoader.fetchByUids(uids, new UserInfoLoader.Callback() {
                @Override
                public void onLoaded(Map<String, UserInfo3> userInfoMap) {
                    updateStarList(uids, starCounts, userInfoMap);
                }
            });
        } else {
            if (pageState.isFirstPage()) adapter.setNewData(new ArrayList<>());
            swipeLayout.setRefreshing(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public final void updateStarList(List<String> uids, Map<String, Integer> starCounts, Map<String, UserInfo3> userInfoMap) {
        swipeLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // Page 0 replaces the rows and clears both lookup maps; later pages append rows and merge
        // new entries into the maps.
        if (pageState.isFirstPage()) {
            adapter.setNewData(uids);
            adapter.setStarData(true, starCounts, userInfoMap);
        } else {
            adapter.addData(uids);
            adapter.setStarData(false, starCounts, userInfoMap);
        }

        // A short page ends paging: 13 rows call loadMoreEnd, while exactly 20 allow another
        // request, which may come back empty and end paging in loadStarInfo.
        if (uids.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public class PageCounter {
        public int page = 0;

        public boolean isFirstPage() {
            return page == 0;
        }

        public void nextPage() {
            page++;
        }

        public void resetPage() {
            page = 0;
        }
    }

    /**
     * Rows are uid strings; nickname, head image and count are looked up per row in the two maps
     * keyed by uid.
     */
    public static class StarAdapter extends BaseQuickAdapter2<String, BaseViewHolder> implements LoadMoreModule {
        public HashMap<String, UserInfo3> userInfoMap = new HashMap<>();
        public HashMap<String, Integer> starCountMap = new HashMap<>();

        public StarAdapter(int layoutResId) {
            super(layoutResId, null);
        }

        public void setStarData(boolean refresh, Map<String, Integer> starCounts, Map<String, UserInfo3> userInfoMap) {
            if (refresh) {
                this.userInfoMap.clear();
                this.starCountMap.clear();
            }
            // A null userInfoMap leaves both maps unchanged and skips the redraw, so the star
            // counts of that page are not stored either.
            if (userInfoMap != null) {
                this.userInfoMap.putAll(userInfoMap);
                this.starCountMap.putAll(starCounts);
                this.notifyDataSetChanged();
            }
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView tvNumber = helper.getView(R.id.tv_number);
            // Rows 0 to 2 get rank badges with no text; later rows show position plus one, so
            // position 3 shows 4, with the background cleared since a recycled row may hold a
            // badge.
            switch (helper.getAdapterPosition()) {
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
                    tvNumber.setText(String.format(Locale.getDefault(), Strings.decode(""), helper.getAdapterPosition() + 1, Strings.decode("")));
            }

            UserInfo3 userInfo = userInfoMap.get(item);
            if (userInfo != null) {
                helper.setText(R.id.nick_name_text, userInfo.nickname);
                ImageView headImageView = helper.getView(R.id.iv_head_img);
                ImageLoader.load(userInfo.headimgurl, headImageView, R.drawable.user_default_head);
            }

            helper.setText(R.id.tv_star_num, String.format(Locale.getDefault(), Strings.decode(""), Strings.decode(""), starCountMap.get(item)));
        }
    }
}
