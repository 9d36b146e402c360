/*
 * Shows a player's avatar, nickname and gender icon in a full-width dialog, with up to three
 * action buttons built from a list of menu labels. setData must run before show, because show
 * calls setupMenu, which reads the target user and relation and refills menuItems. When the
 * context is a GameSpyPlayActivity, setupMenu also queries friend status, and only then lays the
 * labels out through applyButtons. Every button and popup click goes through itemClickListener,
 * which matches the clicked text against fixed labels. It then calls blockUser, forwards to the
 * HeaderActionListener, or opens a small popup with the labels that did not fit on the bar.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.models.rest.IsFriendResponse;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.widget.dialog.CommonLoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppManager;
import unnamed.DisplayUtils;
import unnamed.EventDispatcher;
import unnamed.EventTracker;
import unnamed.FriendUpdateEvent;
import unnamed.ImageLoader;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserInfo4;

public class SpyGameClickHeaderDialog extends Dialog {

    public static final String FRIEND_OPTION_ONE = Strings.decode("");
    public static final String FRIEND_OPTION_TWO = Strings.decode("");
    public static final String ALWAYS_OPTION = Strings.decode("");
    /**
     * Label put on the first bar button when there are more than three menu items; the other two
     * bar buttons then show the last two items.
     */
    public static final String MORE_LABEL;

    static {
        // decoded, result not used
        Strings.decode("");
        MORE_LABEL = Strings.decode("");
    }

    /**
     * Actions handed back to the host screen; the dialog only forwards them and does not carry
     * them out itself.
     */
    public interface HeaderActionListener {
        void onKickOut();
        void onSendGift();
        void onMakeLeaveSeat();
    }

    /**
     * May stay null; every call through it is guarded, so without a listener these clicks only
     * dismiss the dialog.
     */
    public HeaderActionListener callback;
    public UserInfo4 targetUser;
    public boolean showFriendOptions;
    public String relation;
    public Context context;
    /**
     * Kept so that an open popup can be dismissed before a new one replaces it, leaving at most
     * one on screen.
     */
    public PopupWindow moreMenu;
    /**
     * Labels in display order; applyButtons and the popup index into it by position, so the order
     * in which setupMenu adds entries decides which button shows what.
     */
    public List<String> menuItems = new ArrayList<>();
    /**
     * Shared by the bar buttons and the popup rows; it tells them apart only by the text of the
     * clicked TextView, so any view given this listener must be a TextView whose text equals one
     * of the compared labels to have an effect.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final String text = ((TextView) v).getText().toString();
            if (text.equals(Strings.decode(""))) {
                blockUser();
            } else if (text.equals(Strings.decode(""))) {
                // The kick-out callback runs before the dialog is dismissed, while the send-gift
                // branch below dismisses first and then calls back.
                if (callback != null) {
                    callback.onKickOut();
                }
                dismiss();
            } else if (text.equals(Strings.decode(""))) {
                dismiss();
                if (callback != null) {
                    callback.onSendGift();
                }
            } else if (text.equals(Strings.decode(""))) {
                if (callback != null) {
                    callback.onMakeLeaveSeat();
                }
                dismiss();
            } else if (text.equals(Strings.decode(""))) {
                // Any popup from an earlier tap is closed, so repeated taps do not stack popups.
                if (moreMenu != null) {
                    moreMenu.dismiss();
                }
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.header_dialog_func_pop, null);
                TextView firstTv = contentView.findViewById(R.id.tv_1);
                TextView secondTv = contentView.findViewById(R.id.tv_2);
                TextView thirdTv = contentView.findViewById(R.id.tv_3);
                // All items except the last two go into the popup, since those two already sit on
                // the bar; for five items the count is 3 and the rows show items 0, 1 and 2, for
                // four items it is 2 and only the first two rows are filled.
                int firstPendingCount = menuItems.size();
                firstPendingCount = firstPendingCount - 2;
                if (firstPendingCount > 0) {
                    firstTv.setVisibility(View.VISIBLE);
                    firstTv.setText(menuItems.get(0));
                    firstTv.setOnClickListener(itemClickListener);
                }
                if (firstPendingCount > 1) {
                    secondTv.setVisibility(View.VISIBLE);
                    secondTv.setText(menuItems.get(1));
                    secondTv.setOnClickListener(itemClickListener);
                }
                if (firstPendingCount > 2) {
                    thirdTv.setVisibility(View.VISIBLE);
                    thirdTv.setText(menuItems.get(2));
                    thirdTv.setOnClickListener(itemClickListener);
                }
                contentView.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST);
                moreMenu = new PopupWindow();
                moreMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Fixed width of 90 dp converted to pixels; the height wraps its rows.
                moreMenu.setWidth(DisplayUtils.dpToPx(getContext(), 90.0F));
                moreMenu.setOutsideTouchable(true);
                moreMenu.setFocusable(true);
                moreMenu.setContentView(contentView);
                // Measured again with the popup's own width and height, so the offsets below can
                // use the real content size before the popup is shown.
                moreMenu.getContentView().measure(makeMeasureSpecFrom(moreMenu.getWidth()), makeMeasureSpecFrom(moreMenu.getHeight()));
                // showAsDropDown places the popup below the anchor, so shifting it up by the
                // anchor height plus the popup height puts it directly above the tapped button.
                float accessoryHeight = -v.getHeight() - moreMenu.getContentView().getMeasuredHeight();
                // Centres the popup horizontally on the anchor; with an anchor 100 px wide and
                // content 270 px wide the offset is (100 - 270) / 2 = -85. The division is on
                // ints, so an odd difference is truncated before the float conversion.
                float subMenuX = (v.getWidth() - moreMenu.getContentView().getMeasuredWidth()) / 2;
                moreMenu.showAsDropDown(v, (int) subMenuX, (int)
                        accessoryHeight);
            }
        }
    };

    /**
     * Turns a LayoutParams size into a MeasureSpec: WRAP_CONTENT gets mode 0, which is
     * MeasureSpec.UNSPECIFIED, and any other value is taken as an exact pixel size, so 270 becomes
     * EXACTLY 270.
     */
    public static int makeMeasureSpecFrom(int dimen) {
        int int16;
        if (dimen == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int16 = 0;
        } else {
            int16 = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dimen), int16);
    }

    public SpyGameClickHeaderDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    /**
     * Inflates the layout, stretches the window to full width with wrapped height, then lets
     * ButterKnife fill the view fields and click handlers; those fields stay null until bind
     * returns.
     */
    public SpyGameClickHeaderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_spy_game_click_header_layout, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, contentView);
    }


    public void setListener(HeaderActionListener callback) {
        this.callback = callback;
    }

    /**
     * Only stores the values; nothing is shown until show runs setupMenu. relation must be
     * non-null when showFriendOptions is true, because setupMenu calls equals on it.
     */
    public SpyGameClickHeaderDialog setData(UserInfo4 targetUser, boolean showFriendOptions, String relation) {
        this.targetUser = targetUser;
        this.showFriendOptions = showFriendOptions;
        this.relation = relation;
        return this;
    }

    public ImageView headerIv;

    public TextView userNameTv;

    public ImageView maleIv;

    public TextView tvBt1;

    public View v1;

    public TextView tvBt2;

    public View v2;

    public TextView tvBt3;

    public LinearLayout llFuncBt;

    /**
     * Click target for the avatar and close views; the avatar opens the user detail screen for
     * targetUser's uid and closes this dialog.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_iv:
                UserInfoDetailActivity.start(context, 0, targetUser.uid);
                dismiss();
                break;
            case R.id.close_iv :
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // The menu is rebuilt on every show, so a dialog shown again starts from a cleared list
        // and current user data.
        super.show();
        setupMenu();
    }

    public final void setupMenu() {
        menuItems.clear();
        ImageLoader.load(targetUser.headimgurl, headerIv,
                R.drawable.default_header_ic);
        // The two friend options are added only when enabled and the relation equals one of three
        // fixed values; they come first, ahead of the option added for every user.
        if (showFriendOptions) {
            if (relation.equals(Strings.decode("")) || relation.equals(Strings.decode("")) || relation.equals(Strings.decode(""))) {
                menuItems.add(FRIEND_OPTION_ONE);
                menuItems.add(FRIEND_OPTION_TWO);
            }
        }
        menuItems.add(ALWAYS_OPTION);
        // Gender 1 selects the male icon; any other value, including 0, selects the female one.
        maleIv.setImageResource(targetUser.gender == 1 ?
                R.drawable.spy_man_ic : R.drawable.spy_woman_ic);
        userNameTv.setText(targetUser.nickname);
        // The friend-status query takes the activity as its first argument, so outside a
        // GameSpyPlayActivity no query runs and applyButtons is never reached from here.
        if (context instanceof GameSpyPlayActivity) {
            List<String> userIds = new ArrayList<>();
            userIds.add(targetUser.uid);
            AppManager.getUserStore().queryFriendStatus((GameSpyPlayActivity) context, true, userIds, new ResultHandler<List<IsFriendResponse.IsFriend>>() {
                @Override
                public void onSuccess(List<IsFriendResponse.IsFriend> result) {
                    // Buttons are laid out only when exactly one status comes back for the single
                    // uid sent, and a non-friend gets one more label at the end. With both friend
                    // options and a non-friend the list holds four labels, and the bar switches to
                    // the overflow layout.
                    if (result.size() == 1) {
                        if (!result.get(0).isFriend) {
                            menuItems.add(Strings.decode(""));
                        }
                        applyButtons(menuItems);
                    }
                }

                // Errors are ignored, so the buttons are left unchanged.
                @Override
                public void onError(int code, int l, String msg) {
                }
            });
        }
    }

    /**
     * Sets all three buttons and both v views to GONE first, so labels from an earlier call never
     * linger. An empty list hides the whole bar, up to three labels fill the buttons left to right
     * with v1 and v2 shown between them, and more than three uses the overflow layout.
     */
    public final void applyButtons(List<String> texts) {
        tvBt1.setVisibility(View.GONE);
        tvBt2.setVisibility(View.GONE);
        tvBt3.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        if (texts.size() == 0) {
            llFuncBt.setVisibility(View.GONE);
        } else if (texts.size() <= 3) {
            if (texts.size() > 0) {
                tvBt1.setVisibility(View.VISIBLE);
                tvBt1.setText(texts.get(0));
                tvBt1.setOnClickListener(itemClickListener);
            }
            if (texts.size() > 1) {
                v1.setVisibility(View.VISIBLE);
                tvBt2.setVisibility(View.VISIBLE);
                tvBt2.setText(texts.get(1));
                tvBt2.setOnClickListener(itemClickListener);
            }
            if (texts.size() > 2) {
                v2.setVisibility(View.VISIBLE);
                tvBt3.setVisibility(View.VISIBLE);
                tvBt3.setText(texts.get(2));
                tvBt3.setOnClickListener(itemClickListener);
            }
            llFuncBt.setVisibility(View.VISIBLE);
        } else {
            tvBt1.setVisibility(View.VISIBLE);
            tvBt1.setText(MORE_LABEL);
            tvBt1.setOnClickListener(itemClickListener);

            v1.setVisibility(View.VISIBLE);
            tvBt2.setVisibility(View.VISIBLE);
            tvBt2.setText(texts.get(texts.size() - 2));
            tvBt2.setOnClickListener(itemClickListener);

            v2.setVisibility(View.VISIBLE);
            tvBt3.setVisibility(View.VISIBLE);
            tvBt3.setText(texts.get(texts.size() - 1));
            tvBt3.setOnClickListener(itemClickListener);

            llFuncBt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless the context is a GameSpyPlayActivity. A loading dialog covers the
     * request and is dismissed on both success and error.
     */
    public final void blockUser() {
        if (context instanceof GameSpyPlayActivity) {
            CommonLoadingDialog loadingDialog = CommonLoadingDialog.create(getContext(),
                    Strings.decode(""), true);
            loadingDialog.show();
            Map<String, String> pros = new HashMap<>();
            pros.put(Strings.decode(""), Strings.decode(""));
            EventTracker.getInstance().track(Strings.decode(""), pros);
            // Sends updateFriend with a false flag for the target's uid and nimId; the reply
            // arrives later in this handler, which captures loadingDialog.
            AppManager.getUserStore().updateFriend(null, false, targetUser.uid, targetUser.nimId, null, new ResultHandler<Object>() {
                @Override
                public void onSuccess(Object result) {
                    Map<String, String> pros = new HashMap<>();
                    pros.put(Strings.decode(""), Strings.decode(""));
                    EventTracker.getInstance().track(Strings.decode(""), pros);
                    ToastUtils.show(Strings.decode(""));
                    loadingDialog.dismiss();
                    // On success the header dialog closes too, and a FriendUpdateEvent is posted
                    // on the default EventDispatcher.
                    SpyGameClickHeaderDialog.this.dismiss();
                    EventDispatcher.getDefault().post(new FriendUpdateEvent(null));
                }

                @Override
                public void onError(int code, int l, String msg) {
                    loadingDialog.dismiss();
                    ToastUtils.show(Strings.decode(""));
                }
            });
        }
    }
}
