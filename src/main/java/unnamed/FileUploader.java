package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Uploads pictures (avatar, photo wall) to the app's file storage. The code names no storage service
 * or address for it, so an upload answers as an unreachable service would: the callback hears
 * onStart for the file and then onError; nothing is uploaded.
 */
public class FileUploader {
    static final String NO_SERVICE = "no file storage service is set";

    public static void upload(Context context, String path, final UploadCallback callback) {
        fail(path, callback);
    }

    public static void upload(Context context, List<FileImageItem> items, final UploadCallback callback) {
        fail(items.isEmpty() ? null : items.get(0).getPath(), callback);
    }

    static void fail(final String path, final UploadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(path);
                callback.onError(NO_SERVICE);
            }
        });
    }
}
