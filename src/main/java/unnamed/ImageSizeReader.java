package unnamed;

import android.graphics.BitmapFactory;

/** An image file's width and height (0, 0 when it can't be read). */
public class ImageSizeReader {

    public static int[] read(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
