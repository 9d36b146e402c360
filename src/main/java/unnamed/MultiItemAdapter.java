package unnamed;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** BaseRecyclerViewAdapterHelper's multi-type adapter: each item's type picks its layout (addItemType). */
public abstract class MultiItemAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> {

    public MultiItemAdapter(List<T> data) {
        super(data);
    }
}
