/*
 * Fills every view field of a SpyGameHeaderView by looking each one up by resource id inside the
 * inflated content, and clears them all again on unbind. ButterKnife.bind in
 * SpyGameHeaderView.initView reaches this class through its _ViewBinding name suffix. Each
 * ViewFinder.find call gets the source view, the id, a looked-up string and the expected view
 * class. The seven left and seven right voter avatars are collected into arrays in id order 1 to
 * 7. That fixes the slot order used by setVoterAvatars and clearVoters.
 */
package com.we.yykx.xahaha.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.im.view.CircleImageView;

import unnamed.Strings;
import unnamed.ViewFinder;

public class SpyGameHeaderView_ViewBinding implements Unbinder {

    /**
     * Holds the bound header until unbind; it is null afterwards, which makes a second unbind
     * throw.
     */
    public SpyGameHeaderView target;

    /**
     * All lookups happen in the constructor, so every field is set by the time ButterKnife.bind
     * returns to initView.
     */
    public SpyGameHeaderView_ViewBinding(SpyGameHeaderView target, View source) {
        this.target = target;

        // Both side containers are bound whatever leftSide is; initView chooses which one to show
        // after this returns.
        target.leftHeaderCl = ViewFinder.find(source, R.id.left_header_cl,Strings.get(""), ConstraintLayout.class);
        target.rightHeaderCl = ViewFinder.find(source, R.id.right_header_cl, Strings.get(""),ConstraintLayout.class);
        target.leftUserNumTv = ViewFinder.find(source, R.id.left_user_num_tv, Strings.get(""),TextView.class);
        target.rightUserNumTv = ViewFinder.find(source, R.id.right_user_num_tv, Strings.get(""),TextView.class);
        target.leftUserHeaderBgIv = ViewFinder.find(source, R.id.left_user_header_bg_iv,Strings.get(""), ImageView.class);
        target.rightUserHeaderBgIv = ViewFinder.find(source, R.id.right_user_header_bg_iv,Strings.get(""), ImageView.class);
        target.leftMicroPhoneIv = ViewFinder.find(source, R.id.left_microphone_iv, Strings.get(""),ImageView.class);
        target.rightMicroPhoneIv = ViewFinder.find(source, R.id.right_microphone_iv, Strings.get(""),ImageView.class);
        target.leftReadyBgIv = ViewFinder.find(source, R.id.left_ready_bg_ic, Strings.get(""),ImageView.class);
        target.rightReadyBgIv = ViewFinder.find(source, R.id.right_ready_bg_ic, Strings.get(""),ImageView.class);
        target.leftUserHeaderIv = ViewFinder.find(source, R.id.left_user_header_iv,Strings.get(""), ImageView.class);
        target.rightUserHeaderIv = ViewFinder.find(source, R.id.right_user_header_iv, Strings.get(""),ImageView.class);
        target.leftUserNameTv = ViewFinder.find(source, R.id.left_user_name_tv, Strings.get(""),TextView.class);
        target.rightUserNameTv = ViewFinder.find(source, R.id.right_user_name_tv, Strings.get(""), TextView.class);
        target.leftVoteTv = ViewFinder.find(source, R.id.left_vote_tv, Strings.get(""),TextView.class);
        target.rightVoteTv = ViewFinder.find(source, R.id.right_vote_tv, Strings.get(""),TextView.class);
        target.leftUserStateTv = ViewFinder.find(source, R.id.left_user_state_tv, Strings.get(""), TextView.class);
        target.rightUserStateTv = ViewFinder.find(source, R.id.right_user_state_tv, Strings.get(""),TextView.class);
        target.leftIdentityTv = ViewFinder.find(source, R.id.left_identity_tv, Strings.get(""),TextView.class);
        target.rightIdentityTv = ViewFinder.find(source, R.id.right_identity_tv, Strings.get(""), TextView.class);
        target.leftPkIv = ViewFinder.find(source, R.id.left_pk_iv, Strings.get(""), ImageView.class);
        target.rightPkIv = ViewFinder.find(source, R.id.right_pk_iv,Strings.get(""), ImageView.class);
        target.leftVotingGroup = ViewFinder.find(source, R.id.left_voting_group,Strings.get(""), ConstraintLayout.class);
        target.rightVotingGroup = ViewFinder.find(source, R.id.right_voting_group, Strings.get(""),ConstraintLayout.class);
        // Index i holds the view with id left_vote_(i+1)_iv, so the array has length 7 and index 0
        // is the first voter slot.
        target.leftVotedHeaderIv = ViewFinder.arrayOf(new CircleImageView[]{
                ViewFinder.find(source, R.id.left_vote_1_iv, Strings.get(""),CircleImageView.class),
                ViewFinder.find(source, R.id.left_vote_2_iv, Strings.get(""),CircleImageView.class),
                ViewFinder.find(source, R.id.left_vote_3_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.left_vote_4_iv, Strings.get(""),CircleImageView.class),
                ViewFinder.find(source, R.id.left_vote_5_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.left_vote_6_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.left_vote_7_iv,Strings.get(""), CircleImageView.class)
        });
        // Same order and length as the left array; clearVoters relies on the equal length because
        // it indexes both arrays by the left length.
        target.rightVoteHeaderIv = ViewFinder.arrayOf(new CircleImageView[]{
                ViewFinder.find(source, R.id.right_vote_1_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.right_vote_2_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.right_vote_3_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.right_vote_4_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.right_vote_5_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.right_vote_6_iv,Strings.get(""), CircleImageView.class),
                ViewFinder.find(source, R.id.right_vote_7_iv,Strings.get(""), CircleImageView.class)
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the header's views are released.
        SpyGameHeaderView target = this.target;
        // A second unbind, or one made after target was cleared, throws IllegalStateException.
        if (target == null) throw new IllegalStateException(Strings.get(""));
        this.target = null;

        // Once nulled, the header's setters would throw NullPointerException until it is bound
        // again.
        target.leftHeaderCl = null;
        target.rightHeaderCl = null;
        target.leftUserNumTv = null;
        target.rightUserNumTv = null;
        target.leftUserHeaderBgIv = null;
        target.rightUserHeaderBgIv = null;
        target.leftMicroPhoneIv = null;
        target.rightMicroPhoneIv = null;
        target.leftReadyBgIv = null;
        target.rightReadyBgIv = null;
        target.leftUserHeaderIv = null;
        target.rightUserHeaderIv = null;
        target.leftUserNameTv = null;
        target.rightUserNameTv = null;
        target.leftVoteTv = null;
        target.rightVoteTv = null;
        target.leftUserStateTv = null;
        target.rightUserStateTv = null;
        target.leftIdentityTv = null;
        target.rightIdentityTv = null;
        target.leftPkIv = null;
        target.rightPkIv = null;
        target.leftVotingGroup = null;
        target.rightVotingGroup = null;
        target.leftVotedHeaderIv = null;
        target.rightVoteHeaderIv = null;
    }
}
