/*
 * Adapts the library's item-click callback to one taking BaseQuickAdapter2. Implementers write
 * only the narrower method; the default bridge casts the adapter, or passes null for any other
 * adapter type.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** BaseRecyclerViewAdapterHelper's item-click listener, taking the adapter as a {@link BaseQuickAdapter2}. */
public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    void onItemClick(BaseQuickAdapter2<?, ?> adapter, View view, int position);

    @Override
    default void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemClick(adapter instanceof BaseQuickAdapter2 ? (BaseQuickAdapter2<?, ?>) adapter : null, view, position);
    }
}
