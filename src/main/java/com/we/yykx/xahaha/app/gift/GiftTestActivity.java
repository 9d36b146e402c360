/*
 * A test activity whose View-argument handlers exercise gift features: fetching a gift animation
 * by the id typed in the text field and playing it as a window overlay, showing and dismissing a
 * send dialog, issuing request-store calls whose results are only logged, and downloading files
 * into the cache directory. The animation path runs downloadSvga, then GiftResourceManager, then
 * SvgaDownloadCallback.onDownloaded, then SvgaParser, then SvgaParseCallback.onParsed, which adds
 * the view to the window manager and starts it. When playback ends,
 * SvgaAnimationCallback.onFinished removes the view. onCreate must run before any handler, since
 * it sets windowManager, giftIds and xmlSvgaLoader.
 */
package com.we.yykx.xahaha.app.gift;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.FileDownloader;
import unnamed.FileNameUtils;
import unnamed.GiftListResponse;
import unnamed.GiftRecord;
import unnamed.GiftResourceManager;
import unnamed.GiftSendDialog;
import unnamed.JsonUtils;
import unnamed.ExtensionLogger;
import unnamed.ResultHandler;
import unnamed.SvgaCallback;
import unnamed.SvgaDrawable;
import unnamed.SvgaParser;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.VideoItem;

public class GiftTestActivity extends BaseActivity {
    public ConstraintLayout contentView;
    public final FileDownloader giftDownloader = new FileDownloader();
    public EditText editTextTextPersonName;
    public Button buttonList;
    public List<String> giftIds = new ArrayList<>();
    public WindowManager windowManager;

    /**
     * A fresh SVGAImageView is made on each call, so every playback gets its own overlay view and
     * never reuses one already attached.
     */
    public void loadSvga(View view) {
        downloadSvga(new SVGAImageView(this));
    }

    public final void downloadSvga(SVGAImageView view) {
        // The typed id is trimmed, so input of only spaces counts as empty; it then shows a toast
        // and returns before any loading indicator appears.
        String giftId = editTextTextPersonName.getText().toString().trim();
        if(TextUtils.isEmpty(giftId)){
            ToastUtils.show(Strings.resolve(""));
            return;
        }
        // The loading indicator shown here is dismissed by SvgaParseCallback, whether parsing
        // succeeds or fails.
        showLoading(Strings.resolve(""),false);
        GiftResourceManager.getInstance().download(true, giftId, new SvgaDownloadCallback(this,view));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_test);
        ButterKnife.bind(this); //初始化控件
        // Kept in a field because onParsed adds the overlay through it and onFinished removes it
        // through the same manager.
        windowManager = (WindowManager)getSystemService(Strings.resolve(""));

        // This builds 20 entries, with suffixes 1 to 20, so index 0 holds suffix 1 and
        // giftIds.get(7) holds suffix 8.
        for (int i = 1; i < 21; i++) {
            giftIds.add(Strings.resolve("")+i);
        }

        // The dialog is anchored on buttonList, which must already be bound, so this has to follow
        // ButterKnife.bind.
        xmlSvgaLoader = new GiftSendDialog(buttonList, this, Strings.resolve(""), Strings.resolve(""));
        editTextTextPersonName.setText(Strings.resolve(""));
    }

    public void loadXmlSvga(View view) {
        xmlSvgaLoader.show(Strings.resolve(""));
    }

    public void removeXml(View view) {
        xmlSvgaLoader.dismiss();
    }

    /**
     * Assigned in onCreate; loadXmlSvga and removeXml depend on that having happened.
     */
    public GiftSendDialog xmlSvgaLoader;

    /**
     * Sends one request with a one-element array and a count of 1; both outcomes are only written
     * to the log.
     */
    public void sendGift(View view) {
        AppManager.getRequestStore().request(this, true, Strings.resolve(""),
                new String[]{Strings.resolve("")}, 1, new ResultHandler<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ExtensionLogger.log(Strings.resolve(""));
                    }

                    @Override
                    public void onError(int errorCode, int responseCode, String msg) {
                        ExtensionLogger.log(Strings.resolve("") + msg);
                    }
                });
    }

    public void testClick(View view) {
        ToastUtils.show(Strings.resolve(""));
    }

    public void getGiftList(View view) {
        AppManager.getRequestStore().request(this, true, -1, new ResultHandler<GiftListResponse>() {
            @Override
            public void onSuccess(GiftListResponse result) {
                String gifts = JsonUtils.toJson(result);
                ExtensionLogger.log(Strings.resolve("") + gifts);
            }

            @Override
            public void onError(int errorCode, int responseCode, String msg) {
                ExtensionLogger.log(Strings.resolve("") + msg);
            }
        });
    }

    public void getMyGiftList(View view) {
        AppManager.getRequestStore().request(this, true, Strings.resolve(""), new ResultHandler<List<GiftRecord>>() {
            @Override
            public void onSuccess(List<GiftRecord> result) {
                String giftRecords = JsonUtils.toJson(result);
                ExtensionLogger.log(Strings.resolve("") + giftRecords);
            }

            @Override
            public void onError(int errorCode, int responseCode, String msg) {
                ExtensionLogger.log(Strings.resolve("") + msg);
            }
        });
    }

    /**
     * Starts two downloads in a row through the shared giftDownloader, for indexes 7 and 8, which
     * hold the entries with suffixes 8 and 9.
     */
    public void testFileDownload(View view) {
        downloadGift(7, true);
        downloadGift(8, true);
    }

    /**
     * The name is mapped through FileNameUtils and placed in the app cache directory; the absolute
     * path of that target file is returned.
     */
    public final String getCachePath(String fileName) {
        File fileDir = App.getInstance().getCacheDir();
        String localFileName = FileNameUtils.toFileName(fileName);
        File giftFile = new File(fileDir, localFileName);
        return giftFile.getAbsolutePath();
    }

    /**
     * id is a 0-based index into giftIds, so values outside 0 to 19 throw
     * IndexOutOfBoundsException. The entry itself is both the download source and the basis of the
     * cache path.
     */
    public final void downloadGift(final int id, boolean autoUnzip) {
        final String itemUrl = giftIds.get(id);
        giftDownloader.download(autoUnzip,itemUrl,
                getCachePath(itemUrl), new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                // Inside this anonymous class, this is the callback object, not the activity.
                ExtensionLogger.log(this+Strings.resolve("")+itemUrl);
            }

            @Override
            public void onFailure() {
                ExtensionLogger.log(this+Strings.resolve("")+itemUrl);
            }
        });
    }

    /**
     * Holds the activity and the target view; the nested parse and animation callbacks reach both
     * through this object.
     */
    private class SvgaDownloadCallback implements GiftResourceManager.ResourceCallback {
        private final SVGAImageView view;
        private final GiftTestActivity activity;

        public SvgaDownloadCallback(GiftTestActivity giftTestActivity, SVGAImageView view) {
            activity = giftTestActivity;
            this.view = view;
        }

        @Override
        public void onError() {

        }

        private class SvgaAnimationCallback implements SvgaCallback {
            private final SvgaParseCallback callback;

            public SvgaAnimationCallback(SvgaParseCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onFinished() {
                ExtensionLogger.log(Strings.resolve(""));
                // Skips removal when the view is null or contentView has been cleared, as
                // GiftTestActivity_ViewBinding.unbind does.
                if(callback.svgaCallback.view==null
                        ||callback.svgaCallback.activity.contentView==null){
                    return;
                }
                // Removes the overlay that onParsed added, so a finished animation leaves no
                // window behind.
                callback.svgaCallback.activity.windowManager.removeView(callback.svgaCallback.view);
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        }

        private class SvgaParseCallback implements SvgaParser.ParseCallback {
            private final SvgaDownloadCallback svgaCallback;


            public SvgaParseCallback(SvgaDownloadCallback svgaCallback) {
                this.svgaCallback = svgaCallback;
            }

            @Override
            public void onParsed(VideoItem videoItem) {
                svgaCallback.activity.dismissLoading();
                SvgaDrawable svgaDrawable = new SvgaDrawable(videoItem);
                // The view is added to the window manager only while it has no parent, so a view
                // that is already showing is not added a second time.
                if(svgaCallback.view.getParent()==null) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.format = WindowManager.LayoutParams.WRAP_CONTENT;
                    // FLAG_DIM_BEHIND together with dimAmount 0.4 dims what lies behind the
                    // overlay to 40 percent.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    layoutParams.dimAmount = 0.4f;
                    svgaCallback.activity.windowManager.addView(svgaCallback.view, layoutParams);
                }

                // With one loop and clear-after-stop, playback runs once and then blanks the view;
                // onFinished then removes it.
                svgaCallback.view.setLoops(1);
                svgaCallback.view.setClearsAfterStop(true);
                svgaCallback.view.setFillMode(SVGAImageView.FillMode.Backward);
                svgaCallback.view.setBackgroundColor(Color.argb(0,0,0,0));
                svgaCallback.view.setImageDrawable(svgaDrawable);
                // Passes this parse callback so the animation callback can follow it back to the
                // download callback's view and activity.
                svgaCallback.view.setCallback(new SvgaAnimationCallback(this));
                svgaCallback.view.startAnimation();
            }

            @Override
            public void onError() {
                svgaCallback.activity.dismissLoading();
                ToastUtils.show(Strings.resolve(""));
            }
        }

        @Override
        public void onDownloaded(String filePath, String svgaUrl) {
            FileInputStream fileStream;
            try {
                fileStream = new FileInputStream((new File(filePath)));
                new SvgaParser(activity).parse(fileStream, svgaUrl, new SvgaParseCallback(this), true);
                return;
            }catch (Exception ex){
                 return;
            }
        }
    }

}
