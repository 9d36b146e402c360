package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/** For a BaseQuickAdapter: setItems replaces its items with the given list. */
public interface AdapterExtension {

    @SuppressWarnings("unchecked")
    default <T> void setItems(List<T> items) {
        ((BaseQuickAdapter<T, ?>) this).setList(items);
    }
}
