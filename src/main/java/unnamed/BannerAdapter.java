package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner: one view per item, from getLayoutId() (or createItemView() when that is 0),
 * filled by bindView. When set to circulate it repeats its items so the pager can run on past the end.
 */
public abstract class BannerAdapter<T, V extends View> extends PagerAdapter {
    private static final int REPEAT = 1000;
    private final List<T> data = new ArrayList<>();
    private boolean circulate;

    public abstract void bindView(V view, T data);

    public abstract V createItemView();

    public abstract int getLayoutId();

    public void setData(List<T> data, boolean circulate) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        this.circulate = circulate;
        notifyDataSetChanged();
    }

    /** The number of distinct items. */
    public int getRealCount() {
        return data.size();
    }

    @Override
    public int getCount() {
        return circulate && data.size() > 1 ? data.size() * REPEAT : data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(ViewGroup container, int position) {
        V view = getLayoutId() != 0
                ? (V) LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false)
                : createItemView();
        bindView(view, data.get(position % data.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
