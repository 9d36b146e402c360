/*
 * Connects LargeImageActivity to its inflated layout. The constructor finds the view with id
 * iv_large_head in source as a PinchImageView and stores it in the activity's field, and unbind
 * clears both references.
 */
package com.we.yykx.xahaha.app.user;

import android.view.View;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.iv.PinchImageView;

import unnamed.Strings;
import unnamed.ViewFinder;

public class LargeImageActivity_ViewBinding implements Unbinder {
    public LargeImageActivity target;

    public LargeImageActivity_ViewBinding(LargeImageActivity target, View source) {
        this.target = target;

        target.ivLargeHead = ViewFinder.find(source, R.id.iv_large_head, Strings.resolve(""), PinchImageView.class);
    }

    @Override
    public void unbind() {
        LargeImageActivity target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException(Strings.resolve(""));
        this.target = null;
        target.ivLargeHead = null;
    }
}
