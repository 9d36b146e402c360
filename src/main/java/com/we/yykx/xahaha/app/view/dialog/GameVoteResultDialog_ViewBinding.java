/*
 * Fills every view field that GameVoteResultDialog draws into by looking each one up by resource
 * ID in the inflated layout. This includes three six-slot arrays for the non-spy players. No click
 * listeners are set here, and unbind clears every field it filled.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.im.view.CircleImageView;

import unnamed.Strings;
import unnamed.ViewFinder;

public class GameVoteResultDialog_ViewBinding implements Unbinder {
  /**
   * unbind nulls this first; a second call finds it null and throws IllegalStateException.
   */
  public GameVoteResultDialog target;

  public GameVoteResultDialog_ViewBinding(GameVoteResultDialog target, View source) {
    this.target = target;

    target.civilianTv = ViewFinder.findRequiredViewAsType(source, R.id.civilian_word_tv, Strings.decode(""), TextView.class);
    target.spyWordTv = ViewFinder.findRequiredViewAsType(source, R.id.spy_word_tv, Strings.decode(""), TextView.class);
    // The four, five and six header groups show or hide whole player slots; updateViews sets them
    // according to the player count.
    target.fourHeaderGroup = ViewFinder.findRequiredViewAsType(source, R.id.four_header_group, Strings.decode(""), Group.class);
    target.fiveHeaderGroup = ViewFinder.findRequiredViewAsType(source, R.id.five_header_group, Strings.decode(""), Group.class);
    target.sixHeaderGroup = ViewFinder.findRequiredViewAsType(source, R.id.six_header_group, Strings.decode(""), Group.class);
    // The first and second spy groups serve the eight-player layout with two spies, while spyGroup
    // serves the single-spy layout.
    target.firstSpyGroup = ViewFinder.findRequiredViewAsType(source, R.id.first_spy_group, Strings.decode(""), Group.class);
    target.secondSpyGroup = ViewFinder.findRequiredViewAsType(source, R.id.second_spy_group, Strings.decode(""), Group.class);
    target.spyGroup = ViewFinder.findRequiredViewAsType(source, R.id.spy_group, Strings.decode(""), Group.class);
    // Circular avatar views that updateViews loads the spy's head image into, with a default image
    // as placeholder.
    target.spyHeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.spy_header_iv, Strings.decode(""), CircleImageView.class);
    target.spyNametv = ViewFinder.findRequiredViewAsType(source, R.id.spy_name_tv, Strings.decode(""), TextView.class);
    target.spyNumTv = ViewFinder.findRequiredViewAsType(source, R.id.spy_user_num_tv, Strings.decode(""), TextView.class);
    target.firstSpyHeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.first_spy_header_iv, Strings.decode(""), CircleImageView.class);
    target.firstSpyNameTv = ViewFinder.findRequiredViewAsType(source, R.id.first_spy_name_tv, Strings.decode(""), TextView.class);
    target.firstSpyNumTv = ViewFinder.findRequiredViewAsType(source, R.id.first_spy_num_tv, Strings.decode(""), TextView.class);
    target.secondSpyHeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.second_spy_header_iv, Strings.decode(""), CircleImageView.class);
    target.secondSpyNameTv = ViewFinder.findRequiredViewAsType(source, R.id.second_spy_name_tv, Strings.decode(""), TextView.class);
    target.secondSpyNumTv = ViewFinder.findRequiredViewAsType(source, R.id.second_spy_num_tv, Strings.decode(""), TextView.class);
    // updateViews sets this header image to the win, fail or average image.
    target.voteHeaderIv = ViewFinder.findRequiredViewAsType(source, R.id.vote_header_ic, Strings.decode(""), ImageView.class);
    // updateViews makes only one of these two badges visible for each result: the one for the
    // winning side.
    target.civilianWinIv = ViewFinder.findRequiredViewAsType(source, R.id.civilian_win_iv, Strings.decode(""), ImageView.class);
    target.spyWinIv = ViewFinder.findRequiredViewAsType(source, R.id.spy_win_iv, Strings.decode(""), ImageView.class);
    // The one-to-six order here is the order in which updateViews fills slots, so the k-th entry
    // of each array must be the same slot in the layout.
    target.headerArray = ViewFinder.arrayFilteringNull(new ImageView[] {
      ViewFinder.findRequiredViewAsType(source, R.id.one_header_iv, Strings.decode(""), ImageView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.two_header_iv, Strings.decode(""), ImageView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.three_header_iv, Strings.decode(""), ImageView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.four_header_iv, Strings.decode(""), ImageView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.five_header_iv, Strings.decode(""), ImageView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.six_header_iv, Strings.decode(""), ImageView.class)});
    // Must keep the same slot order as headerArray and userNumArray, or names land under the wrong
    // avatars.
    target.nameArrayTv = ViewFinder.arrayFilteringNull(new TextView[] {
      ViewFinder.findRequiredViewAsType(source, R.id.one_name_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.two_name_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.three_name_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.four_name_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.five_name_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.six_name_tv, Strings.decode(""), TextView.class)});
    // Seat numbers per slot, in the same order as the other two arrays.
    target.userNumArray = ViewFinder.arrayFilteringNull(new TextView[] {
      ViewFinder.findRequiredViewAsType(source, R.id.one_user_num_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.two_user_num_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.three_user_num_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.four_user_num_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.five_user_num_tv, Strings.decode(""), TextView.class), 
      ViewFinder.findRequiredViewAsType(source, R.id.six_user_num_tv, Strings.decode(""), TextView.class)});
  }

  @Override
  public void unbind() {
    GameVoteResultDialog target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    // After these fields are nulled, updateViews must not run on the dialog, because every view it
    // writes to is gone.
    target.civilianTv = null;
    target.spyWordTv = null;
    target.fourHeaderGroup = null;
    target.fiveHeaderGroup = null;
    target.sixHeaderGroup = null;
    target.firstSpyGroup = null;
    target.secondSpyGroup = null;
    target.spyGroup = null;
    target.spyHeaderIv = null;
    target.spyNametv = null;
    target.spyNumTv = null;
    target.firstSpyHeaderIv = null;
    target.firstSpyNameTv = null;
    target.firstSpyNumTv = null;
    target.secondSpyHeaderIv = null;
    target.secondSpyNameTv = null;
    target.secondSpyNumTv = null;
    target.voteHeaderIv = null;
    target.civilianWinIv = null;
    target.spyWinIv = null;
    target.headerArray = null;
    target.nameArrayTv = null;
    target.userNumArray = null;
  }
}
