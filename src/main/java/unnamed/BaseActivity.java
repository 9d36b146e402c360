/*
 * Shared base activity that sets up the window from overridable hooks, keeps one loading dialog
 * and forwards lifecycle and result events. onCreate applies status bar mode, fullscreen and
 * portrait orientation according to the should hooks, injects BackgroundLibrary and creates
 * skinHelper, all before super.onCreate. onPause, onResume and onDestroy pass through to
 * ActivityTracker and skinHelper, so they rely on onCreate having run. Token refresh shows a
 * non-cancelable loading dialog and refresh failure dismisses it, while results for two request
 * codes also reach the Tencent SDK with the listener stored by setUiListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.noober.background.BackgroundLibrary;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.we.yykx.xahaha.app.widget.dialog.CommonLoadingDialog;

public class BaseActivity extends CompatActivity implements AppManager.TokenRefreshListener, CountedActivity {

    public SkinHelper skinHelper;
    public CommonLoadingDialog loadingDialog;
    public IUiListener uiListener;

    /**
     * 显示加载对话框
     *
     * @param msg          消息
     * @param cancelable 是否可取消
     */
    public void showLoading(String msg, boolean cancelable) {
        // Only one dialog is held at a time: if one exists its title is updated and cancelable is
        // ignored; otherwise a new one is created and shown through showDialog. When showDialog
        // skips showing because the activity is finishing, the dialog is still stored, so later
        // calls only retitle it.
        if (loadingDialog != null) {
            loadingDialog.setTitleText(msg);
        } else {
            loadingDialog = CommonLoadingDialog.create(this, msg, cancelable);
            showDialog(loadingDialog);
        }
    }

    /**
     * 消除加载对话框
     */
    public void dismissLoading() {
        // Clearing the field lets the next showLoading build a fresh dialog; if dismiss throws,
        // the exception is printed and the field keeps its old dialog.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenRefreshed(String msg) {
        // A null message is replaced by the Strings.decode result, and cancelable is false so the
        // dialog stays until dismissLoading runs, for example from onRefreshFailed.
        showLoading(msg == null ? Strings.decode("") : msg, false);
    }

    @Override
    public void onRefreshFailed() {
        dismissLoading();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isActive() {
        return isDestroyed() || isFinishing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 交给腾讯SDK处理的请求码
        if (requestCode == 11101
                || requestCode == 10102) {
            // Runs before super.onActivityResult, passing whatever listener setUiListener last
            // stored, which is null if it was never called.
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle state) {
        if (this.shouldLockOrientation()) {
           StatusBarUtil.setStatusBarMode(this, this.shouldUseLightStatusBar());
        }

        // 全屏
        if (this.shouldHideTitleBar()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //竖屏
        try {
            // A failing orientation request is ignored, so onCreate still continues to the library
            // injection and super.onCreate.
            if (this.shouldSetPortrait()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignore) {
        }

        BackgroundLibrary.inject(this);
        skinHelper = new SkinHelper(this);
        super.onCreate(state);
    }

    @Override
    public View onCreateView(String name, Context context,
                             AttributeSet attrs) {
        if (isSkinEnabled() && Strings.decode("").equals(name)) {
            int n = attrs.getAttributeCount();
            for (int i = 0; i < n; i++) {
                String attrName = attrs.getAttributeName(i);
                String attrValue = attrs.getAttributeValue(i);
                if (Strings.decode("").equals(attrName)) {
                    int id = Integer.parseInt(attrValue.substring(1));
                    String entryName = getResources().getResourceName(id);
                    if (Strings.decode("").equals(entryName)) {
                        return new SkinView(context, attrs);
                    }
                }
            }
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        skinHelper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.getInstance().onPaused(this);
        skinHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.getInstance().onResumed(this);
        skinHelper.onResume();
    }

    /**
     * Null dialogs are ignored, and once the activity is finishing nothing is shown and a warning
     * is logged; exceptions thrown by show are printed instead of propagating.
     */
    public void showDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        if (isFinishing()) {
            Log.w(Strings.decode(""), Strings.decode(""));
            return;
        }

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Window hooks read once in onCreate; by default fullscreen is off while light status bar,
     * portrait and status bar setup are on.
     */
    public boolean shouldHideTitleBar() {
        return false;
    }

    public boolean shouldUseLightStatusBar() {
        return true;
    }

    public final boolean isSkinEnabled() {
        return false;
    }

    /**
     * 是否设置竖屏
     *
     * @return 是否设置竖屏
     */
    public boolean shouldSetPortrait() {
        return true;
    }

    public boolean shouldLockOrientation() {
        return true;
    }

    /**
     * 设置腾讯SDK回调监听
     */
    public IUiListener setUiListener(IUiListener uiListener) {
        // Returns the same listener so the call can be chained or assigned.
        this.uiListener = uiListener;
        return this.uiListener;
    }
}
