/*
 * Banner pager driven by a self-posted Runnable that advances the page every 3000 ms. It is paused
 * from touch down to up or cancel, and runs only while attached, with auto-scroll on and at least
 * two real items. realCount reads a BannerAdapter's real item count, so a circulating adapter's
 * many pages map back to real items for the start page, the timer check and the dots.
 * setNeedCirculate must be called before setAdapter to affect the start page.
 */
package com.we.yykx.xahaha.app.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import unnamed.BannerAdapter;

/**
 * A ViewPager for banners: it can run round its items (with a circulating {@link BannerAdapter}),
 * turn the page by itself every few seconds while not touched, and draws a dot per item.
 */
public class SmartViewPager extends ViewPager {
    private static final long AUTO_SCROLL_DELAY = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean needCirculate;
    private boolean needAutoScroll;
    private float indicatorRadius;
    private int normalColor;
    private int selectedColor;
    /**
     * Steps one page with animation; past the last page it jumps to page 0 without animation. For
     * example, with 5 pages, from page 4 next is 5, so it jumps to 0.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            // Reposts itself; scheduleAutoScroll's checks end the loop once auto-scroll is off,
            // the view is detached or there are fewer than two real items.
            scheduleAutoScroll();
        }
    };

    public SmartViewPager(Context context) {
        super(context);
    }

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedCirculate(boolean needCirculate) {
        this.needCirculate = needCirculate;
    }

    public void setNeedAutoScroll(boolean needAutoScroll) {
        this.needAutoScroll = needAutoScroll;
        scheduleAutoScroll();
    }

    /** The dots' radius in dp. */
    public void setIndicatorRadius(int radiusDp) {
        // Converts dp to pixels, e.g. 3 dp at density 2 gives 6 px.
        indicatorRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndicatorColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        invalidate();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        int real = realCount();
        // Starts mid-way through a circulating adapter, rounded down to a multiple of the real
        // count, so real item 0 shows with pages to spare both ways. For example, 1000 pages with
        // 3 real items gives middle 500, minus 500 % 3 = 2, so page 498. A null adapter gives
        // realCount 0 and skips this.
        if (needCirculate && real > 1 && adapter.getCount() > real) {
            int middle = adapter.getCount() / 2;
            setCurrentItem(middle - middle % real, false);
        }
        scheduleAutoScroll();
    }

    private int realCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof BannerAdapter) {
            return ((BannerAdapter<?, ?>) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void scheduleAutoScroll() {
        // Removing first keeps at most one pending post, so repeated calls restart the 3000 ms
        // wait instead of stacking steps.
        removeCallbacks(autoScroll);
        if (needAutoScroll && isAttachedToWindow() && realCount() > 1) {
            postDelayed(autoScroll, AUTO_SCROLL_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoScroll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = realCount();
        if (count < 2 || indicatorRadius <= 0) {
            return;
        }
        float gap = indicatorRadius * 3;
        // Dots are centred, three radii apart; adding getScrollX keeps them still while the pages
        // scroll. With radius 6 px, 3 dots and width 1080, the span is 36 and the dots sit at 522,
        // 540 and 558 px from the visible left.
        float startX = getScrollX() + (getWidth() - gap * (count - 1)) / 2f;
        float y = getHeight() - indicatorRadius * 4;
        // The modulo maps a circulating page to its real item, e.g. page 498 with 3 real items
        // selects dot 0.
        int selected = getCurrentItem() % count;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawCircle(startX + gap * i, y, indicatorRadius, paint);
        }
    }
}
