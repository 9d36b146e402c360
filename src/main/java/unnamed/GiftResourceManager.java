package unnamed;

import com.we.yykx.xahaha.app.App;

import java.io.File;

/** Gift effect files (SVGA): downloaded once into the app's cache folder and handed on by path. */
public class GiftResourceManager {
    private static final GiftResourceManager INSTANCE = new GiftResourceManager();
    private final FileDownloader downloader = new FileDownloader();

    public interface ResourceCallback {
        void onDownloaded(String filePath, String url);

        void onError();
    }

    public static GiftResourceManager getInstance() {
        return INSTANCE;
    }

    /** With reuse on, a file downloaded before is handed on without asking the server again. */
    public void download(boolean reuse, String url, ResourceCallback callback) {
        String path = new File(App.getInstance().getCacheDir(), FileNameUtils.toFileName(url)).getAbsolutePath();
        downloader.download(reuse, url, path, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                callback.onDownloaded(path, url);
            }

            @Override
            public void onFailure() {
                callback.onError();
            }
        });
    }
}
