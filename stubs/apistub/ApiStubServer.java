// Stand-in for the app's HTTP API server (a game's server, not rebuilt): answers each path from a JSON file of a data folder and logs every request.
package apistub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Listens on loopback. A request to path "/name" is answered with the file "name.json" of the data
 * folder (HTTP 200), or, when there is no such file, with a plain error JSON (HTTP 404). If a log file
 * is given, every request is appended to it as a "path TAB body" line. It reads no header but the
 * body's length: the app's session header has a hidden, blank name, which a strict HTTP parser refuses.
 *
 * <p>Run: {@code java apistub.ApiStubServer PORT DATA_DIR [LOG_FILE]}; point the app at it with the
 * system property {@code app.api.url=http://127.0.0.1:PORT/}.
 */
public class ApiStubServer {
    private final ServerSocket server;
    private final File dataDir;
    private final File logFile;

    public ApiStubServer(int port, File dataDir, File logFile) throws IOException {
        this.dataDir = dataDir;
        this.logFile = logFile;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public void start() {
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "api-stub");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The base URL to give the app (system property app.api.url). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            int length = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            String path = requestLine.length > 1 ? requestLine[1].split("\\?")[0] : "/";
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            handle(path, body, s.getOutputStream());
        } catch (IOException | RuntimeException e) {
            // a broken request gets no answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private void handle(String path, String body, OutputStream out) throws IOException {
        log(path + "\t" + body);
        String name = path.startsWith("/") ? path.substring(1) : path;
        File file = new File(dataDir, name + ".json");
        String status;
        byte[] answer;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("..") && file.isFile()) {
            status = "200 OK";
            answer = Files.readAllBytes(file.toPath());
        } else {
            status = "404 Not Found";
            answer = ("{\"code\":-1,\"msg\":\"no data for " + path.replace("\"", "") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(answer);
        out.flush();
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
