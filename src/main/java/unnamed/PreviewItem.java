/*
 * A full-screen black popup holding a ViewPager whose pages are built on demand from a private
 * copy of the item list. Each page is a pinch-zoom image view that the ImageProvider fills.
 * Tapping a page dismisses the popup, and long-pressing it saves that item's file to the media
 * store. The listener hears the page index once when the popup is shown and again on each page
 * change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.we.yykx.xahaha.app.view.iv.PinchImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen image viewer: swipes through the items, loading each with the ImageProvider, and
 * tells the PreviewListener which one shows. A tap closes it; a long press saves the shown image to
 * the gallery.
 */
public class PreviewItem extends BasePopup {
    private final List<Object> items;
    private final PreviewListener listener;
    private final ImageProvider provider;
    private final ViewPager pager;

    public PreviewItem(Context context, ImageView source, int current, List<Object> items,
                       PreviewListener listener, ImageProvider provider) {
        super(context);
        // Copying the list keeps getCount and the pages in step even if the caller later changes
        // its own list.
        this.items = new ArrayList<>(items);
        this.listener = listener;
        this.provider = provider;
        setPopupSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PreviewItem.this.items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PinchImageView view = new PinchImageView(container.getContext());
                view.setOnClickListener(v -> dismiss());
                // The page's own position is captured, so a long press saves the item of the page
                // that was pressed.
                view.setOnLongClickListener(v -> save(position));
                // Loading is left to the provider, which gets the index, the item and the target
                // view.
                provider.loadImage(position, PreviewItem.this.items.get(position), view);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are not recycled: each instantiateItem creates a fresh view, and it is
                // removed here.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check
                // matches them.
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (PreviewItem.this.listener != null) {
                    PreviewItem.this.listener.onImageShow(PreviewItem.this, position);
                }
            }
        });
        // A negative start index is clamped, so -1 opens the first item. The jump is made without
        // animation.
        pager.setCurrentItem(Math.max(current, 0), false);
    }

    @Override
    public int getImplLayoutId() {
        // 0 is returned because the content is built in code in the constructor, not inflated.
        return 0;
    }

    @Override
    public BasePopup show() {
        super.show();
        if (listener != null) {
            // Reports the page set in the constructor, so the listener hears about the first image
            // and not only later swipes.
            listener.onImageShow(this, pager.getCurrentItem());
        }
        return this;
    }

    private boolean save(int position) {
        // Returns false, leaving the long press unconsumed, when the provider gives no file or the
        // file is missing. Otherwise it returns true even if the insert throws; that failure is
        // only logged.
        File file = provider.resolveFile(getContext(), items.get(position));
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getPath(), file.getName(), "");
        } catch (Exception e) {
            ExtensionLogger.log(String.valueOf(e));
        }
        return true;
    }
}
