/*
 * Downloads with one shared OkHttpClient. With reuse on, an existing file ends the call early.
 * Otherwise the body streams into the path plus ".part", and that file is moved onto the target
 * only after a successful response. Success and failure are both posted through
 * ThreadUtils.runOnMain.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an address to a file (through a part file, so a file at the path is always whole);
 * with reuse on, a file already there is taken as it is. Results come on the main thread.
 */
public class FileDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface DownloadCallback {
        void onSuccess();

        void onFailure();
    }

    public void download(boolean reuse, String url, String path, DownloadCallback callback) {
        File target = new File(path);
        // With reuse on, any regular file at the path counts as done, whatever its size or age.
        if (reuse && target.isFile()) {
            ThreadUtils.runOnMain(callback::onSuccess);
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            ThreadUtils.runOnMain(callback::onFailure);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnMain(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = new File(path + ".part");
                // Closing the response in the try releases the connection on every path; a non-2xx
                // status is thrown into the failure branch.
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    ThreadUtils.runOnMain(callback::onSuccess);
                } catch (IOException e) {
                    // Deleting the part file keeps a half-written download from staying behind; a
                    // failed attempt never writes the target.
                    part.delete();
                    ThreadUtils.runOnMain(callback::onFailure);
                }
            }
        });
    }
}
