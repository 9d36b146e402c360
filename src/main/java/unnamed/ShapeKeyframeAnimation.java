package unnamed;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimation<ShapeData> {
  public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public ShapeData getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
    return keyframe.endValue;
  }
}
