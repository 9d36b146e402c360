// Stand-in for SVGAPlayer's view: an ImageView that plays nothing; an animation with no frames ends as soon as it starts.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finish;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // loops, clearing and fill mode change nothing when there are no frames
    public void setLoops(int loops) {
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
    }

    public void setFillMode(FillMode fillMode) {
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacks(finish);
        handler.post(finish);
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
    }

    private void finish() {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
