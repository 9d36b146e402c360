/*
 * Loads URLs into image views through Glide, with each request bound to the view through
 * Glide.with(view). Most entry points go through request, which sets the placeholder as both the
 * loading and the error image, and then optionally apply CircleTransform, plain or with a border
 * colour and width. Several public methods are pure aliases of load, loadAvatar or loadWithBorder.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/** Loads images into views with Glide: plain, round (avatars) or round with a border ring. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** A request with the placeholder (also shown on error) unless it is 0 or -1. */
    private static RequestBuilder<Drawable> request(String url, ImageView view, int placeholder) {
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        // 0 and -1 both mean no placeholder, so the request goes out with neither a loading nor an
        // error image.
        return placeholder == 0 || placeholder == -1 ? request : request.placeholder(placeholder).error(placeholder);
    }

    public static void load(String url, ImageView view, int placeholder) {
        request(url, view, placeholder).into(view);
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        load(url, view, placeholder);
    }

    public static void loadPicture(String url, ImageView view, int placeholder) {
        load(url, view, placeholder);
    }

    /** The image, showing the thumbnail file until it is there. */
    public static void load(String url, ImageView view, String thumbnail, RequestListener<Drawable> listener) {
        RequestManager glide = Glide.with(view);
        // The thumbnail request comes from the same manager and is shown until the full image
        // arrives; the listener is attached to the main request, not the thumbnail.
        glide.load(url).thumbnail(glide.load(thumbnail)).listener(listener).into(view);
    }

    public static void loadAvatar(String url, ImageView view, int placeholder) {
        request(url, view, placeholder).transform(new CircleTransform()).into(view);
    }

    public static void loadCircle(String url, ImageView view, int placeholder) {
        loadAvatar(url, view, placeholder);
    }

    public static void loadHeadImage(String url, ImageView view, int placeholder) {
        loadAvatar(url, view, placeholder);
    }

    public static void loadWithBorder(String url, ImageView view, int placeholder, int borderColor, int borderWidth) {
        request(url, view, placeholder).transform(new CircleTransform(borderColor, borderWidth)).into(view);
    }

    public static void loadWithBorder(String url, ImageView view, Drawable placeholder, int borderColor, int borderWidth) {
        // Unlike the int overload, a Drawable placeholder is always applied, with no check for 0
        // or -1.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CircleTransform(borderColor, borderWidth)).into(view);
    }

    public static void load(String url, ImageView view, int placeholder, int borderColor, int borderWidth) {
        loadWithBorder(url, view, placeholder, borderColor, borderWidth);
    }

    public static void loadAvatar(String url, ImageView view, int placeholder, int borderColor, int borderWidth) {
        loadWithBorder(url, view, placeholder, borderColor, borderWidth);
    }
}
