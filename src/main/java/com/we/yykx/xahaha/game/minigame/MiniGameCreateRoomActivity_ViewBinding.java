/*
 * Binds the views of MiniGameCreateRoomActivity's layout to its fields and routes clicks on nine
 * of them to target.onViewClicked. The constructor looks each view up in source, casts it to its
 * field's type and keeps its own reference to each clickable view. unbind later clears the
 * target's fields and detaches those listeners. The constructor runs once after the layout exists;
 * unbind runs once afterwards, and a second call throws.
 */
package com.we.yykx.xahaha.game.minigame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sdk.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class MiniGameCreateRoomActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the target's fields; it becomes null on unbind, which is how a
     * repeated unbind is detected.
     */
    public MiniGameCreateRoomActivity target;

    /**
     * Clickable views are held here apart from the target's fields, so unbind can still remove
     * their listeners after those fields are cleared.
     */
    public View headImgView;
    public View headImgOtherView;
    public View inviteFriendView;
    public View startGameView;
    public View removeRightView;
    public View readyView;
    public View removeLeftView;
    public View micView;
    public View bugleView;

    public MiniGameCreateRoomActivity_ViewBinding(final MiniGameCreateRoomActivity target, View source) {
        this.target = target;

        View view;
        // The action bar id comes from the SDK's R class, while every other id comes from the
        // app's R.
        target.actionBar = ViewFinder.findViewAsType(source, R.id.action_bar, Strings.decode(""), BaseXActionBar.class);
        // Clickable views are found first as a plain View and then cast for the field, so one
        // object serves both the field and the listener registration.
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.iv_head_img, Strings.decode(""));
        target.ivHeadImg = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.iv_head_img, Strings.decode(""), ImageView.class);
        headImgView = view;
        // Every listener in this constructor calls the same onViewClicked, which must tell the
        // nine controls apart by view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.iv_head_img_other, Strings.decode(""));
        target.ivHeadImgOther = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.iv_head_img_other, Strings.decode(""), ImageView.class);
        headImgOtherView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.tv_invite_friend, Strings.decode(""));
        target.tvInviteFriend = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.tv_invite_friend, Strings.decode(""), TextView.class);
        inviteFriendView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.tv_start_game, Strings.decode(""));
        target.tvStartGame = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.tv_start_game, Strings.decode(""), TextView.class);
        startGameView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Ready-status labels, user names and the action bar take no clicks, so they are bound
        // directly by type, with no stored view and no listener.
        target.tvReadyStatusRight = ViewFinder.findViewAsType(source, com.we.yykx.xahaha.app.R.id.tv_ready_status_right, Strings.decode(""), TextView.class);
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.iv_team_remove_right, Strings.decode(""));
        target.ivTeamRemoveRight = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.iv_team_remove_right, Strings.decode(""), ImageView.class);
        removeRightView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.tv_ready, Strings.decode(""));
        target.tvReady = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.tv_ready, Strings.decode(""), TextView.class);
        readyView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReadyStatusLeft = ViewFinder.findViewAsType(source, com.we.yykx.xahaha.app.R.id.tv_ready_status_left, Strings.decode(""), TextView.class);
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.iv_team_remove_left, Strings.decode(""));
        target.ivTeamRemoveLeft = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.iv_team_remove_left, Strings.decode(""), ImageView.class);
        removeLeftView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.mini_game_mic_iv, Strings.decode(""));
        target.micIv = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.mini_game_mic_iv, Strings.decode(""), ImageView.class);
        micView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findView(source, com.we.yykx.xahaha.app.R.id.mini_game_bugle_iv, Strings.decode(""));
        target.bugleIv = ViewFinder.castView(view, com.we.yykx.xahaha.app.R.id.mini_game_bugle_iv, Strings.decode(""), ImageView.class);
        bugleView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUserLeft = ViewFinder.findViewAsType(source, com.we.yykx.xahaha.app.R.id.tv_user_left, Strings.decode(""), TextView.class);
        target.tvUserRight = ViewFinder.findViewAsType(source, com.we.yykx.xahaha.app.R.id.tv_user_right, Strings.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        MiniGameCreateRoomActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // touching released views.
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        // Nulls each of the 14 fields the constructor assigned, so the activity holds no views
        // after unbinding.
        target.actionBar = null;
        target.ivHeadImg = null;
        target.ivHeadImgOther = null;
        target.tvInviteFriend = null;
        target.tvStartGame = null;
        target.tvReadyStatusRight = null;
        target.ivTeamRemoveRight = null;
        target.tvReady = null;
        target.tvReadyStatusLeft = null;
        target.ivTeamRemoveLeft = null;
        target.micIv = null;
        target.bugleIv = null;
        target.tvUserLeft = null;
        target.tvUserRight = null;

        // Removing each listener detaches the anonymous ClickListener, which captures target, from
        // its view before the stored reference is dropped.
        headImgView.setOnClickListener(null);
        headImgView = null;
        headImgOtherView.setOnClickListener(null);
        headImgOtherView = null;
        inviteFriendView.setOnClickListener(null);
        inviteFriendView = null;
        startGameView.setOnClickListener(null);
        startGameView = null;
        removeRightView.setOnClickListener(null);
        removeRightView = null;
        readyView.setOnClickListener(null);
        readyView = null;
        removeLeftView.setOnClickListener(null);
        removeLeftView = null;
        micView.setOnClickListener(null);
        micView = null;
        bugleView.setOnClickListener(null);
        bugleView = null;
    }
}
