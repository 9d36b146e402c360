/*
 * Handles the reply to the close-teen-mode request made by PwdConfirmListener, and reaches the
 * activity and dialog through that listener's fields.
 */
package com.we.yykx.xahaha.app.activity;

import java.util.HashMap;

import unnamed.EventTracker;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserSession2;
import unnamed.VerifyResponse;

public class PwdRequestCallback extends ResultHandler<VerifyResponse>
{
    public final PwdConfirmListener listener;

    public PwdRequestCallback(PwdConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, int subCode, String message)
    {
        ToastUtils.show(Strings.resolve(""));
        // The dialog stays open with its input cleared, so the user can try again.
        listener.dialog.clearInput();
    }

    @Override
    public void onSuccess(VerifyResponse response)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put(Strings.resolve(""), UserSession2.getUid());
        EventTracker.getInstance().track(Strings.resolve(""), params);
        ToastUtils.show(Strings.resolve(""));
        // With false, applyLayout lays out only mode 0. Mode 1 falls to its warning branch, and
        // finishPwdConfirm then returns to the splash screen.
        TeenModeActivity.updateLayout(listener.activity, false, TeenModeActivity.getMode(listener.activity));
        TeenModeActivity.handlePwdDialogDone(listener.activity, listener.dialog);
    }
}
