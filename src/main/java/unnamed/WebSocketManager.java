/*
 * Wraps one OkHttp websocket at a time and relays its listener events to a single Callback on the
 * main thread. connect records the URL and opens a socket. Every listener event goes through post,
 * which drops it unless its socket is still the current one, so a socket replaced by disconnect or
 * a later connect can no longer reach the callback. The socket, url and retries fields are changed
 * by posted events on the main thread, and by connect, send and disconnect on whatever thread
 * calls them.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The app's websocket client (OkHttp). Callbacks arrive on the main thread. Text sent before the
 * socket is open is queued and sent once it opens. With reconnect on, a connection that fails is
 * opened again (at most three times in a row, two seconds apart).
 */
public class WebSocketManager {
    /**
     * One client serves every manager. OkHttp pings every 30 seconds and fails a socket whose pong
     * doesn't come back, which then arrives as onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS).build();

    /**
     * Every method is empty, so a caller overrides only the events it wants.
     */
    public static class Callback {
        public void onConnected() {
        }

        public void onMessage(String message) {
        }

        public void onMessage(BinaryMessage message) {
        }

        public void onDisconnected() {
        }

        public void onError(String message) {
        }

        public void onReconnect() {
        }

        public void onClosing(String message) {
        }

        public void onClosed(String message) {
        }
    }

    protected Callback callback;
    protected boolean reconnect = true;
    private WebSocket socket;
    private String url;
    private int retries;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void connect(String url, Context context) {
        // The old socket is cleared first, so its late events fail post's identity check and can't
        // reach the callback for the new URL.
        disconnect();
        this.url = url;
        retries = 0;
        open();
    }

    private void open() {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            ThreadUtils.runOnMain(() -> {
                if (callback != null) {
                    callback.onError(String.valueOf(e.getMessage()));
                }
            });
            return;
        }
        socket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                post(webSocket, () -> {
                    retries = 0;
                    callback.onConnected();
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                post(webSocket, () -> dispatch(text));
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                post(webSocket, () -> callback.onMessage(new BinaryMessage(bytes.toByteArray())));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // 1005 means the peer's close frame carried no status code. That code may not be
                // sent back, so the reply uses 1000 (normal closure) instead.
                webSocket.close(code == 1005 ? 1000 : code, reason);
                post(webSocket, () -> callback.onClosing(reason));
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                post(webSocket, () -> {
                    socket = null;
                    callback.onClosed(reason);
                    callback.onDisconnected();
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                post(webSocket, () -> {
                    socket = null;
                    callback.onError(String.valueOf(t.getMessage()));
                    callback.onDisconnected();
                    // retries counts failures since the last open. Failures one to three schedule
                    // attempts (0→1, 1→2, 2→3); a fourth failure in a row schedules none. onOpen
                    // sets it back to 0.
                    if (reconnect && retries < 3) {
                        retries++;
                        ThreadUtils.postDelayed(() -> {
                            // disconnect clears url, and connect installs a new socket, so either
                            // one cancels this pending attempt.
                            if (socket == null && url != null) {
                                callback.onReconnect();
                                open();
                            }
                        }, 2000L);
                    }
                });
            }
        });
    }

    /** Hands a text message on; clients of a protocol read it here first. */
    protected void dispatch(String text) {
        callback.onMessage(text);
    }

    // Drops events of a socket that has since been replaced or closed by disconnect().
    private void post(WebSocket from, Runnable event) {
        ThreadUtils.runOnMain(() -> {
            // The comparison is by identity. After disconnect the field is null, so even that
            // socket's own onClosed is dropped, and onClosed reaches the callback only for closes
            // the peer started.
            if (from == socket && callback != null) {
                event.run();
            }
        });
    }

    public boolean send(String text) {
        // Returns false when there is no current socket, and whenever OkHttp refuses the text.
        return socket != null && socket.send(text);
    }

    public void disconnect() {
        url = null;
        if (socket != null) {
            WebSocket old = socket;
            // The field is cleared before close, so the events that this close causes are dropped
            // by post.
            socket = null;
            old.close(1000, null);
        }
    }
}
