/*
 * Handles the result of the real-name submission made in AuthConfirmCallback, reaching the entered
 * name, ID number and activity through its owner. Success builds a RealNameInfo from those values,
 * redraws the screen and broadcasts RealNameChangedEvent. Failure tracks the server message and
 * shows a toast.
 */
package com.we.yykx.xahaha.app.activity;

import java.util.HashMap;

import unnamed.BaseResponse;
import unnamed.EventDispatcher;
import unnamed.EventTracker;
import unnamed.RealNameChangedEvent;
import unnamed.RealNameInfo;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserSession2;

public class AuthRequestCallback extends ResultHandler<BaseResponse> {

    public final AuthConfirmCallback owner;

    public AuthRequestCallback(AuthConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        ToastUtils.show(Strings.decode(""));
        EventTracker.getInstance().track(Strings.decode(""));
        // 设置用户认证信息
        RealNameInfo realNameInfo = UserSession2.buildRealName(owner.realName, owner.idCard);
        // 刷新界面
        RealNameAuthActivity.refreshAuthState(owner.activity, realNameInfo);
        // 通知认证状态变更
        EventDispatcher.getDefault().post(new RealNameChangedEvent());
    }

    @Override
    public void onError(int type, int code, String errorMsg) {
        HashMap<String, String> map = new HashMap<>();
        // The server's errorMsg is attached as the tracked event's property.
        map.put(Strings.decode(""), errorMsg);
        EventTracker.getInstance().track(Strings.decode(""), map);
        // Error code 3100 gets its own toast; every other code shares one message.
        if (code == 3100) {
            ToastUtils.show(Strings.decode(""));
        } else {
            ToastUtils.show(Strings.decode(""));
        }
    }

}
