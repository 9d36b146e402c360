/*
 * Shows one image full screen. start puts an image URL into an intent, and onCreate reads it back
 * under the same EXTRA_IMAGE_URL key, loads it into a pinch-zoom view and closes the screen when
 * that view is tapped.
 */
package com.we.yykx.xahaha.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.iv.PinchImageView;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.Strings;

public class LargeImageActivity extends BaseActivity {
    public static final String EXTRA_IMAGE_URL = Strings.resolve("");
    public PinchImageView       ivLargeHead;

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, LargeImageActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image);
        // This must run before the load below because it fills ivLargeHead; without it the view
        // field would still be null there.
        ButterKnife.bind(this);
        ImageLoader.load(getIntent().getStringExtra(EXTRA_IMAGE_URL), this.ivLargeHead, -1);
        this.ivLargeHead.setOnClickListener(view -> finish());
    }
}
