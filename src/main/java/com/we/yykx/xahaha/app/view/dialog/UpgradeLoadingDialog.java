/*
 * A full-screen progress dialog that starts the Beta upgrade download each time it is shown and
 * shows the download's progress in a CircleProgress. show calls startDownload, which adds a
 * listener to the returned DownloadTask. Progress callbacks update the view through the UI thread,
 * and the completion callback closes the dialog. totalLength is taken from the first progress
 * callback that reports one and reused in later percentage calculations.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.progress.CircleProgress;

import unnamed.ThreadUtils;

public class UpgradeLoadingDialog extends Dialog {

    public CircleProgress circleProgress;

    /**
     * Zero until a progress callback reads a non-zero total from the task.
     */
    public long totalLength;

    public UpgradeLoadingDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public UpgradeLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spy_upgrade_progress_layout, null);
        setContentView(view);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // circleProgress is assigned by this binding, so it is set before show starts the download
        // and progress updates use it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void show() {
        super.show();
        // The download starts only after the window is shown, so progress reaches a visible view.
        startDownload();
    }

    public final void startDownload(){
        DownloadTask task = Beta.startDownload();

        task.addListener(new DownloadListener() {
            @Override
            public void onReceive(final DownloadTask task) {
                // Progress is read and drawn inside runOnUiThread rather than directly in the
                // callback, so the view is touched on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While totalLength is still 0, the task's total is read again on each
                        // callback. Once it is non-zero, it stays fixed.
                        if (totalLength == 0){
                            totalLength = task.getTotalLength();
                        }
                        long size = task.getSavedLength();
                        // Computed in double and then truncated to int. For example, 2,500,000
                        // saved of 10,000,000 total gives 0.25 × 100 = 25.
                        circleProgress.setProgress((int) (1.0 * size / totalLength * 100));
                    }
                });
            }

            @Override
            public void onCompleted(DownloadTask task) {
                dismiss();
            }

            @Override
            public void onFailed(DownloadTask task, int errorCode, String errorMsg) {

            }
        });

        // Checked after the listener is added. When the task's status equals 1, the dialog closes
        // right away.
        if (task.getStatus() == 1){
            dismiss();
        }
    }
}
