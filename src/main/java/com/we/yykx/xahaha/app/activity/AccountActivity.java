/*
 * Shows account settings. On each resume it fills the phone and WeChat rows from the session's
 * user info. It asks the session for real-name status once in onCreate and again whenever a
 * UserEvent is posted on EventBus. Bus registration happens in onCreate after the views are bound
 * and is undone in onDestroy. Tapping the real-name row opens the authentication screen.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.Strings;
import unnamed.Subscribe;
import unnamed.UserEvent;
import unnamed.UserInfo4;
import unnamed.UserSession2;
import unnamed.BaseActivity;
import unnamed.ViewUtils;

/**
 * 账号设置
 */

public class AccountActivity extends BaseActivity {

    /**
     * Every view field below is filled by the binding during ButterKnife.bind and set back to null
     * by its unbind.
     */
    public BaseXActionBar actionBar;
    public TextView phoneText;
    public ImageView phoneArrow;
    public TextView phoneStatus;
    public RelativeLayout phoneLay;
    public TextView weichatText;
    public ImageView wechatArrow;
    public TextView wechatStatus;
    public RelativeLayout weichatLay;
    public TextView qqText;
    public ImageView qqArrow;
    public TextView qqStatus;
    public RelativeLayout qqLay;
    public TextView realNameText;
    public ImageView realNameArrow;
    public TextView realNameStatus;
    public RelativeLayout realNameLay;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }


    public final void refreshRealNameStatus() {
        // The result arrives through a callback. A null result counts as not authenticated and
        // shows the arrow icon; any other result shows the finished icon. The null check skips the
        // update once the views are no longer bound.
        UserSession2.checkRealName(AccountActivity.this, realNameInfo -> {
            if (realNameArrow != null) {
                boolean isAuth = realNameInfo != null;
                realNameArrow.setImageDrawable(getDrawable(isAuth ? R.drawable.icon_finish : R.drawable.discover_tab_arrow));
                realNameStatus.setText(Strings.resolve(isAuth ? "" : ""));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);

        actionBar.addTextAction(Strings.resolve(""), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshRealNameStatus();
        // Registered only after binding so event-driven refreshes find bound views. It must stay
        // paired with the unregister in onDestroy, or the bus keeps referencing this destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes the real-name status when a user event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(UserEvent event) {
        // A finishing activity skips the lookup, since the result would only update a screen that
        // is closing.
        if (!isFinishing()) {
            refreshRealNameStatus();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so changes made on other screens show on return. With no user info
        // the rows keep whatever they showed before.
        UserInfo4 userInfo = UserSession2.getUserInfo();
        if (userInfo != null) {
            phoneStatus.setTextColor(ViewUtils.parseColor(TextUtils.isEmpty(userInfo.phone) ? Strings.resolve("") : Strings.resolve("")));
            // Masks part of the number. substring(3, 7) takes the characters at indexes 3 to 6,
            // and replace swaps every occurrence of that run. For 13812345678 the run 1234 is
            // replaced. The number must have at least seven characters.
            phoneStatus.setText(TextUtils.isEmpty(userInfo.phone) ? Strings.resolve("") : (userInfo.phone.replace(userInfo.phone.substring(3, 7), Strings.resolve(""))));
            phoneArrow.setImageResource(TextUtils.isEmpty(userInfo.phone) ? R.drawable.discover_tab_arrow : R.drawable.icon_finish);

            wechatStatus.setTextColor(ViewUtils.parseColor(TextUtils.isEmpty(userInfo.wechatId) ? Strings.resolve("") : Strings.resolve("")));
            // A linked WeChat account shows the user's nickname rather than the id.
            wechatStatus.setText(TextUtils.isEmpty(userInfo.wechatId) ? Strings.resolve("") : userInfo.nickname);
            wechatArrow.setImageResource(!TextUtils.isEmpty(userInfo.wechatId) ? R.drawable.icon_finish : R.drawable.discover_tab_arrow);

        }
    }

    /**
     * Only the real-name row has a case here. The phone, WeChat and QQ rows are routed here too by
     * the binding, but they match nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_name_lay:
                RealNameAuthActivity.start(this, Strings.resolve(""));
                break;
        }
    }
}
