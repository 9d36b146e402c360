/*
 * Binding for PhotoBrowser: the constructor finds pb_rv in source as a RecyclerView and stores it
 * in target.rv, while unbind clears that field and throws if called twice.
 */
package com.we.yykx.xahaha.app.view.photobrowser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class PhotoBrowser_ViewBinding implements Unbinder {
    public PhotoBrowser target;

    public PhotoBrowser_ViewBinding(PhotoBrowser target, View source) {
        this.target = target;

        target.rv = ViewFinder.findRequiredViewAsType(source, R.id.pb_rv, Strings.decode(""), RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoBrowser target = this.target;
        // target is null after a first unbind.
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        target.rv = null;
    }
}
