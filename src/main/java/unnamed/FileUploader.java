/*
 * Uploads files one after another. The public overloads turn one path, or a list of FileImageItem,
 * into paths and start the recursive upload at index 0. Each step reads the whole file, encodes it
 * as Base64 and posts it to ApiPaths.UPLOAD_FILE. On a good answer it reports the address and
 * progress, then recurses to the next index. The first failure stops the chain with onError;
 * onComplete fires only after the last file.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.we.yykx.xahaha.app.models.rest.AvatarBeanResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads pictures (avatar, photo wall) to the app's file storage, one file after another. The code
 * names no storage service, so each file goes to the app's own API (ApiPaths.UPLOAD_FILE, the file's
 * bytes as Base64) and its answer ({@link AvatarBeanResponse}) names where the file can be downloaded.
 */
public class FileUploader {

    public static void upload(Context context, String path, final UploadCallback callback) {
        // Neither public overload uses the context argument.
        upload(Collections.singletonList(path), 0, callback);
    }

    public static void upload(Context context, List<FileImageItem> items, final UploadCallback callback) {
        List<String> paths = new ArrayList<>();
        for (FileImageItem item : items) {
            paths.add(item.getPath());
        }
        upload(paths, 0, callback);
    }

    static void upload(final List<String> paths, final int index, final UploadCallback callback) {
        // An empty list reaches this check at once, so onComplete is called with no onStart.
        if (index == paths.size()) {
            callback.onComplete();
            return;
        }
        final String path = paths.get(index);
        callback.onStart(path);
        String body;
        try {
            // NO_WRAP keeps the Base64 text on one line; the whole file is held in memory, first
            // as bytes and then as text.
            body = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            callback.onError(e.getLocalizedMessage());
            return;
        }
        ApiRequest.getInstance().request(ApiPaths.UPLOAD_FILE, body, ApiRequest.RequestType.POST, null,
                new ApiRequest.ResponseHandler<AvatarBeanResponse>() {
                    @Override
                    public void onFailure(Exception e) {
                        callback.onError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(boolean success, AvatarBeanResponse response) {
                        if (success && BaseResponse.success(response) && response.data != null) {
                            callback.onFileUploaded(path, response.data.urlPath);
                            // Percent of files done, in integer math: with 3 files, the first
                            // gives 33, the second 66 and the third 100.
                            callback.onProgress((index + 1) * 100 / paths.size());
                            upload(paths, index + 1, callback);
                        } else {
                            callback.onError(BaseResponse.errorMessage(response));
                        }
                    }
                });
    }
}
