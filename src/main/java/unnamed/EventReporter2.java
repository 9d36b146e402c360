package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** POSTs a pack of events to the AppLog hosts in turn until one answers; the HTTP status, or -1 for none. */
public class EventReporter2 {

    public static int report(String[] hosts, String body, AppConfig appConfig) {
        if (hosts == null) {
            hosts = HostUtil.getHosts(null, null, false);
        }
        int status = -1;
        for (String host : hosts) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(host).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
                status = connection.getResponseCode();
                break;
            } catch (Exception e) {
                LogUtils.log("report " + host + ": " + e, null);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return status;
    }

    public static int report(String[] hosts, String body) {
        return report(hosts, body, null);
    }

    /** Whether sending should stop for now: no host answered, or the server is busy or failing. */
    public static boolean isFinal(int status) {
        return status < 0 || status == 429 || status >= 500;
    }
}
