/*
 * Connects the confirm dialog to the server. It carries the activity plus the trimmed name and ID
 * number that passed validation. On confirm it submits them with the current uid and passes itself
 * to AuthRequestCallback so the result can reach them.
 */
package com.we.yykx.xahaha.app.activity;

import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthConfirmDialog;

import unnamed.AppManager;
import unnamed.UserSession2;

public class AuthConfirmCallback extends RealNameAuthConfirmDialog.ConfirmListener {

    public final RealNameAuthActivity activity;
    public final String realName;
    public final String idCard;

    public AuthConfirmCallback(RealNameAuthActivity activity, String realName, String idCard) {
        this.activity = activity;
        this.realName = realName;
        this.idCard = idCard;
    }

    @Override
    public void onConfirm() {
        AppManager.getSessionStore().submitRealNameAuth(activity, true, UserSession2.getUid(),
                realName, idCard, new AuthRequestCallback(this));
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }
}
