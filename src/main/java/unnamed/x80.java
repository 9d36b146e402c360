package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/** BaseRecyclerViewAdapterHelper's OnItemChildClickListener under its short name: a = onItemChildClick. */
public abstract class x80 implements OnItemChildClickListener {
    public abstract void a(BaseQuickAdapter2 adapter, View view, int position);

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        a((BaseQuickAdapter2) adapter, view, position);
    }
}
