/*
 * Sends API calls through one shared instance. request runs on a background thread, POSTs the body
 * as UTF-8 text, and reads either the success stream or the error stream. It parses the text with
 * JsonUtils into the type named by the handler's generic superclass. Back on the main thread it
 * tells each registered listener and then the handler. If no status arrives, or reading or parsing
 * throws, onException and onFailure are called instead. The listener list is copy-on-write, so the
 * main thread can loop over it while registerListener adds to it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's HTTP client for its API server. It POSTs a request body to the base URL + path off the
 * main thread and hands the answer, parsed into the type the handler names, back on the main
 * thread. The base URL is a setting: system property {@code app.api.url} (default: loopback).
 * Registered listeners hear of every answer before the handler does.
 */
public class ApiRequest {
    public static final String BASE_URL_PROPERTY = "app.api.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8686/";

    /**
     * Created on first use inside the synchronized getInstance, so concurrent first calls share
     * one instance.
     */
    private static ApiRequest instance;

    private final List<ResponseListener> listeners = new CopyOnWriteArrayList<>();

    public enum RequestType {
        POST
    }

    /** Hears every answer: HTTP 2xx (onResponse), other HTTP status (onErrorResponse), no answer (onException). */
    public interface ResponseListener {
        void onResponse(String url, int resId, String data);

        void onException(String url, Exception error);

        void onErrorResponse(String url, int resId, String data);
    }

    /** The answer to one request: onResponse(HTTP 2xx, body parsed as T) or onFailure when no answer came. */
    public abstract static class ResponseHandler<T> {
        public abstract void onFailure(Exception e);

        public abstract void onResponse(boolean success, T response);

        /**
         * Takes T from a subclass such as new ResponseHandler<AccountListResponse>() {...}. Only
         * the direct superclass's first type argument is read; when the superclass is not
         * parameterized, the body is parsed as BaseResponse.
         */
        Type responseType() {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            return BaseResponse.class;
        }
    }

    public static synchronized ApiRequest getInstance() {
        if (instance == null) {
            instance = new ApiRequest();
        }
        return instance;
    }

    /** Adds a listener; one of a kind: AppManager's stores extend it, and each would add its listener again. */
    public void registerListener(ResponseListener listener) {
        // Compares classes, not objects, so a second listener of an already registered class is
        // dropped even when it is a different instance.
        for (ResponseListener registered : listeners) {
            if (registered.getClass() == listener.getClass()) {
                return;
            }
        }
        listeners.add(listener);
    }

    public static String baseUrl() {
        // The property is read on every call, so changing it changes where later requests go.
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static String urlOf(String path) {
        String base = baseUrl();
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void request(final String url, final String body, final RequestType type,
                        final Map<String, String> headers, final ResponseHandler handler) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // urlOf is applied here, so callers pass a path such as ApiPaths.LOGOUT; that
                    // same path is what listeners receive as url.
                    HttpURLConnection connection = (HttpURLConnection) new URL(urlOf(url)).openConnection();
                    connection.setRequestMethod(type.name());
                    // Connecting and each read wait at most 15 seconds; a timeout throws and goes
                    // to onException and onFailure.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // The caller's headers are set after this one, so a Content-Type among them
                    // replaces this value.
                    connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        // A null body throws here and is reported through onException and
                        // onFailure, the same way as a network error.
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    final int status = connection.getResponseCode();
                    // A status such as 401 or 500 still counts as an answer: its error body is
                    // read and parsed, and the handler gets success false rather than onFailure.
                    final boolean success = status >= 200 && status < 300;
                    // getErrorStream can return null when the server sent no error body; read
                    // turns that into an empty string.
                    final String data = read(success ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    // Parsing runs on the background thread. If JsonUtils.fromJson throws, the
                    // catch below reports onException and onFailure even though a status arrived.
                    // With a null handler nothing is parsed.
                    final Object response = handler == null ? null : JsonUtils.fromJson(data, handler.responseType());
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // Listeners are told before the handler, so they have already seen the
                            // raw text when the handler runs.
                            for (ResponseListener listener : listeners) {
                                if (success) {
                                    listener.onResponse(url, status, data);
                                } else {
                                    listener.onErrorResponse(url, status, data);
                                }
                            }
                            if (handler != null) {
                                handler.onResponse(success, response);
                            }
                        }
                    });
                } catch (final Exception e) {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            for (ResponseListener listener : listeners) {
                                listener.onException(url, e);
                            }
                            if (handler != null) {
                                handler.onFailure(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies the stream in 8192-byte chunks and decodes the whole result as UTF-8 only at the end,
     * so a multi-byte character split across two chunks still decodes correctly.
     * try-with-resources closes the stream.
     */
    static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
