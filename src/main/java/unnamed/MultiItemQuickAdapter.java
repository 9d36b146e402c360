/*
 * Lets a resolver choose each row's view type from the data list and position, then map that type
 * to the layout inflated for it. A resolver must be set before rows are laid out, because both
 * overrides call it without a null check.
 */
package unnamed;
import android.view.ViewGroup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
public abstract class MultiItemQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter2<T, VH> {
    private ItemTypeResolver<T> resolver;
    public MultiItemQuickAdapter() { super(0); }
    public void setItemTypeResolver(ItemTypeResolver<T> r) { resolver = r; }
    public ItemTypeResolver<T> getItemTypeResolver() { return resolver; }
    @Override protected int getDefItemViewType(int position) { return resolver.getItemType(getData(), position); }
    @Override protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) { return createBaseViewHolder(parent, resolver.getLayoutId(viewType)); }
}
