/*
 * Fills the paths of the PathContent items that come after it with a linear or radial gradient.
 * The constructor builds color, opacity, start-point and end-point keyframe animations and
 * registers this object as their update listener, so any value change invalidates the drawable. On
 * draw, the collected paths are merged under the parent matrix, and a shader is taken from a
 * per-type cache keyed on quantized animation progress, or built and stored there. The path is
 * then painted with the combined alpha. Value callbacks can replace the opacity, add a color
 * filter or override the gradient colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 渐变填充内容
 * 负责处理渐变色填充
 */
public class GradientFillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {

    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    /**
     * Shaders are stored under computeCacheKey values, one cache per gradient type; nothing in
     * this class removes entries, so each cache grows with the number of distinct progress buckets
     * reached.
     */
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
    /**
     * Reused scratch path that draw and getBounds both reset and rebuild before each use.
     */
    public final Path path = new Path();
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    public final RectF boundsRect = new RectF();
    /**
     * Filled only by setContents, which must run before draw for anything to be painted.
     */
    public final List<PathContent> pathContents = new ArrayList<>();
    public final GradientType gradientType;
    public final BaseKeyframeAnimation<GradientColor, GradientColor> colorAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> startPointAnimation;
    public final BaseKeyframeAnimation<PointF, PointF> endPointAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    public final BaseLayer layer;
    public final int cacheSteps;
    /**
     * Stays null until a COLOR_FILTER callback is added.
     */
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    /**
     * Stays null until a GRADIENT_COLOR callback is added; when set, resolveColors uses its value
     * in place of the keyframed colors.
     */
    public ValueCallbackKeyframeAnimation callbackAnimation;

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.drawable = lottieDrawable;
        this.gradientType = fill.getGradientType();
        path.setFillType(fill.getFillType());
        // Sets the number of progress buckets for the shader cache as the duration divided by 32
        // and truncated; a duration of 1000 gives 31. Any duration under 32 gives 0, so every key
        // becomes 17 and one shader is reused for the whole animation.
        cacheSteps = (int) (drawable.getComposition().getDuration() / 32f);

        colorAnimation = fill.getGradientColor().createAnimation();
        // Each animation calls back onValueChanged and is added to the layer, so the layer drives
        // its progress.
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);

        startPointAnimation = fill.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);

        endPointAnimation = fill.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contentsAfter is scanned and each call appends, so the fill covers the paths listed
        // after it in the group.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                pathContents.add(((PathContent) content));
            }
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    public final LinearGradient getLinearGradient() {
        int gradientHash = computeCacheKey();
        // The int key is widened to a long for LongSparseArray; on a hit the cached shader is
        // returned without reading any animation values.
        LinearGradient gradient = linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = colorAnimation.getValue();
        // resolveColors may write the callback colors straight into the array returned by
        // getColors.
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    public final RadialGradient getRadialGradient() {
        int gradientHash = computeCacheKey();
        RadialGradient gradient = radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = colorAnimation.getValue();
        int[] colors = resolveColors(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();

        float x = startPoint.x;
        float y = startPoint.y;
        // The radius is the distance from the start point to the end point, so a start of (0,0)
        // and an end of (3,4) give 5. A zero result is replaced by 0.001 because Android rejects a
        // RadialGradient radius that is not positive.
        float radius = (float) Math.hypot(endPoint.x - x, endPoint.y - y);
        if (radius <= 0) {
            radius = 0.001f;
        }

        gradient = new RadialGradient(x, y, radius, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(gradientHash, gradient);
        return gradient;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        // Opens a tracing section that endSection closes after the path is drawn.
        L.beginSection("GradientFillContent#draw");

        path.reset();

        for (int i = 0; i < pathContents.size(); i++) {
            // The paths are transformed into the parent's space as they are merged, so the fill
            // matches the layer's placement.
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(boundsRect, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }

        // The gradient points are in content space, so the cached shader gets the same parent
        // matrix as the path; this runs on every draw because the shader object is shared across
        // frames.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Combines parent alpha (0-255) with opacity (0-100): 255 and 50 give 1.0 * 50 / 100 * 255
        // = 127.5, which truncates to 127. The clamp keeps opacity values outside 0-100 in range.
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

        canvas.drawPath(path, paint);
        L.endSection("GradientFillContent#draw");
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // applyParents is not consulted; the bounds come from the same merged path as in draw.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);

        // Pads the bounds by one unit on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    /**
     * Scales each progress value by cacheSteps and rounds it, then multiplies 31 and the bucket
     * into a hash that starts at 17, skipping zero buckets. With 31 steps and a start and end
     * progress of 0.5 and a color progress of 0, each point bucket is 16, so the key is
     * 17*31*16*31*16 = 4182272. The factors multiply, so swapping the start and end buckets gives
     * the same key, and large values wrap as int overflow.
     */
    public final int computeCacheKey() {
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int colorProgress = Math.round(colorAnimation.getProgress() * cacheSteps);
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }


    /**
     * Without a gradient-color callback the input array is returned unchanged. With a callback,
     * equal lengths overwrite the input in place.
     */
    public final int[] resolveColors(int[] colors) {
        if (callbackAnimation != null) {
            // The callback value is cast to Integer[], and each element is unboxed into an int as
            // it is copied.
            Integer[] callbackColors = (Integer[]) callbackAnimation.getValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                // The callback returned a different number of colors, so the existing array is replaced.
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }

        }
        return colors;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // Key path matching is delegated to MiscUtils, passing this content as the match target.
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        if (property == LottieProperty.OPACITY) {
            // The opacity callback is installed on the existing animation instead of replacing it.
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            if (colorFilterAnimation != null) {
                // Any previous filter animation is detached from the layer before it is replaced;
                // a null callback only clears it.
                layer.removeAnimation(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation(
                        (LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (callbackAnimation != null) {
                // Follows the same replace-or-clear steps as the color filter, for the gradient
                // color override.
                layer.removeAnimation(callbackAnimation);
            }
            if (callback == null) {
                callbackAnimation = null;
            } else {
                callbackAnimation = new ValueCallbackKeyframeAnimation((LottieValueCallback<Integer[]>) callback);
                callbackAnimation.addUpdateListener(this);
                layer.addAnimation(callbackAnimation);
            }
        }
    }
}
