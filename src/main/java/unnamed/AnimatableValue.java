package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * 可动画值
 * @param <K> 关键帧值类型
 * @param <A> 动画值类型
 */
public interface AnimatableValue<K, A> {
    /**
     * 获取动画
     * @return BaseKeyframeAnimation<K, A>
     */
    BaseKeyframeAnimation<K, A> getAnimation();

    /**
     * 关键帧集合
     * @return List<Keyframe<K>>
     */
    List<Keyframe<K>> getKeyframes();

    /**
     * 是否为静态
     * @return true or false
     */
    boolean isStatic();
}
