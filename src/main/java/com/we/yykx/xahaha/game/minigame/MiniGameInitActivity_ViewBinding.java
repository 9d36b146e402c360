/*
 * Binds MiniGameInitActivity's six view fields from its layout and routes clicks on the
 * quick-match and invite buttons to onViewClicked. unbind clears those fields, removes both
 * listeners, and throws if it is called twice.
 */
package com.we.yykx.xahaha.game.minigame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class MiniGameInitActivity_ViewBinding implements Unbinder {
    public MiniGameInitActivity target;

    /**
     * Stored so unbind can detach the listeners after the target's fields are nulled.
     */
    public View quickMatchView;
    public View inviteFriendView;

    public MiniGameInitActivity_ViewBinding(final MiniGameInitActivity target, View source) {
        this.target = target;

        View view;
        // The action bar, banner, avatar and name take no clicks here, so they are bound by type
        // only; the action bar's own actions are set up in onCreate.
        target.baseXActionBar = ViewFinder.findViewAsType(source, R.id.baseXActionBar, Strings.decode(""), BaseXActionBar.class);
        target.gameBannerImage = ViewFinder.findViewAsType(source, R.id.game_banner_iv, Strings.decode(""), ImageView.class);
        target.ivHeadImage = ViewFinder.findViewAsType(source, R.id.iv_head_image, Strings.decode(""), ImageView.class);
        target.tvNickName = ViewFinder.findViewAsType(source, R.id.tv_nick_name, Strings.decode(""), TextView.class);
        view = ViewFinder.findView(source, R.id.tv_quick_match, Strings.decode(""));
        target.tvQuickMatch = ViewFinder.castView(view, R.id.tv_quick_match, Strings.decode(""), TextView.class);
        quickMatchView = view;
        // Both listeners call onViewClicked, which switches on the view id to pick quick match or
        // invite.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, R.id.tv_invite_friend, Strings.decode(""));
        target.tvInviteFriend = ViewFinder.castView(view, R.id.tv_invite_friend, Strings.decode(""), TextView.class);
        inviteFriendView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MiniGameInitActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        target.baseXActionBar = null;
        target.gameBannerImage = null;
        target.ivHeadImage = null;
        target.tvNickName = null;
        target.tvQuickMatch = null;
        target.tvInviteFriend = null;

        // Removing each listener drops the anonymous ClickListener, which captures target, from
        // its view.
        quickMatchView.setOnClickListener(null);
        quickMatchView = null;
        inviteFriendView.setOnClickListener(null);
        inviteFriendView = null;
    }
}
