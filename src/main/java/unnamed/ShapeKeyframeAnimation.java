/*
 * Interpolates shape keyframes; each call allocates a new ShapeData and blends the keyframe's
 * start and end shapes at the given progress, so the returned values are never shared.
 */
package unnamed;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimation<ShapeData> {
  public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public ShapeData getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    ShapeData shape = new ShapeData();
    shape.interpolateBetween(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return shape;
  }
}
