/*
 * Shows the signed-in user's name, avatar, gender icon and level progress, all read from the
 * session when the screen is created. Four action buttons log a tracking event. Two of them post a
 * TaskActionEvent with a type code and close the screen, one opens the task screen and closes, and
 * one opens the wallet and leaves this screen open. The view binding calls viewClick for each
 * button and the back icon.
 */
package com.we.yykx.xahaha.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.progress.HorizontalProgressView;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.DisplayUtils;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.ImageLoader;
import unnamed.LevelUtils;
import unnamed.Strings;
import unnamed.TaskActionEvent;
import unnamed.UserInfo4;
import unnamed.UserSession2;

public class ScoreCenterActivity extends BaseActivity {

    public TextView userNameTv;
    public ImageView userHeaderIv;
    public ImageView sexIv;
    public TextView leftScoreTv;
    public TextView userLevelTv;
    public TextView nextLevelTv;
    public HorizontalProgressView horizontalProgressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_score_center_layout);
        ButterKnife.bind(this);
        initView();
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ScoreCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * String.format uses the default locale, which is why the lint warning is suppressed.
     */
    @SuppressLint(value = {"DefaultLocale", ""})
    public final void initView() {
        userNameTv.setText(UserSession2.getNickname());
        ImageLoader.loadWithBorder(UserSession2.getHeadimgurl(), userHeaderIv, R.drawable.default_header_ic, -1, DisplayUtils.dp2px(this, 2F));
        int gender = UserSession2.getGender();
        // Only gender 1 gets the male icon; any other value, including an unset one, shows the
        // female icon.
        sexIv.setImageResource(gender == 1 ? R.drawable.ic_sex_man : R.drawable.ic_sex_women);

        UserInfo4 userInfo = UserSession2.getUserInfo();
        // Without user info, the name, avatar and gender are still shown, but the level texts and
        // progress bar keep their layout defaults.
        if (userInfo == null) {
            return;
        }

        // The level comes from total exp; the next level shown is just this level plus one.
        int currentLevel = LevelUtils.levelOf(userInfo.exp);

        userLevelTv.setText(String.format(Strings.decode(""), currentLevel));
        nextLevelTv.setText(String.format(Strings.decode(""), (currentLevel + 1)));
        leftScoreTv.setText(String.format(Strings.decode(""), LevelUtils.expToNextLevel(userInfo.exp)));

        // Avoid dividing by zero when the level has no span.
        if (LevelUtils.levelExpSpan(currentLevel) == 0) {
            return;
        }
        // The progress percent is exp earned within the level divided by the level's span. For
        // example, exp 150 at a level that starts at 100 with span 200 gives 100 × 50 / 200 = 25.
        // Multiplying by 100F first keeps the division in float so it does not truncate to 0, and
        // the cast then drops the fraction.
        horizontalProgressView.setProgress((int) (100F * (userInfo.exp - LevelUtils.levelStartExp(currentLevel)) / LevelUtils.levelExpSpan(currentLevel)));
    }

    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Type 0 is posted before finish, so any subscriber gets the event while this screen
            // is closing.
            case R.id.play_game_tv: {
                Map<String, String> params = new HashMap<>();
                params.put(Strings.decode(""), Strings.decode(""));
                EventTracker.getInstance().onEvent(Strings.decode(""), params);
                TaskActionEvent event = new TaskActionEvent();
                event.type = 0;
                EventBus.getDefault().post(event);
                finish();
            }
            break;
            case R.id.send_gift_tv: {
                Map<String, String> params = new HashMap<>();
                params.put(Strings.decode(""), Strings.decode(""));
                EventTracker.getInstance().onEvent(Strings.decode(""), params);
                TaskActionEvent event = new TaskActionEvent();
                event.type = 1;
                EventBus.getDefault().post(event);
                finish();
            }
            break;
            case R.id.do_task_tv:
                // The task screen is started before this one finishes, so the user moves forward
                // rather than back.
                TaskActivity.start(this, Strings.decode(""));
                {
                    Map<String, String> params = new HashMap<>();
                    params.put(Strings.decode(""), Strings.decode(""));
                    EventTracker.getInstance().onEvent(Strings.decode(""), params);
                    finish();
                }
                break;
            // The wallet opens without finish, so going back from it returns here.
            case R.id.recharge_tv: {
                Map<String, String> params = new HashMap<>();
                params.put(Strings.decode(""), Strings.decode(""));
                EventTracker.getInstance().onEvent(Strings.decode(""), params);
                MyWalletActivity.launch(this, Strings.decode(""), 0);
            }
        }
    }
}
