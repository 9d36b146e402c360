package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

/** Loads the images an image viewer shows: each item into its view, and the file to save it from. */
public interface ImageProvider {
    void loadImage(int index, Object data, ImageView imageView);

    File resolveFile(Context context, Object data);
}
