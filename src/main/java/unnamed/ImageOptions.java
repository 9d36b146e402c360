/*
 * Wraps a bitmap transformation in Glide RequestOptions via bitmapTransform; circleCropOf and
 * ofTransformation are aliases of transform and add no circle crop of their own.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Glide request options made from one transformation. */
public final class ImageOptions {
    private ImageOptions() {
    }

    public static RequestOptions transform(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }

    public static RequestOptions circleCropOf(Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    public static RequestOptions ofTransformation(Transformation<Bitmap> transformation) {
        return transform(transformation);
    }
}
