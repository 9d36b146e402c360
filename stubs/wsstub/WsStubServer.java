// Stand-in for the game's websocket server (spy room, match and team rooms): on loopback, it plays no game; it logs each message it is sent and sends what a run gives it.
package wsstub;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A client's messages are kept in order ({@link #received()}) and printed. {@link #send} hands a
 * message to every connected client; with a replay folder, each client gets the folder's *.json
 * files (one message each, by file name order) when it connects. Port 0 takes a free port.
 */
public class WsStubServer extends WebSocketServer {
    private final File replayDir;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public WsStubServer(int port, File replayDir) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.replayDir = replayDir;
        setReuseAddr(true);
    }

    /** Starts it and waits until it listens; the address for the app is ws://127.0.0.1:getPort()/ */
    public WsStubServer startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket stand-in did not start");
        }
        return this;
    }

    public List<String> received() {
        return new ArrayList<>(received);
    }

    public void send(String message) {
        broadcast(message);
    }

    @Override
    public void onStart() {
        System.out.println("[ws-stub] listening on " + getPort());
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("[ws-stub] open " + handshake.getResourceDescriptor());
        File[] files = replayDir == null ? null : replayDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            try {
                conn.send(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                System.out.println("[ws-stub] cannot read " + file + ": " + e);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        System.out.println("[ws-stub] got " + message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        System.out.println("[ws-stub] close " + code + " " + reason);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[ws-stub] error " + ex);
    }

    /** Args: port [replay folder]. Runs until stopped. */
    public static void main(String[] args) throws InterruptedException {
        new WsStubServer(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null).startAndWait();
    }
}
