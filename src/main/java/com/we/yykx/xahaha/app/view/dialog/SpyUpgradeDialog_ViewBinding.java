/*
 * Links SpyUpgradeDialog to its layout: it finds contentTv by id and makes the quit and confirm
 * views call the dialog's viewClick. unbind clears contentTv and both click listeners. Calling it
 * twice throws IllegalStateException, since target is nulled on the first call.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SpyUpgradeDialog_ViewBinding implements Unbinder {
    public SpyUpgradeDialog target;
    /**
     * Held only so that unbind can detach their listeners; the dialog keeps no field for them.
     */
    public View quitView;
    public View sureView;

    public SpyUpgradeDialog_ViewBinding(final SpyUpgradeDialog target, View view) {
        this.target = target;
        target.contentTv = ViewFinder.findRequiredViewAsType(view, R.id.content_tv, Strings.decode(""),
                TextView.class);
        View quitView = ViewFinder.findRequiredView(view, R.id.quit_game_tv,
                Strings.decode(""));
        this.quitView = quitView;
        quitView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        View sureView = ViewFinder.findRequiredView(view, R.id.sure_tv, Strings.decode(""));
        this.sureView = sureView;
        sureView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpyUpgradeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException(Strings.decode(""));
        }
        // Nulled before the cleanup, so a repeated call fails at the check above.
        this.target = null;
        target.contentTv = null;
        quitView.setOnClickListener(null);
        quitView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
