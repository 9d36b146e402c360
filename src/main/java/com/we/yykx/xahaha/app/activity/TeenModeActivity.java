/*
 * Shows the teen-mode screen, where the user opens or closes teen mode with a password. The layout
 * is chosen from whether teen mode is enabled and from mode, which is read from the intent extra.
 * In mode 1, exiting takes two back presses within two seconds, and finishing the password dialog
 * returns to the splash screen. Opening is handled inline by showOpenDialog. Closing is handed to
 * PwdConfirmListener and PwdRequestCallback, which call back into this activity through its static
 * helpers.
 */
package com.we.yykx.xahaha.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.widget.dialog.TeenModePwdConfirmDialog;

import java.util.HashMap;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.DisplayUtils;
import unnamed.EventTracker;
import unnamed.ExitHelper;
import unnamed.ExtensionLogger;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserSession2;
import unnamed.VerifyResponse;

public class TeenModeActivity extends BaseActivity {
   /**
    * Read from EXTRA_MODE in onCreate and defaults to 0; showOpenDialog sets it to 1 when opening
    * succeeds during teen time.
    */
   public int mode;
   public BaseXActionBar baseXActionBar;
   public ImageView ivIcon;
   public LinearLayout llContent;
   public TextView tvAskPwd;
   public TextView tvContent;
   public TextView tvOpenBt;
   public TextView tvTitle;
   /**
    * Time of the last back press that showed the exit toast. Because it starts at 0, the first
    * press always shows the toast, since any current time is more than 2000 ms after zero.
    */
   public long lastBackPressTime = 0L;
   public static final String EXTRA_MODE = Strings.resolve("");

   static {
      // Results are discarded.
      Strings.resolve("");
      Strings.resolve("");
      Strings.resolve("");
   }

   /**
    * These static helpers give PwdConfirmListener and PwdRequestCallback access to this activity's
    * mode, its layout and the ending of its dialog.
    */
   public static int getMode(TeenModeActivity activity) {
      return activity.mode;
   }

   public static int setMode(TeenModeActivity activity, int mode) {
      activity.mode = mode;
      return mode;
   }

   public static void updateLayout(TeenModeActivity activity, boolean enabled, int mode) {
      activity.applyLayout(enabled, mode);
   }

   public static void handlePwdDialogDone(TeenModeActivity activity, TeenModePwdConfirmDialog dialog) {
      activity.finishPwdConfirm(dialog);
   }

   /**
    * Runs both when the close dialog is cancelled and when closing succeeds; in mode 1 either path
    * goes to the splash screen after the dialog is dismissed.
    */
   public final void finishPwdConfirm(TeenModePwdConfirmDialog dialog) {
      dialog.dismiss();
      if(this.mode == 1) {
         SplashActivity.returnToSplash(this);
      }

   }

   /**
    * The tracking event, which carries source, fires only while teen mode is disabled; the
    * activity is launched with mode as EXTRA_MODE in every case.
    */
   public static void start(Context context, int mode, String source) {
      if(!UserSession2.isTeenModeEnabled()) {
         HashMap<String, String> params = new HashMap<>();
         params.put(Strings.resolve(""), source);
         EventTracker.getInstance().track(Strings.resolve(""), params);
      }

      Intent intent = new Intent(context, TeenModeActivity.class);
      intent.putExtra(EXTRA_MODE, mode);
      context.startActivity(intent);
   }

   /**
    * Chooses a layout from the pair (enabled, displayMode). The pairs (false, 0), (true, 0) and
    * (true, 1) each set the texts, icon, sizes and margins, converting dp values with
    * DisplayUtils.dpToPx. Any other pair, such as (false, 1), changes nothing and only logs a
    * warning.
    */
   public final void applyLayout(boolean enabled, int displayMode) {
      if(!enabled && displayMode == 0) {
         this.tvOpenBt.setText(Strings.resolve(""));
         this.tvAskPwd.setVisibility(View.GONE);
         this.tvTitle.setText(Strings.resolve(""));
         this.tvContent.setText(R.string.teen_mode_des_long);
         this.ivIcon.setImageDrawable(this.getDrawable(R.drawable.teenmode_normal_disable_icon));
         // The casts require llContent and tvOpenBt to sit in a ConstraintLayout and tvContent in
         // a LinearLayout; any other parent throws ClassCastException.
         ViewGroup.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams)this.llContent.getLayoutParams();
         contentParams.topMargin = DisplayUtils.dpToPx(this, 89.0F);
         this.llContent.setLayoutParams(contentParams);
         ViewGroup.LayoutParams iconParams = this.ivIcon.getLayoutParams();
         iconParams.width = DisplayUtils.dpToPx(this, 146.0F);
         iconParams.height = DisplayUtils.dpToPx(this, 126.0F);
         this.ivIcon.setLayoutParams(iconParams);
         this.tvTitle.setTextSize(14.0F);
         android.widget.LinearLayout.LayoutParams textParams = (android.widget.LinearLayout.LayoutParams)this.tvContent.getLayoutParams();
         textParams.setMargins(0, DisplayUtils.dpToPx(this, 28.0F), 0, 0);
         this.tvContent.setLayoutParams(textParams);
         // Gravity 3 is Gravity.LEFT, used for the long description; the mode-1 branch uses 17,
         // which is Gravity.CENTER.
         this.tvContent.setGravity(3);
         ViewGroup.MarginLayoutParams buttonParams = (ConstraintLayout.LayoutParams)this.tvOpenBt.getLayoutParams();
         buttonParams.topMargin = DisplayUtils.dpToPx(this, 545.0F);
         this.tvOpenBt.setLayoutParams(buttonParams);
      } else if(enabled && displayMode == 0) {
         this.tvOpenBt.setText(Strings.resolve(""));
         this.tvAskPwd.setVisibility(View.VISIBLE);
         this.tvTitle.setText(Strings.resolve(""));
         this.tvContent.setText(R.string.teen_mode_des_long);
         this.ivIcon.setImageDrawable(this.getDrawable(R.drawable.teenmode_normal_enable_icon));
         ViewGroup.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams)this.llContent.getLayoutParams();
         contentParams.topMargin = DisplayUtils.dpToPx(this, 81.0F);
         this.llContent.setLayoutParams(contentParams);
         ViewGroup.LayoutParams iconParams = this.ivIcon.getLayoutParams();
         iconParams.width = DisplayUtils.dpToPx(this, 168.0F);
         iconParams.height = DisplayUtils.dpToPx(this, 132.0F);
         this.ivIcon.setLayoutParams(iconParams);
         this.tvTitle.setTextSize(14.0F);
         android.widget.LinearLayout.LayoutParams textParams = (android.widget.LinearLayout.LayoutParams)this.tvContent.getLayoutParams();
         textParams.setMargins(0, DisplayUtils.dpToPx(this, 28.0F), 0, 0);
         this.tvContent.setLayoutParams(textParams);
         this.tvContent.setGravity(3);
         ViewGroup.MarginLayoutParams buttonParams = (ConstraintLayout.LayoutParams)this.tvOpenBt.getLayoutParams();
         buttonParams.topMargin = DisplayUtils.dpToPx(this, 535.0F);
         this.tvOpenBt.setLayoutParams(buttonParams);
      } else if(enabled && displayMode == 1) {
         this.tvOpenBt.setText(Strings.resolve(""));
         this.tvAskPwd.setVisibility(View.VISIBLE);
         this.tvTitle.setText(Strings.resolve(""));
         // Mode 1 uses the short description, a larger 268 by 210 dp icon, an 18 sp title and a 10
         // dp gap above the text.
         this.tvContent.setText(R.string.teen_mode_des_short);
         this.ivIcon.setImageDrawable(this.getDrawable(R.drawable.teenmode_normal_enable_icon));
         ViewGroup.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams)this.llContent.getLayoutParams();
         contentParams.topMargin = DisplayUtils.dpToPx(this, 163.0F);
         this.llContent.setLayoutParams(contentParams);
         ViewGroup.LayoutParams iconParams = this.ivIcon.getLayoutParams();
         iconParams.width = DisplayUtils.dpToPx(this, 268.0F);
         iconParams.height = DisplayUtils.dpToPx(this, 210.0F);
         this.ivIcon.setLayoutParams(iconParams);
         this.tvTitle.setTextSize(18.0F);
         android.widget.LinearLayout.LayoutParams textParams = (android.widget.LinearLayout.LayoutParams)this.tvContent.getLayoutParams();
         textParams.setMargins(0, DisplayUtils.dpToPx(this, 10.0F), 0, 0);
         this.tvContent.setLayoutParams(textParams);
         this.tvContent.setGravity(17);
         ViewGroup.MarginLayoutParams buttonParams = (ConstraintLayout.LayoutParams)this.tvOpenBt.getLayoutParams();
         buttonParams.topMargin = DisplayUtils.dpToPx(this, 535.0F);
         this.tvOpenBt.setLayoutParams(buttonParams);
      } else {
         ExtensionLogger.warn(Strings.resolve(""));
      }

   }

   public final void showCloseDialog() {
      TeenModePwdConfirmDialog dialog = new TeenModePwdConfirmDialog(this);
      dialog.setOpenMode(false);
      // The listener is given the dialog so it can clear or dismiss it later.
      dialog.setListener(new PwdConfirmListener(this, dialog));
      dialog.show();
   }

   public final void showOpenDialog() {
      TeenModePwdConfirmDialog dialog = new TeenModePwdConfirmDialog(this);
      dialog.setOpenMode(true);
      dialog.setListener(new TeenModePwdConfirmDialog.PwdListener() {
         @Override
         public void onNewPasswordEntered(String password) {
            AppManager.getLocationStore().openTeenMode(TeenModeActivity.this, true, UserSession2.getUid(), password, new ResultHandler<VerifyResponse>() {
               @Override
               public void onError(int code, int subCode, String message) {
                  // On error the dialog stays open, and the server message is added to the toast.
                  ToastUtils.show(Strings.resolve("") + message);
               }

               @Override
               public void onSuccess(VerifyResponse response) {
                  ToastUtils.show(Strings.resolve(""));
                  HashMap<String, String> params = new HashMap<>();
                  params.put(Strings.resolve(""), UserSession2.getUid());
                  EventTracker.getInstance().track(Strings.resolve(""), params);
                  // During teen time the activity restarts itself with mode 1 in its intent, so
                  // the new instance gets the mode-1 back-press handling.
                  if(UserSession2.isTeenTime()) {
                     mode = 1;
                     finish();
                     Intent intent = new Intent(TeenModeActivity.this, TeenModeActivity.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                     intent.putExtra(EXTRA_MODE, 1);
                     startActivity(intent);
                  } else {
                     // Outside teen time the same instance lays itself out again for the enabled
                     // state with its current mode, then dismisses the dialog.
                     applyLayout(true, mode);
                     dialog.dismiss();
                  }
               }
            });
         }
      });
      dialog.show();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_teen_mode);
      ButterKnife.bind(this);
      // Views are bound before this point because applyLayout writes to them straight away.
      this.mode = this.getIntent().getIntExtra(EXTRA_MODE, 0);
      this.applyLayout(UserSession2.isTeenModeEnabled(), this.mode);
      // Follows the back-key logic in mode 1, except that after exitApp it still calls finish; in
      // mode 0 it simply finishes.
      this.baseXActionBar.addTextAction(Strings.resolve(""), (view) -> {
         if(this.mode == 1) {
            if(System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
               ToastUtils.show(Strings.resolve(""));
               this.lastBackPressTime = System.currentTimeMillis();
               return;
            }

            ExitHelper.exitApp(this);
         }

         this.finish();
      });
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4 is KeyEvent.KEYCODE_BACK. With presses at T and T+1500 ms, the first shows the
      // toast and is consumed, and the second exits the app. A second press at T+2500 ms would
      // only show the toast again. After exitApp the event still goes to super.onKeyDown.
      if(keyCode == 4 && this.mode == 1) {
         if(System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
            ToastUtils.show(Strings.resolve(""));
            this.lastBackPressTime = System.currentTimeMillis();
            return true;
         }

         ExitHelper.exitApp(this);
      }

      return super.onKeyDown(keyCode, event);
   }

   /**
    * Called by the view binding for both buttons. The open button picks the close dialog or the
    * open dialog from the current teen-mode state, and any other ID is ignored.
    */
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.tv_ask_pwd:
            ToastUtils.show(Strings.resolve(""));
            return;
         case R.id.tv_open_bt:
            if (UserSession2.isTeenModeEnabled()) {
               this.showCloseDialog();
               return;
            }

            this.showOpenDialog();
            return;
         default:
      }
   }

   @Override
   public void showDialog(Dialog dialog) {
      // A null dialog is ignored, and a finishing activity only logs a warning. Any exception from
      // show is printed instead of being thrown on.
      if(dialog != null) {
         if(this.isFinishing()) {
            ExtensionLogger.warn(Strings.resolve(""));
         } else {
            try {
               dialog.show();
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      }
   }
}
