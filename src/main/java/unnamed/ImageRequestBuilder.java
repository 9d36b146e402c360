package unnamed;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Glide.with(...) under the name the code calls: starts an image request bound to a context or view. */
public final class ImageRequestBuilder {
    private final RequestManager manager;

    private ImageRequestBuilder(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageRequestBuilder with(Context context) {
        return new ImageRequestBuilder(Glide.with(context));
    }

    public static ImageRequestBuilder with(View view) {
        return new ImageRequestBuilder(Glide.with(view));
    }

    public ImageRequest load(String url) {
        return new ImageRequest(manager.load(url));
    }
}
