/*
 * A Glide bitmap transformation that crops an image to a circle and can draw a ring around it.
 * Glide calls transform for each load. It uses updateDiskCacheKey, equals and hashCode to tell
 * instances apart, so all three must reflect both border settings.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation: crops the image to a circle, optionally ringed with a border. */
public class CircleTransform extends BitmapTransformation {
    private static final byte[] ID = CircleTransform.class.getName().getBytes(StandardCharsets.UTF_8);

    private final int borderColor;
    private final int borderWidth;

    public CircleTransform() {
        this(0, 0);
    }

    public CircleTransform(int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // With a zero or negative width no border is drawn, so the no-argument constructor gives a
        // plain circle.
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(borderWidth);
            float half = circle.getWidth() / 2f;
            // The stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the whole ring inside the bitmap. For example, a 100-px bitmap with width 4
            // gets radius 48, and the stroke spans 46 to 50.
            new Canvas(circle).drawCircle(half, circle.getHeight() / 2f, half - borderWidth / 2f, paint);
        }
        return circle;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderColor).putInt(borderWidth).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform && ((CircleTransform) o).borderColor == borderColor
                && ((CircleTransform) o).borderWidth == borderWidth;
    }

    @Override
    public int hashCode() {
        return (CircleTransform.class.getName().hashCode() * 31 + borderColor) * 31 + borderWidth;
    }
}
