// Stand-in for the app's HTTP API server (a game's server, not rebuilt): answers each path from a JSON file of a data folder and logs every request.
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Listens on loopback. A request to path "/name" is answered with the file "name.json" of the data
 * folder (HTTP 200), or, when there is no such file, with a plain error JSON (HTTP 404). If a log file
 * is given, every request is appended to it as a "path TAB body" line.
 *
 * <p>Run: {@code java apistub.ApiStubServer PORT DATA_DIR [LOG_FILE]}; point the app at it with the
 * system property {@code app.api.url=http://127.0.0.1:PORT/}.
 */
public class ApiStubServer {
    private final HttpServer server;
    private final File dataDir;
    private final File logFile;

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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        log(path + "\t" + body);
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

    private void log(String line) throws IOException {
        if (logFile != null) {
            synchronized (this) {
                try (Writer writer = new FileWriter(logFile, StandardCharsets.UTF_8, true)) {
                    writer.write(line + "\n");
                }
            }
        }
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
