// Stand-in for SVGAPlayer's playback callback (only finishing matters to an animation with no frames).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    default void onPause() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
