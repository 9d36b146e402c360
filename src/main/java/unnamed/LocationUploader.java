package unnamed;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Uploads a saved GPS data file (POST of its bytes). The host it goes to is a setting: system property
 * {@code location.upload.host} (default: this machine); the path is the one asked for.
 */
public class LocationUploader {
    public static final String HOST_PROPERTY = "location.upload.host";
    public static final String DEFAULT_HOST = "http://localhost:8691";

    public static boolean upload(LocationUploader uploader, File file, String url) {
        if (!file.isFile()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(System.getProperty(HOST_PROPERTY, DEFAULT_HOST)
                    + new URL(url).getPath()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Files.readAllBytes(file.toPath()));
            }
            return connection.getResponseCode() / 100 == 2;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
