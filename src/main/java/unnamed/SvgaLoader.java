/*
 * A single shared instance. It passes reuse and url straight to GiftResourceManager, then relays
 * the downloaded file path and URL, or the failure, to the caller's LoadCallback.
 */
package unnamed;

/** {@link GiftResourceManager} under the names the gift view calls. */
public class SvgaLoader {
    private static final SvgaLoader INSTANCE = new SvgaLoader();

    public interface LoadCallback {
        void onLoaded(String fileName, String url);

        void onError();
    }

    public static SvgaLoader getInstance() {
        return INSTANCE;
    }

    public void load(boolean reuse, String url, LoadCallback callback) {
        GiftResourceManager.getInstance().download(reuse, url, new GiftResourceManager.ResourceCallback() {
            @Override
            public void onDownloaded(String filePath, String url) {
                // The downloaded file's path arrives as onLoaded's fileName.
                callback.onLoaded(filePath, url);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
