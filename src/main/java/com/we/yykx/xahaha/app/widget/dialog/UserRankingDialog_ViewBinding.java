/*
 * Binds the ranking dialog's views by id into its fields and routes clicks on the close and
 * ranking-list views to onViewClicked. unbind clears the fields and removes both click listeners,
 * and it can run only once for each binding.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class UserRankingDialog_ViewBinding implements Unbinder {
    public UserRankingDialog target;
    
    /**
     * Held so unbind can remove the click listeners that the constructor sets.
     */
    public View closeView;
    public View lookRankingListView;
    
    public UserRankingDialog_ViewBinding(final UserRankingDialog target, View source) {
        this.target = target;
        
        View view;
        // Clickable views are fetched untyped, cast into the dialog field, and then kept here for
        // their listener.
        view = ViewFinder.findRequiredView(source, R.id.iv_close, Strings.resolve(""));
        target.ivClose = ViewFinder.castView(view, R.id.iv_close, Strings.resolve(""), ImageView.class);
        closeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCrown = ViewFinder.findRequiredViewAsType(source, R.id.iv_crown, Strings.resolve(""), ImageView.class);
        target.spaceGap = ViewFinder.findRequiredViewAsType(source, R.id.space_gap, Strings.resolve(""), Space.class);
        target.ivHeadImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_head_image, Strings.resolve(""), ImageView.class);
        target.tvUserRanking = ViewFinder.findRequiredViewAsType(source, R.id.tv_user_ranking, Strings.resolve(""), TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_look_ranking_list, Strings.resolve(""));
        target.tvLookRankingList = ViewFinder.castView(view, R.id.tv_look_ranking_list, Strings.resolve(""), TextView.class);
        lookRankingListView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    
    @Override
    public void unbind() {
        // Throws on a second call, since the first call sets target to null.
        UserRankingDialog target = this.target;
        if (target == null)
            throw new IllegalStateException(Strings.resolve(""));
        this.target = null;
        
        target.ivClose = null;
        target.ivCrown = null;
        target.spaceGap = null;
        target.ivHeadImage = null;
        target.tvUserRanking = null;
        target.tvLookRankingList = null;
        
        // UserRankingDialog discards the Unbinder that bind returns and never calls unbind itself,
        // so these listeners stay set unless a holder of this binding unbinds it.
        closeView.setOnClickListener(null);
        closeView = null;
        lookRankingListView.setOnClickListener(null);
        lookRankingListView = null;
    }
}
