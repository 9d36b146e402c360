/*
 * Search screen that looks up a user from the text typed into inputEt and opens that user's
 * profile. onCreate inflates the layout, lets the view binding fill inputEt, myCountNumTv and
 * searchTv, and then calls initView, which dereferences those fields, so the binding must come
 * first. A click on the search button reaches searchUser through viewClick. searchUser asks the
 * session store for a match and opens UserInfoDetailActivity in mode 1 for the user's own uid or
 * mode 0 for anyone else, logging an analytics event on both success and error.
 */
package com.we.yykx.xahaha.im.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserInfo4;
import unnamed.UserSession2;
import unnamed.ViewUtils;

/**
 * 查找好友页面
 * */
public class AddFriendActivity extends BaseActivity {

    /**
     * Filled by AddFriendActivity_ViewBinding when ButterKnife.bind runs, and set back to null by
     * its unbind.
     */
    public EditText inputEt;
    public TextView myCountNumTv;
    public TextView searchTv;

    /**
     * Launches the screen with a plain intent that carries no extras, so the screen needs no input
     * from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("")
    public final void initView() {
        // The label gets the current uid only when session info exists and the uid is non-empty;
        // otherwise it keeps whatever the layout gives it.
        UserInfo4 myInfo = UserSession2.getUserInfo();
        if (myInfo != null && !TextUtils.isEmpty(myInfo.uid)) {
            myCountNumTv.setText(Strings.get("") + myInfo.uid);
        }

        // Gives the input focus at once so the user can start typing.
        inputEt.requestFocus();
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // inactive style. This listener changes only the look of the button.
                if (!TextUtils.isEmpty(inputEt.getText().toString().trim())) {
                    searchTv.setBackground(getDrawable(R.drawable.search_select));
                    searchTv.setTextColor(ViewUtils.parseColor(Strings.get("")));
                } else {
                    searchTv.setBackgroundColor(ViewUtils.parseColor(Strings.get("")));
                    searchTv.setTextColor(ViewUtils.parseColor(Strings.get("")));
                }

            }
        });

    }


    /**
     * Sends the trimmed input together with the current uid; the false flag is passed on
     * unchanged. The result comes back through ResultHandler as either onSuccess or onError.
     */
    public final void searchUser() {
        String text = inputEt.getText().toString().trim();

        AppManager.getSessionStore().searchUser(this, false, UserSession2.getUid(), text, new ResultHandler<UserInfo4>() {
            @Override
            public void onSuccess(UserInfo4 userInfo4) {
                // Assumes the returned record carries a uid. A match on the session uid means the
                // user searched for themselves, so the profile opens in mode 1 rather than 0.
                if (userInfo4.uid.equals(UserSession2.getUid())) {
                    //我的主页
                    UserInfoDetailActivity.start(AddFriendActivity.this, 1, userInfo4.uid);
                } else {
                    //查询的好友信息
                    UserInfoDetailActivity.start(AddFriendActivity.this, 0, userInfo4.uid);
                }

                // The success event is recorded after the profile screen has been started.
                Map<String,String> map = new HashMap<>();
                map.put(Strings.get(""),Strings.get(""));
                EventTracker.getInstance().onEvent(Strings.get(""),map);
            }

            @Override
            public void onError(int i, int i1, String s) {
                // The error codes and server message are not shown; the user sees a fixed toast,
                // and a separate event is logged.
                ToastUtils.show(Strings.get(""));
                Map<String,String> map = new HashMap<>();
                map.put(Strings.get(""),Strings.get(""));
                EventTracker.getInstance().onEvent(Strings.get(""),map);
            }

        });

    }



    /**
     * The order matters: the layout must exist before binding, and the fields must be bound before
     * initView uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_friend_layout);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Called from the binding's click listeners, which are wired only for the back button and the
     * search button; any other id does nothing.
     */
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.add_friend_back_iv:
                finish();
                break;
            case R.id.search_tv:
                searchUser();

                break;
            default:
                break;
        }
    }
}
