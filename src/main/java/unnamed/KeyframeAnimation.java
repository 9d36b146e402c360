package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animation over keyframes whose value at a point of a keyframe the subclass gives. */
public abstract class KeyframeAnimation<T> {
    public final List<Keyframe<T>> keyframes;

    public KeyframeAnimation(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract T getValue(Keyframe<T> keyframe, float keyframeProgress);
}
