/*
 * Shows the setup screen before a mini game. The screen has a banner and title chosen by mode, the
 * logged-in user's name and avatar, and buttons to quick-match or create a room and invite a
 * friend. startAnimal and startWuziqi launch it with mode 1 or 2 in an intent extra. onCreate
 * reads that extra, binds the views and configures the action bar, whose second action opens a
 * rules screen. onViewClicked, wired by the binding class, passes mode on to the match or room
 * activity and records a tracking event.
 */
package com.we.yykx.xahaha.game.minigame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.MiniGameRuleActivity;
import com.we.yykx.xahaha.app.activity.WuziqiGameRuleActivity;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.AvatarTransformation;
import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.ImageOptions;
import unnamed.ImageRequestBuilder;
import unnamed.LoginSession;
import unnamed.Strings;
import unnamed.TextViewUtils;
import unnamed.WxUserInfo;

/**
 * Description:  主要用于显示游戏的准备信息(包括创建房间或者快速加入)
 */
public class MiniGameInitActivity extends BaseActivity {

    public BaseXActionBar baseXActionBar;

    public ImageView gameBannerImage;

    public ImageView ivHeadImage;

    public TextView tvNickName;

    public TextView tvQuickMatch;

    public TextView tvInviteFriend;

    // 1: 动物, 2: 五子棋
    public int mode = 1;

    public static void startAnimal(Context context) {
        Intent intent = new Intent(context, MiniGameInitActivity.class);
        intent.putExtra(Strings.decode(""), 1);
        context.startActivity(intent);
    }

    public static void startWuziqi(Context context) {
        Intent intent = new Intent(context, MiniGameInitActivity.class);
        intent.putExtra(Strings.decode(""), 2);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_game_init);
        // Binding must follow setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 1; any other value is kept as is and falls through the
            // branches below.
            mode = intent.getIntExtra(Strings.decode(""), 1);
        }

        // These initial values, the animal banner and a default title, stay in effect for any mode
        // other than 1 or 2.
        String actionTitle = Strings.decode("");
        int imgResource = R.drawable.icon_beast_banner_animal;
        if (mode == 1) {
            imgResource = R.drawable.icon_beast_banner_animal;
            actionTitle = Strings.decode("");
        } else if (mode == 2) {
            imgResource = R.drawable.icon_beast_banner_wuzi;
            actionTitle = Strings.decode("");
        }

        gameBannerImage.setImageResource(imgResource);
        baseXActionBar.setActionBarBackgroundColor(Color.TRANSPARENT);
        // The first action finishes the screen. The second opens the Wuziqi rules for mode 2, and
        // the general rules screen with mode passed along for every other value. A tracking event
        // is recorded only for modes 1 and 2.
        baseXActionBar.addDualTextAction(actionTitle, Strings.decode(""), false, (e) -> finish(), (e) -> {
            if (mode == 2) {
                WuziqiGameRuleActivity.start(MiniGameInitActivity.this);
            } else {
                MiniGameRuleActivity.start(MiniGameInitActivity.this, mode);
            }
            if (mode == 1) {
                EventTracker.getInstance().onEvent(Strings.decode(""));
            } else if (mode == 2) {
                EventTracker.getInstance().onEvent(Strings.decode(""));
            }
        });

        WxUserInfo userInfo = LoginSession.getUserInfo();
        // With no logged-in user, the name and avatar keep whatever the layout shows by default.
        if (null != userInfo) {
            tvNickName.setText(userInfo.nickname);
            TextViewUtils.apply(tvNickName, 1);

            // The avatar URL is loaded with an AvatarTransformation applied before it is shown.
            ImageRequestBuilder.with(this)
                    .load(userInfo.headimgurl)
                    .apply(ImageOptions.ofTransformation(new AvatarTransformation()))
                    .into(ivHeadImage);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quick_match:
                // The activity is launched before the tracking event is recorded; on the invite
                // path below, the order is reversed.
                MiniGameQuickMatchActivity.launch(MiniGameInitActivity.this, mode);
                if (mode == 1) {
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                } else if (mode == 2) {
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                }
                break;
            case R.id.tv_invite_friend:
                if (mode == 1) {
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                } else if (mode == 2) {
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                }
                // Only mode and the true flag are passed; every other argument is null.
                MiniGameCreateRoomActivity.launch(MiniGameInitActivity.this, null, mode, true, null, null, null, null);
                break;
            default:
                break;
        }
    }
}
