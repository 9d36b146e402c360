/*
 * A ButterKnife view binding: it finds the resident list activity's views by id, assigns them to
 * its fields, and sends clicks on the clean and done views to onClicked through debouncing
 * listeners. unbind nulls those fields and detaches the listeners, and it may run only once for
 * each binding.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;

public class RoomResidentListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which later calls use to detect a repeated unbind.
     */
    public RoomResidentListActivity target;

    public View viewCleanSelected;
    public View viewDone;

    public RoomResidentListActivity_ViewBinding(final RoomResidentListActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if a view is missing or has the wrong type, so a layout
        // change shows up as a failure at bind time.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.resident_list_action_bar, Strings.decode(""), BaseXActionBar.class);
        target.listRv = Utils.findRequiredViewAsType(source, R.id.resident_list_rv, Strings.decode(""), RecyclerView.class);
        target.selectedTipRl = Utils.findRequiredViewAsType(source, R.id.resident_list_selected_tip_rl, Strings.decode(""), ViewGroup.class);
        target.selectedTipTv = Utils.findRequiredViewAsType(source, R.id.resident_list_selected_tip_tv, Strings.decode(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.resident_list_selected_clean_tv, Strings.decode(""));
        target.cleanSelectedTv = Utils.castView(view, R.id.resident_list_selected_clean_tv, Strings.decode(""), TextView.class);
        // Both click views are kept here so unbind can detach their listeners.
        viewCleanSelected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.resident_done_btn, Strings.decode(""));
        target.doneActionBtn = Utils.castView(view, R.id.resident_done_btn, Strings.decode(""), Button.class);
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RoomResidentListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        target.actionBar = null;
        target.listRv = null;
        target.selectedTipRl = null;
        target.selectedTipTv = null;
        target.cleanSelectedTv = null;
        target.doneActionBtn = null;

        // Listeners are detached so the views no longer hold a reference back to the activity.
        viewCleanSelected.setOnClickListener(null);
        viewCleanSelected = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
    }
}
