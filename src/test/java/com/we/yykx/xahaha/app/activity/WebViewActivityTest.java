package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    // The in-app browser loads the page its extras name, started as DialogHelper starts it
    // (title and url; both extra keys are the hidden "", so the url, put last, is what both read).
    @Test
    public void loadsThePageGivenByItsExtras() {
        String page = "file:///android_asset/agreement.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_TITLE, "Agreement")
                .putExtra(WebViewActivity.EXTRA_URL, page);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(page, web.tvWebTitle.getText().toString());
    }
}
