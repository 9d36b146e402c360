/*
 * Connects SpyGameClickHeaderDialog to its inflated layout: the constructor looks up each view by
 * id, stores it in the dialog's public fields and routes avatar and close clicks to the dialog's
 * onClick. unbind reverses this once, nulling the dialog's fields and clearing both click
 * listeners. A second call throws IllegalStateException because target has already been cleared.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SpyGameClickHeaderDialog_ViewBinding implements Unbinder {
    public SpyGameClickHeaderDialog target;
    /**
     * The avatar and close views are held here so that unbind can remove their listeners.
     */
    public View headerClickView;
    public View closeView;

    public SpyGameClickHeaderDialog_ViewBinding(final SpyGameClickHeaderDialog target, View source) {
        this.target = target;
        View view;
        view = ViewFinder.findRequiredView(source, R.id.header_iv, Strings.decode(""));
        target.headerIv = ViewFinder.castView(view, R.id.header_iv,
                Strings.decode(""), ImageView.class);
        // The same view is both headerIv and a click source, so it is kept in both places.
        headerClickView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userNameTv = ViewFinder.findRequiredViewAsType(source, R.id.user_name_tv, Strings.decode(""),
                TextView.class);
        target.maleIv = ViewFinder.findRequiredViewAsType(source, R.id.male_iv, Strings.decode(""),
                ImageView.class);
        target.tvBt1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_bt_1, Strings.decode(""),
                TextView.class);
        target.v1 = ViewFinder.findRequiredView(source, R.id.v_1, Strings.decode(""));
        target.tvBt2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_bt_2, Strings.decode(""),
                TextView.class);
        target.v2 = ViewFinder.findRequiredView(source, R.id.v_2, Strings.decode(""));
        target.tvBt3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_bt_3, Strings.decode(""),
                TextView.class);
        target.llFuncBt = ViewFinder.findRequiredViewAsType(source, R.id.ll_func_bt,
                Strings.decode(""), LinearLayout.class);
        // The close view has no field in the dialog; only this binding holds it.
        view = ViewFinder.findRequiredView(source, R.id.close_iv, Strings.decode(""));
        closeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpyGameClickHeaderDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException(Strings.decode(""));
        }
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;
        target.headerIv = null;
        target.userNameTv = null;
        target.maleIv = null;
        target.tvBt1 = null;
        target.v1 = null;
        target.tvBt2 = null;
        target.v2 = null;
        target.tvBt3 = null;
        target.llFuncBt = null;

        // Listeners are removed so the views no longer hold the anonymous handlers that point back
        // at the dialog.
        headerClickView.setOnClickListener(null);
        headerClickView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
