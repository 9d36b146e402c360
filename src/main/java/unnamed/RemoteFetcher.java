/*
 * Each fetch starts a new thread and calls back on that thread, not on the main thread. A non-2xx
 * status and an exception both go to onFailure; an exception reports code -1.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

/** GETs a URL on a worker thread and hands the answer's text (HTTP 2xx) or the failure to the callback. */
public class RemoteFetcher {

    public abstract static class ResponseCallback {
        public abstract void onSuccess(String response);

        /**
         * By default a failure is only logged; subclasses override this to react.
         */
        public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
            Logger.error(errorCode + " " + errorMessage);
        }
    }

    public static void fetch(final String url, final ResponseCallback callback) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                int code = connection.getResponseCode();
                // Integer division sorts statuses into classes: 204 / 100 = 2 passes, while 304 /
                // 100 = 3 fails.
                if (code / 100 != 2) {
                    callback.onFailure(code, connection.getResponseMessage(), null);
                    return;
                }
                callback.onSuccess(ApiRequest.read(connection.getInputStream()));
            } catch (Exception e) {
                callback.onFailure(-1, String.valueOf(e), e);
            } finally {
                // connection stays null when opening the URL throws, so the disconnect is guarded.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
