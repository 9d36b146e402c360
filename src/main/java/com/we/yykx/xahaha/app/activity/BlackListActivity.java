/*
 * Shows the signed-in user's block list as a paged list with pull-to-refresh and load-more, and
 * lets each row be removed after a confirmation dialog. Every load goes through fetchBlackList,
 * which asks the user store for one page of 20 at paging.page. bindBlackList replaces the list on
 * page 0 or appends to it otherwise, then advances the page. refresh resets the page to 0 and runs
 * on onStart, on a pull gesture and after a successful removal, so the list is always reloaded
 * from the start rather than edited in place.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.widget.dialog.CommonMenuDialog;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseQuickAdapter2;
import unnamed.BlackListResponse;
import unnamed.BlackUser;
import unnamed.CircleTransform;
import unnamed.ImageOptions;
import unnamed.ImageRequestBuilder;
import unnamed.LoadMoreListener;
import unnamed.LoadMoreModule;
import unnamed.ResultHandler;
import unnamed.Strings;

public class BlackListActivity extends BaseActivity {
    /**
     * The three view fields are filled by ButterKnife.bind in onCreate through
     * BlackListActivity_ViewBinding, and are null before that call and after unbind.
     */
    public BaseXActionBar actionBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeLayout;

    public BlackListAdapter adapter;
    /**
     * The single page counter shared by refresh, loadMore and bindBlackList; it is created in the
     * constructor so it exists before the first fetch.
     */
    public Paging paging;

    public BlackListActivity() {
        this.paging = new Paging();
    }

    public static void start(Context context) {
        Intent i = new Intent(context, BlackListActivity.class);
        context.startActivity(i);
    }

    /**
     * Dereferences recyclerView and swipeLayout, so it must run after ButterKnife.bind, as
     * onCreate does.
     */
    public final void initRecyclerView() {
        // 初始化 RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 初始化 SwipeRefreshLayout
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.agora_blue));
        // A pull gesture takes the same path as onStart and restarts from page 0.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The row's remove button reaches the activity only through this listener, because the
        // adapter is a static class with no reference to the activity.
        adapter = new BlackListAdapter(R.layout.item_black_list, new RemoveListener() {
            @Override
            public void onRemove(BlackUser blackUser) {
                showRemoveDialog(blackUser);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_black_list_empty);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * The page is not advanced here: bindBlackList already incremented it after the previous
     * success, so this requests the next page.
     */
    public final void loadMore() {
        fetchBlackList();
    }

    /**
     * Load-more is switched off while the reload runs so it cannot fire a second request during
     * it. bindBlackList or the error handler switches it back on.
     */
    public void refresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);

        paging.reset();
        fetchBlackList();
    }

    /**
     * Zero-based page index. Page 0 means the next response replaces the list instead of being
     * appended.
     */
    public class Paging {
        public int page = 0;

        public boolean isFirstPage() {
            return page == 0;
        }

        public void reset() {
            page = 0;
        }
    }

    /**
     * The page size of 20 is also the end-of-list threshold in bindBlackList, so the two values
     * must change together.
     */
    public final void fetchBlackList() {
        AppManager.getUserStore().getBlackList(this, true, paging.page, 20, new ResultHandler<BlackListResponse>() {
            @Override
            public void onSuccess(BlackListResponse blackListResponse) {
                bindBlackList(blackListResponse);
            }

            @Override
            public void onError(int code, int status, String reason) {
                // On failure the page is not advanced, so a retried load-more asks for the same
                // page again. Load-more is re-enabled here because a refresh may have turned it
                // off.
                swipeLayout.setRefreshing(false);
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        actionBar.addTextAction(Strings.decode(""), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecyclerView();

    }

    /**
     * Runs each time the screen becomes visible, so returning to it reloads from page 0. The
     * spinner is shown by hand because setRefreshing(true) does not call the refresh listener.
     */
    @Override
    public void onStart() {
        super.onStart();

        swipeLayout.setRefreshing(true);
        refresh();
    }

    public static class BlackListAdapter extends BaseQuickAdapter2<BlackUser, BaseViewHolder> implements LoadMoreModule {
        public RemoveListener removeListener;

        public BlackListAdapter(int layoutResId, RemoveListener removeListener) {
            super(layoutResId);
            this.removeListener = removeListener;
        }

        /**
         * Binds one row: the nickname, a circular avatar loaded with the application context, and
         * the remove button.
         */
        @Override
        public void convert(BaseViewHolder helper, final BlackUser item) {
            helper.setText(R.id.nick_name_text, item.nickname);
            ImageView iv = helper.getView(R.id.iv_head_img);

            ImageRequestBuilder.with(App.getInstance())
                    .load(item.headimgurl)
                    .apply(ImageOptions.transform(new CircleTransform()))
                    .into(iv);
            //移出黑名单
            TextView moveOutBlackList = helper.getView(R.id.tv_out_black_list);
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            moveOutBlackList.setOnClickListener((View view) -> {
                if (removeListener != null) {
                    removeListener.onRemove(item);
                }
            });

        }
    }

    /**
     * Only the confirm button calls removeFromBlackList. On success the list is reloaded from page
     * 0 rather than having the row removed locally.
     */
    public final void showRemoveDialog(BlackUser blackUser) {
        CommonMenuDialog cd = new CommonMenuDialog(this);
        cd.setTitleText(Strings.decode("")).setContentText(Strings.decode(""))
                .setConfirmButton(Strings.decode(""), new CommonMenuDialog.ClickCallback() {
                    @Override
                    public void onClick() {
                        super.onClick();
                        AppManager.getUserStore().removeFromBlackList(BlackListActivity.this
                                , true, blackUser.uid, new ResultHandler<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        refresh();
                                    }

                                    @Override
                                    public void onError(int code, int status, String reason) {

                                    }
                                });
                    }
                }).setCancelButton(Strings.decode(""), new CommonMenuDialog.ClickCallback() {
            @Override
            public void onClick() {
                super.onClick();
            }
        }).show();
    }

    /**
     * Example: page 0 returns 20 users, so setList runs, page becomes 1 and loadMoreComplete
     * allows more loads. Page 1 then returns 7, so addData runs, page becomes 2 and loadMoreEnd
     * stops further loads.
     */
    public final void bindBlackList(BlackListResponse blackListResponse) {
        //停止刷新
        swipeLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // 加载成功的情况，需要处理，分页的情况，append 数据
        if (paging.isFirstPage()) {
            adapter.setList(blackListResponse.data);
        } else {
            adapter.addData(blackListResponse.data);
        }
        paging.page++;

        // blackListResponse.data must be non-null, because size() is called on it.
        if (blackListResponse.data.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    /**
     * Single-method callback that passes the tapped row's user from the adapter to the activity.
     */
    public abstract static class RemoveListener {
        public abstract void onRemove(BlackUser blackUser);
    }

}
