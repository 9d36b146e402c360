package unnamed;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/** BaseRecyclerViewAdapterHelper's load-more listener under the name the screens use. */
public interface LoadMoreListener extends OnLoadMoreListener {
}
