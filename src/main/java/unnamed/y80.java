package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

/** BaseRecyclerViewAdapterHelper's OnItemChildLongClickListener under its short name: a = onItemChildLongClick. */
public abstract class y80 implements OnItemChildLongClickListener {
    public abstract boolean a(BaseQuickAdapter2 adapter, View view, int position);

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        return a((BaseQuickAdapter2) adapter, view, position);
    }
}
