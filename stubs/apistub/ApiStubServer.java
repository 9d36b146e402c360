// Stand-in for the app's HTTP API server (a game's server, not rebuilt): answers each path from a JSON file of a data folder and logs every request.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens on loopback. A request to path "/name" is answered with the file "name.json" of the data
 * folder (HTTP 200), or, when there is no such file, with a plain error JSON (HTTP 404). Every request
 * (path and body) is kept in {@link #requests()} and, if a log file is given, appended
 * to it as "path TAB body" lines.
 *
 * <p>Run: {@code java apistub.ApiStubServer PORT DATA_DIR [LOG_FILE]}; point the app at it with the
 * system property {@code app.api.url=http://127.0.0.1:PORT/}.
 */
public class ApiStubServer {
    /** One request as the server received it. */
    public static final class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + "\t" + body;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final File logFile;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    public ApiStubServer(int port, File dataDir, File logFile) throws IOException {
        this.dataDir = dataDir;
        this.logFile = logFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (system property app.api.url). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        log(new Request(path, body));
        String name = path.startsWith("/") ? path.substring(1) : path;
        File file = new File(dataDir, name + ".json");
        int status;
        byte[] answer;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("..") && file.isFile()) {
            status = 200;
            answer = Files.readAllBytes(file.toPath());
        } else {
            status = 404;
            answer = ("{\"code\":-1,\"msg\":\"no data for " + path.replace("\"", "") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private void log(Request request) throws IOException {
        requests.add(request);
        if (logFile != null) {
            synchronized (this) {
                try (Writer writer = new FileWriter(logFile, StandardCharsets.UTF_8, true)) {
                    writer.write(request + "\n");
                }
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: ApiStubServer PORT DATA_DIR [LOG_FILE]");
            System.exit(2);
        }
        ApiStubServer server = new ApiStubServer(Integer.parseInt(args[0]), new File(args[1]),
                args.length > 2 ? new File(args[2]) : null);
        server.start();
        System.out.println("API stand-in on " + server.getBaseUrl() + " answering from " + args[1]);
    }
}
