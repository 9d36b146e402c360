/*
 * Settings screen. When onCreate calls ButterKnife.bind, SettingActivity_ViewBinding fills in its
 * view fields and click handling. After that, taps on the account, notification, cache, about,
 * block-list and logout rows all arrive in onViewClicked. The cache row shows the current cache
 * size, which is refreshed in onResume and again after a confirmed clear in updateCacheSize.
 * Logout runs in two steps: logout asks for confirmation and calls the session store's logout, and
 * only its success callback moves on to logout2, which hands the rest to TokenInvalidHandler and
 * ends the loading state.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mob.secverify.ui.component.CommonProgressDialog;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.widget.dialog.SettingDialog;

import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.EventTracker;
import unnamed.ResultHandler;
import unnamed.AppManager;
import unnamed.TokenInvalidHandler;
import unnamed.ToastUtils;
import unnamed.Strings;
import unnamed.UserSession2;
import unnamed.CacheUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * View references assigned by SettingActivity_ViewBinding during ButterKnife.bind; they are
     * null before onCreate binds them and again after the binding's unbind clears them.
     */
    public BaseXActionBar actionBar;
    public TextView accountText;
    public ImageView accountArrow;
    public RelativeLayout accountLay;
    public TextView notificationText;
    public RelativeLayout notificationLay;
    public TextView clearCacheText;
    public ImageView clearCacheArrow;
    public TextView clearCacheSize;
    public RelativeLayout clearCacheLay;
    public TextView checkUpdateText;
    public ImageView checkUpdateArrow;
    public TextView checkUpdateVersion;
    public RelativeLayout checkUpdateLay;
    public TextView aboutUsText;
    public RelativeLayout aboutUsLay;
    public TextView blackListText;
    public RelativeLayout blackListLay;
    public TextView tvLogout;
    public View changeServerLayout;

    public SettingActivity() {
    }

    /**
     * Starts this screen from the given context with a plain intent that carries no extras or
     * flags.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout; the actionBar use on the next line depends on the field this fills.
        ButterKnife.bind(this);
        // The text action added to the action bar only finishes this activity.
        actionBar.addTextAction(Strings.get(""), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size label reflects changes made while another screen was
        // in front; if reading the size throws, the stack trace is printed and the label keeps its
        // previous text.
        try {
            String cacheSizeStr = CacheUtils.getCacheSize(this);
            clearCacheSize.setText(cacheSizeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the cache on the calling thread between showing and dismissing the progress dialog,
     * so the dialog stays up for the whole clear.
     */
    public final void updateCacheSize() {
        CommonProgressDialog.showProgressDialog(this);
        CacheUtils.clearCache(this);
        try {
            // When the size after clearing equals, ignoring case, the string from Strings.get, the
            // label is set empty; otherwise getCacheSize is called a second time and that result
            // is shown.
            clearCacheSize.setText(CacheUtils.getCacheSize(this).equalsIgnoreCase(Strings.get("")) ? "" : CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the label update throws, since that exception is caught above.
        CommonProgressDialog.dismissProgressDialog();
    }

    /**
     * Shows a confirmation dialog; only onConfirm starts the logout request, and onCancel does
     * nothing.
     */
    public final void logout() {
        new SettingDialog(this).setCloseVisible(true).setTitleText(Strings.get("")).setContent(Strings.get("")).setConfirmText(Strings.get("")).setCancelText(Strings.get("")).setListener(new SettingDialog.SettingListener() {
            @Override
            public void onConfirm() {
                // This loading indicator is dismissed on both paths: directly in onError, and on
                // success from the runnable built in logout2.
                showLoading(Strings.get(""), false);
                // The logout request carries the current uid from UserSession2; the result arrives
                // in one of the two callbacks below.
                AppManager.getSessionStore().logout(SettingActivity.this, false, UserSession2.getUid(), new ResultHandler<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        logout2();
                    }

                    @Override
                    public void onError(int code, int errNo, String message) {
                        dismissLoading();
                        // The message from the error callback is shown as is, and the user remains
                        // on this screen.
                        ToastUtils.show(message);
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Second logout step, reached only after the session store reports success; the runnable given
     * to TokenInvalidHandler is the only place the success toast and the matching dismissLoading
     * call live.
     */
    public final void logout2() {
        TokenInvalidHandler.handle(this, new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(Strings.get(""));
                dismissLoading();
            }
        });
    }

    /**
     * Single click entry point, wired by the binding for six rows; any other id falls to default
     * and is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_lay:
                //账号
                AccountActivity.start(this);
                break;

            case R.id.notification_lay:
                //通知设置
                NotificationActivity.start(this);
                break;

            case R.id.clear_cache_lay:
                // The tap is recorded before the confirmation dialog appears, so it is counted
                // even if the user cancels.
                EventTracker.getInstance().onEvent(Strings.get(""));
                //缓存清除

                new SettingDialog(this)
                        .setCloseVisible(true).setTitleText(Strings.get("")).setContent(Strings.get("")).setListener(new SettingDialog.SettingListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // The cache is cleared only from this confirm callback, after the dialog's
                        // own confirm handling in super.onConfirm.
                        updateCacheSize();
                    }
                }).show();
                break;

            case R.id.about_us_lay:
                EventTracker.getInstance().onEvent(Strings.get(""));
                AboutActivity.start(this);
                break;

            case R.id.black_list_lay:
                EventTracker.getInstance().onEvent(Strings.get(""));
                BlackListActivity.start(this);
                break;

            case R.id.tv_logout:
                // Recorded on tap, before the confirmation dialog, so cancelled logouts are
                // counted too.
                EventTracker.getInstance().onEvent(Strings.get(""));
                logout();
                break;

            default:
                break;
        }
    }

    /**
     * Called by the binding's long-click listener on the logout text; that listener returns true
     * whatever happens here.
     */
    public void onViewLongClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_logout:
                break;
            default:
                break;
        }
    }
}
