package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

/** Glide's RequestBuilder for drawables under the name the code calls. */
public class ImageRequest extends RequestBuilder<Drawable> {

    ImageRequest(RequestBuilder<Drawable> request) {
        super(Drawable.class, request);
    }

    /** The request with Glide's default options: nothing to add. */
    public ImageRequest withDefaults() {
        return this;
    }
}
