/*
 * Passes its arguments straight to the library adapter and adds no behaviour of its own.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** BaseRecyclerViewAdapterHelper's BaseQuickAdapter under the name the code extends. */
public abstract class BaseQuickAdapter2<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseQuickAdapter2(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each row is inflated from layoutResId, and data holds the starting items.
     */
    public BaseQuickAdapter2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
