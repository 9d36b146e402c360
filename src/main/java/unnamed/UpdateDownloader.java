/*
 * Checks a server for a newer APK and downloads it along one of two paths chosen by the
 * constructor used. With an Activity and Handler, checkForUpdate shows an update prompt, then
 * showProgressDialog runs DownloadThread, which streams the file into getDownloadDir() while
 * driving a progress bar and then launches the installer. With a Context,
 * checkForUpdateAndDownload hands the file to the system DownloadManager via downloadApk, stores
 * the download id in default preferences and registers downloadReceiver, whose checks end in
 * sendResultBroadcast. downloadApk must run before checkDownloadStatus, because only it sets
 * downloadManager and prefs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.chinaums.pppay.R;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.util.DialogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UpdateDownloader {

    /**
     * Computed once when the class loads; the trailing slash lets file names be appended directly.
     */
    public static final String TMP_DIR = Environment
            .getExternalStorageDirectory().getPath()
            + "/pppay/tmp/";

    public Activity activity;

    public ProgressDialog progressDialog;

    public DownloadThread downloadThread;

    /**
     * Receives message 1000 when the user declines an optional update.
     */
    public Handler handler;

    public Context context;
    /**
     * downloadManager and prefs are assigned only in downloadApk and read back by
     * checkDownloadStatus.
     */
    public DownloadManager downloadManager;
    public SharedPreferences prefs;

    /**
     * Registered by downloadApk for download-complete broadcasts; every such broadcast triggers a
     * status check, which filters by the stored id.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * Constructor for the interactive path; context stays null, so use this instance for
     * checkForUpdate and the dialog flow.
     */
    public UpdateDownloader(Activity activity, Handler hander) {
        this.activity = activity;
        this.handler = hander;
    }

    /**
     * Constructor for the background DownloadManager path; activity and handler stay null, so the
     * dialog methods need the other constructor.
     */
    public UpdateDownloader(Context context) {
        this.context = context;
    }

    public static String getDownloadDir() {
        return getStorageDir();
    }

    @SuppressLint("SdCardPath")
    public static String getStorageDir() {
        String dirPath;
        // Uses TMP_DIR when external storage is mounted, otherwise a fixed private files
        // directory; both paths end with a slash.
        boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
        if (!isSDPresent) {
            //内置储存器出错，用私有目录
            dirPath = "/data/data/com.chinaums.pppay/files/";
        } else {
            dirPath = TMP_DIR;
        }
        return dirPath;
    }

    public final String encodeUrl(String url) {
        String[] parts = url.split("/");
        String mUrl;
        for (int i = 1; i < parts.length; i++) {
            try {
                // If the charset is rejected, the segment is appended unencoded.
                parts[i] = URLEncoder.encode(parts[i], "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            parts[0] = parts[0] + "/" + parts[i];
        }

        mUrl = parts[0];
        // URLEncoder writes spaces as '+', while a literal '+' is already "%2B", so only spaces
        // become "%20" here.
        mUrl = mUrl.replaceAll("\\+", "%20");
        return mUrl;
    }

    public void checkForUpdate() {
        // The request runs behind a dialog with the slow timeout; failures and timeouts are
        // ignored, so nothing is shown.
        Transport2.sendWithDialog(activity, new UpdateRequest(), Transport2.TimeoutLevel.SLOW, UpdateInfo.class, false,
                new ResultCallback2() {
            @Override
            public void onSuccess(final Context context, BaseResult jsonResult) {
                final UpdateInfo updateInfo = (UpdateInfo) jsonResult;
                // Any updateType other than "0", including null, counts as an available update.
                if ( ! "0".equals(updateInfo.updateType)) {
                    WelcomeActivity.hasNewVersion = true;
                    showUpdateDialog(context, updateInfo);
                }
            }

            @Override
            public void onFailure(Context context, String errorCode, String errorMsg, BaseResult jsonResult) {
            }

            @Override
            public void onTimeout(Context context) {
            }
        });
    }

    /**
     * Background variant: each outcome ends in a result broadcast, either right away or, after a
     * successful enqueue, once the download finishes.
     */
    public void checkForUpdateAndDownload(final DownloadManager downloadManager){
        Transport2.sendWithDialog(context, new UpdateRequest(), Transport2.TimeoutLevel.SLOW, UpdateInfo.class, false,
                new ResultCallback2() {
            @Override
            public void onSuccess(final Context context, BaseResult jsonResult) {
                final UpdateInfo updateInfo = (UpdateInfo) jsonResult;
                if ( ! "0".equals(updateInfo.updateType)) {
                    downloadApk(updateInfo.downloadUrl.trim(), downloadManager);
                } else {
                    sendResultBroadcast();
                }
            }

            @Override
            public void onFailure(Context context, String errorCode, String errorMsg, BaseResult jsonResult) {
                sendResultBroadcast();
            }

            @Override
            public void onTimeout(Context context) {
                sendResultBroadcast();
            }
        });
    }



    /**
     * Type "1" is an optional update whose cancel button messages the handler; any other type is
     * mandatory and its cancel button exits the app. The message is the header, then the version
     * label with major.minor.patch and a newline, then the update notes if present.
     */
    public final void showUpdateDialog(Context context, final UpdateInfo info) {
        String message = context.getResources().getString(
                R.string.findNewVersion);
        // The default text is the optional-update header; every non-"1" type swaps in the
        // mandatory one.
        if (!"1".equals(info.updateType)) {
            message = context.getResources().getString(
                    R.string.findNewVersion_must);
        }
        message += (context.getResources().getString(R.string.label_version)
                + info.majorVersion + "." + info.minorVersion + "." + info.patchVersion + "\n");

        if (!TextUtils.isEmpty(info.updateContent)) {
            message += context.getResources().getString(
                    R.string.updateContent);
            message += info.updateContent;
        }

        String okText;
        String cancelText;
        ActionCallback okListener;
        ActionCallback cancelListener;

        if ("1".equals(info.updateType)) {
            okText = context.getResources().getString(R.string.upGrade);
            cancelText = context.getResources().getString(R.string.cancel);
            okListener = new ActionCallback() {
                @Override
                public void handle() {
                        showProgressDialog(info);
                }
            };

            cancelListener = new ActionCallback() {
                @Override
                public void handle() {
                    handler.sendEmptyMessage(1000);
                }
            };
        } else {
            okText = context.getResources().getString(R.string.upGrade);
            cancelText = context.getResources().getString(R.string.exit);
            okListener = new ActionCallback() {
                @Override
                public void handle() {
                    showProgressDialog(info);
                }
            };

            cancelListener = new ActionCallback() {
                @Override
                public void handle() {
                    AppContext2.getInstance().exitApp();
                }
            };
        }

        PayUtils.showTwoButtonAlert(context, message, okText, cancelText,
                16, 30, false, okListener, cancelListener);
    }

    /**
     * The dialog must be assigned before the thread starts, because the thread calls setMax and
     * setProgress on it.
     */
    public final void showProgressDialog(final UpdateInfo info) {
        progressDialog = new ProgressDialog(activity);
        // Back press and outside taps are disabled, so the stop button is the only way out.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getResources().getString(
                R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Null hides the "current/max" number text and leaves only the bar and percentage.
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity
                .getResources().getString(R.string.stopUpGrade),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sets the flag the download loop checks before each read, then exits the
                        // app.
                        downloadThread.cancelled = true;
                        dialog.dismiss();
                        AppContext2.getInstance().exitApp();
                    }
                });
        progressDialog.show();

        downloadThread = new DownloadThread(info.downloadUrl);
        downloadThread.start();
    }

    /**
     * Starts the package installer for the file through ACTION_VIEW with the APK MIME type, then
     * exits the app immediately.
     */
    public final void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);

        AppContext2.getInstance().exitApp();
    }

    /**
     * Runs the blocking download off the UI thread and posts completion or error handling back
     * with runOnUiThread.
     */
    public class DownloadThread extends Thread {
        /**
         * Volatile so the stop button's write on the UI thread is seen by the read loop.
         */
        public volatile boolean cancelled = false;
        public String url;

        public DownloadThread(String url) {
            this.url = url.trim();
        }

        @Override
        public void run() {

            try {
                // Takes the text after the last '/', e.g. ".../app-1.2.apk" gives "app-1.2.apk";
                // with no '/', lastIndexOf gives -1 and the whole URL is used.
                final String fileName = this.url.substring(
                        url.lastIndexOf("/") + 1, this.url.length());
                String dir = getDownloadDir();
                File downloadFile = new File(dir);
                if (!downloadFile.exists()) {
                    downloadFile.mkdirs();
                }

                final File apkFile = new File(dir + fileName);

                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }

                URL url = new URL(this.url);

                FileOutputStream fos = new FileOutputStream(
                        apkFile.getAbsolutePath());

                HttpURLConnection conn = null;
                InputStream inputStream = null;
                try {
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10 * 1000);

                    // getContentLength returns -1 when the server sends no length, and that value
                    // goes to setMax unchanged.
                    int total = conn.getContentLength();
                    progressDialog.setMax(total);

                    inputStream = conn.getInputStream();

                    int len = 0;
                    byte[] buffer = new byte[1024];
                    int downLoad = 0;
                    // Reads up to 1024 bytes at a time until read returns -1 or cancel is seen.
                    // Example: a 2500-byte body arrives as 1024, 1024 and 452 bytes, so progress
                    // goes 1024, 2048, 2500.
                    while (!cancelled) {
                        len = inputStream.read(buffer);
                        if (len < 0) {
                            break;
                        }

                        fos.write(buffer, 0, len);
                        downLoad = downLoad + len;
                        progressDialog.setProgress(downLoad);
                    }

                    fos.flush();
                } finally {
                    // Nested finally blocks close the input stream and disconnect even if closing
                    // the file throws.
                    try {
                        fos.close();
                    } finally {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }

                // The dialog is always dismissed, but a cancelled download leaves a partial file
                // and skips installation.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        if (!cancelled) {
                            installApk(apkFile);
                        }
                    }
                });

            } catch (final Exception e) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showMessage(activity, activity
                                .getResources().getString(
                                        R.string.loadingError));
                        AppContext2.getInstance().exitApp();
                    }
                });
            }
        }

    }

    /* 系统自带DownloadManager 自动下载*/
    public final void downloadApk(String serverPath,DownloadManager manager) {
        try {
            // Needs a manager and a non-empty path containing ".apk" anywhere; otherwise the
            // result is reported at once.
            if (manager== null || TextUtils.isEmpty(serverPath) || !serverPath.contains(".apk")) {
                sendResultBroadcast();
                return;
            }
            this.downloadManager = manager;
            // Preferences come from context, so this path needs the Context constructor.
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            final String fileName = serverPath.substring(
                serverPath.lastIndexOf("/") + 1, serverPath.length());
            String dir = getStorageDir();
            File downloadFile = new File(dir);
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }
            File apkFile = new File(dir + fileName);
            // Removes an earlier copy with the same name from getStorageDir().
            if (apkFile.exists()) {
                apkFile.delete();
            }
            // Only the request URI is encoded; the MIME type and file name below use the raw path.
            Uri uri = Uri.parse(encodeUrl(serverPath));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            //下载部分参数设置
            //允许下载的网络类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            //设置文件类型
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(serverPath));
            request.setMimeType(mimeString);
            //在通知栏中显示
            request.setShowRunningNotification(true);
            // The notification shows while running and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            //sdcard的目录下的下载路径

            request.setDestinationInExternalPublicDir("/pppay/tmp/", serverPath.substring(serverPath.lastIndexOf("/") + 1, serverPath.length()));
            request.setTitle("示例钱包移动支付插件");

            //enqueue加入下载队列，并返回下载Id，便于后面查询
            long myDownloadId = manager.enqueue(request);
            // The id is persisted because checkDownloadStatus runs later from the receiver and
            // needs it to filter the query.
            prefs.edit().putLong("downloadId", myDownloadId).commit();
            context.registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception e) {
            // Any failure while building or enqueueing the request still sends a result broadcast.
            sendResultBroadcast();
        }
    }

    /**
     * Queries the stored id, which is 0 if none was saved. In-progress states return with the
     * receiver still registered; success or failure broadcasts the result and unregisters it. Any
     * other status, or an empty cursor, changes nothing.
     */
    public final void checkDownloadStatus() {
        int status = 0;

        DownloadManager.Query query1 = new DownloadManager.Query().setFilterById(prefs.getLong("downloadId", 0));//过滤下载任务，筛选自己关注的。
        Cursor c = downloadManager.query(query1);//查询下载信息

        try {
            if (c.moveToFirst()) {
                status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == DownloadManager.STATUS_PAUSED
                        || status == DownloadManager.STATUS_PENDING
                        || status == DownloadManager.STATUS_RUNNING) {
                    return;
                } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    try {
                        sendResultBroadcast();
                        // Unregistering a receiver that is not registered throws
                        // IllegalArgumentException, which the empty catch absorbs.
                        context.unregisterReceiver(downloadReceiver);
                    } catch (Exception e) {
                    }
                } else if (status == DownloadManager.STATUS_FAILED){
                    //清除已下载的内容
                    downloadManager.remove(prefs.getLong("downloadId", 0));
                    // clear() removes every key in the default preferences, not only "downloadId".
                    prefs.edit().clear().commit();
                    try {
                        sendResultBroadcast();
                        context.unregisterReceiver(downloadReceiver);
                    } catch (Exception e) {
                    }
                }
            }
        } finally {
            // The cursor is closed on every exit, including the early return for in-progress
            // states.
            c.close();
        }
    }

    /**
     * The intent has a fixed action and no extras, so receivers cannot tell success from failure
     * or no update; send errors are ignored.
     */
    public final void sendResultBroadcast() {
        try {
            Intent intent = new Intent();
            intent.setAction("com.chinaums.pppay.download.result");
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }
}
