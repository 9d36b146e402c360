/*
 * Shows one player seat in a spy game. The layout holds a left and a right copy of every element:
 * avatar, name, seat number, ready badge, microphone animation, vote label, voter avatars, role
 * tag and PK icon. Only the container for the side chosen by leftSide is made visible. The
 * constructors read attributes first, then inflate and bind, so leftSide is known when the
 * container is picked. Each setter takes a side flag that selects which copy to change. The
 * occupied flag records whether setAvatar has filled the seat since the last setEmpty.
 */
package com.we.yykx.xahaha.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.im.view.CircleImageView;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.Strings;
import unnamed.ViewUtils;

public class SpyGameHeaderView extends RelativeLayout {

    /**
     * Shared by both sides: setAvatar sets it, setEmpty clears it, and no other method touches it.
     */
    public boolean occupied = false;

    /**
     * Assigned by ButterKnife.bind in initView through SpyGameHeaderView_ViewBinding; unbind sets
     * them back to null.
     */
    public ConstraintLayout leftHeaderCl;
    public ConstraintLayout rightHeaderCl;
    public TextView leftUserNumTv;
    public TextView rightUserNumTv;
    public ImageView leftUserHeaderBgIv;
    public ImageView rightUserHeaderBgIv;
    public ImageView leftMicroPhoneIv;
    public ImageView rightMicroPhoneIv;
    public ImageView leftReadyBgIv;
    public ImageView rightReadyBgIv;
    public ImageView leftUserHeaderIv;
    public ImageView rightUserHeaderIv;
    public TextView leftUserNameTv;
    public TextView rightUserNameTv;
    public TextView leftVoteTv;
    public TextView rightVoteTv;
    public TextView leftUserStateTv;
    public TextView rightUserStateTv;
    public TextView leftIdentityTv;
    public TextView rightIdentityTv;
    public ImageView leftPkIv;
    public ImageView rightPkIv;
    public ConstraintLayout leftVotingGroup;
    public ConstraintLayout rightVotingGroup;

    /**
     * Seven voter slots per side, in layout id order; setVoterAvatars fills them starting at index
     * 0.
     */
    public CircleImageView[] leftVotedHeaderIv;
    public CircleImageView[] rightVoteHeaderIv;
    /**
     * Read from the layout attribute with default true; the one-argument constructor never reads
     * it, so it stays false and the right container is shown.
     */
    public boolean leftSide;

    public SpyGameHeaderView(Context context) {
        super(context);
        // No AttributeSet is available here, so leftSide keeps its field default of false.
        initView(context);
    }

    public SpyGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before initView, which reads leftSide to choose the visible container.
        readAttributes(context, attrs);
        initView(context);
    }

    public SpyGameHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this RelativeLayout;
     * bind then fills the fields. Only one container is set VISIBLE, and the other keeps the
     * visibility given in the layout.
     */
    public final void initView(Context context) {
        View content = LayoutInflater.from(context).inflate(
                R.layout.spy_game_header_layout, this, true);
        ButterKnife.bind(this, content);
        if (leftSide) {
            leftHeaderCl.setVisibility(VISIBLE);
        } else {
            rightHeaderCl.setVisibility(VISIBLE);
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Indices 0 and 1 are positions within the SpyGameHeaderView styleable, in its declared
        // attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpyGameHeaderView);
        leftSide = typedArray.getBoolean(0, true);
        typedArray.getInt(1, 0);
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    /**
     * 重置某边的显示状态
     *
     * @param isLeftSide true:左侧/ false:右侧
     */
    public void setEmpty(boolean isLeftSide) {
        // Cleared whichever side is passed.
        this.occupied = false;

        if (isLeftSide) {
            leftReadyBgIv.setVisibility(INVISIBLE);
            // The add placeholder replaces the avatar only when the avatar is currently visible; a
            // hidden avatar stays hidden and its name keeps its visibility.
            if (leftUserHeaderIv.getVisibility() == VISIBLE) {
                leftUserHeaderIv.setImageResource(R.drawable.add_header_ic);
                leftUserNameTv.setVisibility(INVISIBLE);
            }
        } else {
            rightReadyBgIv.setVisibility(INVISIBLE);
            if (rightUserHeaderIv.getVisibility() == VISIBLE) {
                rightUserHeaderIv.setImageResource(R.drawable.add_header_ic);
                rightUserNameTv.setVisibility(INVISIBLE);
            }
        }
    }

    public void hideReady() {
        leftReadyBgIv.setVisibility(INVISIBLE);
        rightReadyBgIv.setVisibility(INVISIBLE);
    }

    public void resetMarks() {
        leftIdentityTv.setVisibility(INVISIBLE);
        rightIdentityTv.setVisibility(INVISIBLE);
    }

    /**
     * Unlike setEmpty, this hides the avatar, name and seat number instead of showing the add
     * placeholder, and it leaves occupied unchanged.
     */
    public void setSide(boolean isLeftSide) {
        if (isLeftSide) {
            leftReadyBgIv.setVisibility(INVISIBLE);
            if (leftUserHeaderIv.getVisibility() == VISIBLE) {
                leftUserHeaderIv.setVisibility(INVISIBLE);
                leftUserNameTv.setVisibility(INVISIBLE);
                leftUserNumTv.setVisibility(INVISIBLE);
            }
        } else {
            rightReadyBgIv.setVisibility(INVISIBLE);
            if (rightUserHeaderIv.getVisibility() == VISIBLE) {
                rightUserHeaderIv.setVisibility(INVISIBLE);
                rightUserNameTv.setVisibility(INVISIBLE);
                rightUserNumTv.setVisibility(INVISIBLE);
            }
        }
    }

    public void resetState() {
        // GONE also frees the label's layout space, whereas setVoteVisible(false) uses INVISIBLE
        // and keeps it.
        leftVoteTv.setVisibility(GONE);
        rightVoteTv.setVisibility(GONE);
    }

    public void clearVoters() {
        // Indexes both arrays by the left array's length, so both sides must hold the same number
        // of slots (seven each in the binding).
        for (int i = 0; i < leftVotedHeaderIv.length; i++) {
            leftVotedHeaderIv[i].setVisibility(INVISIBLE);
            rightVoteHeaderIv[i].setVisibility(INVISIBLE);
        }
    }

    /**
     * 只显示用户准备状态
     */
    public void setReady(boolean visible, boolean isLeftSide) {
        if (isLeftSide) {
            leftReadyBgIv.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            rightReadyBgIv.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setVoteVisible(boolean visible, boolean isLeftSide) {
        if (isLeftSide) {
            // INVISIBLE keeps the label's space reserved, so the surrounding layout does not
            // shift.
            leftVoteTv.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            rightVoteTv.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setPkVisible(boolean visible, boolean isLeftSide) {
        if (isLeftSide) {
            leftPkIv.setVisibility(visible ? VISIBLE : INVISIBLE);
        } else {
            rightPkIv.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setVotingVisible(boolean isVisible, boolean isLeftSide) {
        if (isLeftSide) {
            // GONE here, so a hidden voting group takes no space.
            leftVotingGroup.setVisibility(isVisible ? VISIBLE : GONE);
        } else {
            rightVotingGroup.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * 更改用户状态
     */
    public void setStateText(boolean isLeft, String status, boolean visible) {
        // Hiding ignores isLeft and clears both state labels; showing touches only the chosen side
        // and leaves the other side as it was.
        if (!visible) {
            leftUserStateTv.setVisibility(INVISIBLE);
            rightUserStateTv.setVisibility(INVISIBLE);
            return;
        }
        if (isLeft) {
            leftUserStateTv.setVisibility(VISIBLE);
            leftUserStateTv.setText(status);
        } else {
            rightUserStateTv.setVisibility(VISIBLE);
            rightUserStateTv.setText(status);
        }
    }

    /**
     * 更改用户名称
     *
     * @param visible   是否可见
     * @param userName  用户名称
     * @param isLeftSid true:左侧/ false:右侧
     */
    public void setNickname(boolean isLeftSid, String userName, boolean visible) {
        if (isLeftSid) {
            // Text is replaced only when shown; hiding keeps the previous name in the view.
            if (visible) {
                leftUserNameTv.setVisibility(VISIBLE);
                leftUserNameTv.setText(userName);
            } else {
                leftUserNameTv.setVisibility(INVISIBLE);
            }
        } else {
            if (visible) {
                rightUserNameTv.setVisibility(VISIBLE);
                rightUserNameTv.setText(userName);
            } else {
                rightUserNameTv.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 更改用户身份
     *
     * @param identity 用户身份
     * @param isLeft   true:左侧/ false:右侧
     */
    public void setRoleText(String identity, boolean isLeft) {
        // identity must be non-null because equals is called on it. It gets the civilian
        // background when it matches the looked-up string, and the spy background for any other
        // text.
        if (isLeft) {
            leftIdentityTv.setVisibility(VISIBLE);
            leftIdentityTv.setBackground((identity.equals(Strings.get("")))
                    ? getContext().getDrawable(R.drawable.civilian_bg_ic) :
                    getContext().getDrawable(R.drawable.spy_bg_ic)
            );
            leftIdentityTv.setText(identity);
        } else {
            rightIdentityTv.setBackground((identity.equals(Strings.get("")))
                    ? getContext().getDrawable(R.drawable.civilian_bg_ic) :
                    getContext().getDrawable(R.drawable.spy_bg_ic)
            );
            rightIdentityTv.setVisibility(VISIBLE);
            rightIdentityTv.setText(identity);
        }
    }

    /**
     * 更改用户图像
     *
     * @param userHeader 用户图像地址
     * @param isLeftSide true:左侧/ false:右侧
     */
    public void setAvatar(Context context, boolean isLeftSide, String userHeader) {
        try {
            // Set before any view work, so it remains true even if loading then throws and the
            // exception is swallowed.
            occupied = true;
            if (isLeftSide) {
                leftUserHeaderIv.setVisibility(VISIBLE);
                // For a null or empty address the avatar is only made visible and keeps its
                // current image, for example the add placeholder from setEmpty.
                if (!TextUtils.isEmpty(userHeader)) {
                    ImageLoader.load(userHeader, leftUserHeaderIv,
                            R.drawable.default_header_man_ic,
                            ViewUtils.parseColor(Strings.get("")),
                            DisplayUtils.dp2px(App.getInstance(), 2.0F));
                }
            } else {
                rightUserHeaderIv.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(userHeader)) {
                    ImageLoader.load(userHeader, rightUserHeaderIv,
                            R.drawable.default_header_man_ic,
                            ViewUtils.parseColor(Strings.get("")),
                            DisplayUtils.dp2px(App.getInstance(), 2.0F));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示用户对局编号
     *
     * @param userNum    对局编号
     * @param isLeftSide 是否为左边
     */
    public void setSeatNumber(int userNum, boolean isLeftSide) {
        // Shown as plain decimal text; for example, 3 is displayed as "3".
        if (isLeftSide) {
            leftUserNumTv.setVisibility(VISIBLE);
            leftUserNumTv.setText(
                    String.valueOf(userNum));
        } else {
            rightUserNumTv.setVisibility(VISIBLE);
            rightUserNumTv.setText(
                    String.valueOf(userNum));
        }
    }

    /**
     * 显示被投用户的头像
     *
     * @param votedUserIds 被投票的用户头像
     * @param isLeftSide   true:左侧/ false:右侧
     */
    public void setVoterAvatars(List<String> votedUserIds, boolean isLeftSide) {
        // Stops at the shorter of the list and the slot array. With 9 entries, only the first 7
        // are shown. With 2 entries, slots 0 and 1 are loaded and slots 2 to 6 keep their old
        // visibility until clearVoters hides them. Each entry is passed to ImageLoader as the
        // image source.
        for (int i = 0; i < votedUserIds.size() && i < leftVotedHeaderIv.length; i++) {
            if (isLeftSide) {
                leftVotedHeaderIv[i].setVisibility(VISIBLE);
                ImageLoader.loadCircle(votedUserIds.get(i), leftVotedHeaderIv[i], R.drawable.default_header_man_ic);
            } else {
                rightVoteHeaderIv[i].setVisibility(VISIBLE);
                ImageLoader.loadCircle(votedUserIds.get(i), rightVoteHeaderIv[i], R.drawable.default_header_man_ic);
            }
        }
    }

    /**
     * 开麦状态显示
     *
     * @param microphone 是否在开麦训话
     * @param isLeftSide true:左侧/ false:右侧
     */
    public void setSpeaking(boolean microphone, boolean isLeftSide) {
        // The highlight behind the avatar follows the flag; the microphone image must hold an
        // AnimationDrawable for the casts below.
        if (isLeftSide) {
            leftUserHeaderBgIv.setVisibility(microphone ? VISIBLE : INVISIBLE);
            if (microphone) {
                leftMicroPhoneIv.setVisibility(VISIBLE);
                ((AnimationDrawable) leftMicroPhoneIv.getDrawable()).start();
            } else {
                AnimationDrawable microAnimationDrawable = ((AnimationDrawable) leftMicroPhoneIv.getDrawable());
                // The animation is stopped only if it is running, and the icon is hidden either
                // way.
                if (microAnimationDrawable.isRunning()) {
                    microAnimationDrawable.stop();
                }
                leftMicroPhoneIv.setVisibility(INVISIBLE);
            }
        } else {
            rightUserHeaderBgIv.setVisibility(microphone ? VISIBLE : INVISIBLE);
            if (microphone) {
                rightMicroPhoneIv.setVisibility(VISIBLE);
                ((AnimationDrawable) rightMicroPhoneIv.getDrawable()).start();
            } else {
                AnimationDrawable microAnimationDrawable = ((AnimationDrawable) rightMicroPhoneIv.getDrawable());
                if (microAnimationDrawable.isRunning()) {
                    microAnimationDrawable.stop();
                }
                rightMicroPhoneIv.setVisibility(INVISIBLE);
            }
        }
    }
}
