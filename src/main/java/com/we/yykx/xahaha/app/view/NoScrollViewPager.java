package com.we.yykx.xahaha.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.we.yykx.xahaha.app.view.viewpager.XViewPager;

/** A pager that changes pages only when told, never by a swipe. */
public class NoScrollViewPager extends XViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
        setScrollable(false);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollable(false);
    }
}
