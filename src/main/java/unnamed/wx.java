package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/** Glide under its short names: d = with, a(model) = load, a(ImageView) = into. */
public final class wx {
    private final Context context;
    private RequestBuilder<Drawable> request;

    private wx(Context context) {
        this.context = context;
    }

    public static wx d(Context context) {
        return new wx(context);
    }

    public wx a(String url) {
        request = Glide.with(context).load(url);
        return this;
    }

    public wx a(File file) {
        request = Glide.with(context).load(file);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
