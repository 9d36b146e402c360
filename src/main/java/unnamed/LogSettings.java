/*
 * Holds a process-wide flag for reporting phone details, plus one shared NetClient. Its post
 * method sends a byte body with headers over HttpURLConnection and returns the response text.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** The AppLog engine's network client and whether phone details may be reported. */
public class LogSettings {
    /**
     * Volatile, so a change made on one thread is seen by other threads without locking.
     */
    public static volatile boolean forbidReportPhoneDetail;
    private static final NetClient NET_CLIENT = new NetClient();

    public static NetClient getNetClient() {
        return NET_CLIENT;
    }

    public static void setForbidReportPhoneDetail(boolean forbid) {
        forbidReportPhoneDetail = forbid;
    }

    public static class NetClient {
        /** POSTs data with headers; the answer's text. */
        public String post(String url, byte[] data, Map<String, String> headers) throws Exception {
            // The connection is opened outside the try, so a malformed URL throws before any
            // disconnect is needed.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                // An error status makes getInputStream throw, and that exception reaches the
                // caller after disconnect runs.
                return ApiRequest.read(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
    }
}
