package unnamed;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

/** BaseRecyclerViewAdapterHelper's BaseMultiTypeDelegate under the name the chat adapter uses: item type per position, layout per type. */
public abstract class ItemTypeResolver<T> extends BaseMultiTypeDelegate<T> {
}
