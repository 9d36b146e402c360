/*
 * Binds the fragment's view fields to the views of its layout by id, checking each one's type
 * through ViewFinder, and later clears them again. The constructor does the binding when
 * ButterKnife.bind runs for the fragment. unbind releases the target and nulls every field, so the
 * fragment stops holding views it no longer shows.
 */
package com.we.yykx.xahaha.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

import unnamed.Strings;
import unnamed.ViewFinder;

public class StarYesterdayTimeFragment_ViewBinding implements Unbinder {
    public StarYesterdayTimeFragment target;

    @UiThread
    public StarYesterdayTimeFragment_ViewBinding(StarYesterdayTimeFragment target, View source) {
        // The target is kept so that unbind can clear the same fragment's fields later.
        this.target = target;

        target.recyclerView = ViewFinder.findView(source, R.id.recycler_view, Strings.resolve(""), RecyclerView.class);
        target.bottomContainer = ViewFinder.findView(source, R.id.bottom_container, Strings.resolve(""), LinearLayout.class);
        target.ivMyHeadImage = ViewFinder.findView(source, R.id.iv_my_head_image, Strings.resolve(""), ImageView.class);
        target.tvMyNickName = ViewFinder.findView(source, R.id.tv_my_nick_name, Strings.resolve(""), TextView.class);
        target.tvOnListStatus = ViewFinder.findView(source, R.id.tv_on_list_status, Strings.resolve(""), TextView.class);
        target.tvInviteFriendSendGift = ViewFinder.findView(source, R.id.tv_invite_friend_send_gift, Strings.resolve(""), TextView.class);
        target.emptyStar = ViewFinder.findView(source, R.id.empty_star, Strings.resolve(""), LinearLayout.class);
        target.tvEmptyTip = ViewFinder.findView(source, R.id.tv_empty_tip, Strings.resolve(""), TextView.class);
    }

    @Override
    public void unbind() {
        StarYesterdayTimeFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException(Strings.resolve(""));
        }
        this.target = null;

        // After this the fragment's view fields are null, so any code that touches them after
        // unbind must first run bind again.
        target.recyclerView = null;
        target.bottomContainer = null;
        target.ivMyHeadImage = null;
        target.tvMyNickName = null;
        target.tvOnListStatus = null;
        target.tvInviteFriendSendGift = null;
        target.emptyStar = null;
        target.tvEmptyTip = null;
    }
}
