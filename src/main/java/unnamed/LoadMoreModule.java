package unnamed;

/** BaseRecyclerViewAdapterHelper's load-more marker under the name the adapters implement. */
public interface LoadMoreModule extends com.chad.library.adapter.base.module.LoadMoreModule {
}
