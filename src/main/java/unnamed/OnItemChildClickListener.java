/*
 * Adapts the library's child-click callback to one taking BaseQuickAdapter2. Implementers write
 * only the narrower method, and the default bridge casts the adapter, passing null when it is some
 * other adapter type.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** BaseRecyclerViewAdapterHelper's item-child-click listener, taking the adapter as a {@link BaseQuickAdapter2}. */
public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {

    void onItemChildClick(BaseQuickAdapter2<?, ?> adapter, View view, int position);

    @Override
    default void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        onItemChildClick(adapter instanceof BaseQuickAdapter2 ? (BaseQuickAdapter2<?, ?>) adapter : null, view, position);
    }
}
