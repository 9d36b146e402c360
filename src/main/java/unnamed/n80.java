package unnamed;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * {@link BaseQuickAdapter2} under its shortened names: a(holder, item) is convert, a(list) sets the
 * items, f() gives them.
 */
public abstract class n80<T, VH extends BaseViewHolder> extends BaseQuickAdapter2<T, VH> {

    public n80(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public abstract void a(VH holder, T item);

    @Override
    protected void convert(VH holder, T item) {
        a(holder, item);
    }

    public void a(List<T> items) {
        setList(items);
    }

    public List<T> f() {
        return getData();
    }
}
