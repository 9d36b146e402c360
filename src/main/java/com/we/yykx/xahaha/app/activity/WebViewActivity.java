/*
 * Shows a web page in a WebView under a title bar, taking the title, the address and an open-type
 * number from the launching Intent. onCreate inflates the layout and binds the views before
 * loadIntentData runs, because that method writes into tvWebTitle and webView. initWebView
 * installs a client that keeps links with two given prefixes inside the view and hands other links
 * to an external activity, sets up the WebView settings, and attaches a download listener. The
 * back key and the back image both step back through the WebView history first, and only leave the
 * screen when there is no history left.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import unnamed.BaseActivity;
import unnamed.StringResolver;

public class WebViewActivity extends BaseActivity {

    /**
     * These keys are resolved once, when the class loads; a caller must put its extras under these
     * same constants for loadIntentData to find them.
     */
    public static final String EXTRA_TITLE = StringResolver.decode("");
    public static final String EXTRA_URL = StringResolver.decode("");
    public static final String EXTRA_OPEN_TYPE = StringResolver.decode("");

    public TextView tvWebTitle;

    public WebView webView;

    public ImageView ivBack;

    public String title;
    public String url;
    public int openType;
    public WebSettings settings;

    /**
     * If there is no Intent, title and url keep their current values and openType stays 0.
     * initWebView runs before loadUrl so that the client and settings already apply to the first
     * page load.
     */
    public final void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(EXTRA_TITLE);
            url = intent.getStringExtra(EXTRA_URL);
            // Falls back to 0 when the extra is missing; only the values 1 and 2 are tested later.
            openType = intent.getIntExtra(EXTRA_OPEN_TYPE, 0);
        }
        // A null or empty title shows blank text rather than the word "null".
        tvWebTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        initWebView();
        webView.loadUrl(url);
    }

    public final void initWebView() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // Other schemes are handed to an external app
                if (!url.startsWith(StringResolver.decode("")) && !url.startsWith(StringResolver.decode(""))) {
                    try {
                        Intent intent = new Intent(StringResolver.decode(""), Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                // Links with a matching prefix load in this same view, so they join its history,
                // which the back handling walks.
                view.loadUrl(url);
                return true;
            }
        });

        settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Using the wide viewport together with overview mode makes pages lay out at their own
        // width and then zoom out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);


        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (openType == 2 || openType == 1) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }



        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(StringResolver.decode(""));

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode only exists from API 21, which is why it is behind a version check;
        // this mode lets HTTPS pages load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The chrome client only passes onReceivedTitle on to super, so the page title never
        // replaces the text in tvWebTitle.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }


        });

        // The activity is passed in as the Context, so any Intent the listener starts is launched
        // from this activity.
        webView.setDownloadListener(new DownloadStarter(this));
    }

    /**
     * The back key first walks the WebView history; the activity is left only when canGoBack is
     * false.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        loadIntentData();
    }


    /**
     * The binding calls this when the back image is tapped; with no history left it calls finish()
     * directly.
     */
    public void onViewClicked() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Acts only on download addresses that end with one given suffix; it ignores every other
     * download, as well as the MIME type, content length and the other callback arguments.
     */
    public static class DownloadStarter implements DownloadListener {

        public final Context context;

        public DownloadStarter(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            if (url.endsWith(StringResolver.decode(""))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(StringResolver.decode(""), uri);
                context.startActivity(intent);
            }
        }
    }
}
