/*
 * A ViewPager whose swiping can be switched off: when scrollable is false, both touch hooks return
 * false, so the pager neither intercepts nor consumes the gesture and touches pass on to children
 * or the parent. The flag defaults to true and can be set from XML or at runtime with
 * setScrollable.
 */
package com.we.yykx.xahaha.app.view.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.we.yykx.xahaha.app.R;

public class XViewPager extends ViewPager
{
    public boolean scrollable = true;

    public XViewPager(Context context)
    {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (!scrollable) return false;
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!scrollable) return false;
        return super.onTouchEvent(event);
    }

    public void setScrollable(boolean scrollable)
    {
        this.scrollable = scrollable;
    }

    public XViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray ta = null;
        try
        {
            ta = context.obtainStyledAttributes(attrs, R.styleable.XViewPager, 0, 0);
            // Index 0 is the first attribute of the XViewPager styleable, and leaving it out of
            // the layout keeps paging enabled.
            scrollable = ta.getBoolean(0, true);
        }
        finally
        {
            if (ta != null) ta.recycle();
        }
    }
}
