/*
 * Links the teen-mode password dialog to the activity when teen mode is being closed. Cancelling
 * finishes the dialog through the activity. An entered password is sent, with the current user id,
 * to closeTeenMode, and PwdRequestCallback handles the result.
 */
package com.we.yykx.xahaha.app.activity;

import com.we.yykx.xahaha.app.widget.dialog.TeenModePwdConfirmDialog;

import unnamed.AppManager;
import unnamed.UserSession2;

public class PwdConfirmListener extends TeenModePwdConfirmDialog.PwdListener {

   public final TeenModeActivity activity;
   public final TeenModePwdConfirmDialog dialog;

   public PwdConfirmListener(TeenModeActivity activity, TeenModePwdConfirmDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onCancelled() {
      TeenModeActivity.handlePwdDialogDone(activity, dialog);
   }

   @Override
   public void onPasswordEntered(String password) {
      AppManager.getLocationStore().closeTeenMode(activity, true, UserSession2.getUid(), password, new PwdRequestCallback(this));
   }
}
