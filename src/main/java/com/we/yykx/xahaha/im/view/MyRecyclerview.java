/*
 * Adds nothing to RecyclerView: both constructors pass straight to the superclass, so the list can
 * be built in code or inflated from XML.
 */
package com.we.yykx.xahaha.im.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The chat list's RecyclerView. */
public class MyRecyclerview extends RecyclerView {

    public MyRecyclerview(Context context) {
        super(context);
    }

    public MyRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
