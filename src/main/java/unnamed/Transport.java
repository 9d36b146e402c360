/*
 * transfer opens one connection per call, writes the whole body, then reads the answer in chunks
 * while reporting SENDING, WAITING and RECEIVING through the callback. It always disconnects at
 * the end, even when a step throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The payment SDK's link to its server: POSTs a request packet and returns the answer's bytes, telling
 * its progress. The server's address is a setting: system property {@code pppay.server.url}
 * (default: this machine).
 */
public class Transport {
    public static final String SERVER_URL_PROPERTY = "pppay.server.url";
    public static final String DEFAULT_SERVER_URL = "http://localhost:8690/pppay";

    public enum Stage {SENDING, WAITING, RECEIVING}

    public static class Progress {
        public final Stage stage;
        public final int percent;

        public Progress(Stage stage, int percent) {
            this.stage = stage;
            this.percent = percent;
        }
    }

    public interface TransportCallback {
        void onProgress(Progress progress);
    }

    public static byte[] transfer(byte[] body, int timeoutMillis, TransportCallback callback) throws IOException {
        // The address is read on each call, so changing the property affects the next transfer.
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL)).openConnection();
        try {
            // The same timeout bounds connecting and each wait for data while reading.
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Fixed-length streaming sends the body without buffering it and sets Content-Length
            // to body.length.
            connection.setFixedLengthStreamingMode(body.length);
            callback.onProgress(new Progress(Stage.SENDING, 0));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // WAITING is reported at 100 because the whole body has been written by now.
            callback.onProgress(new Progress(Stage.WAITING, 100));
            // When the server declares no length this is -1, and every RECEIVING report then
            // carries 0.
            int total = connection.getContentLength();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                    // Percent is bytes read over the declared length: with total 8192, the first
                    // 4096-byte chunk reports 4096*100/8192 = 50.
                    callback.onProgress(new Progress(Stage.RECEIVING, total > 0 ? answer.size() * 100 / total : 0));
                }
            }
            return answer.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
