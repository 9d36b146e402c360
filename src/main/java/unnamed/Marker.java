package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** An item of a multi-type list (BaseRecyclerViewAdapterHelper's MultiItemEntity). */
public interface Marker extends MultiItemEntity {
}
