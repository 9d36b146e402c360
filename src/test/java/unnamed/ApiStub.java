package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

import org.junit.rules.ExternalResource;

import apistub.ApiStubServer;

/**
 * The API stand-in (apistub.ApiStubServer) for one test, the app pointed at it through app.api.url.
 * answer(path, json) writes the answer a path gets (single quotes stand for double ones); await(path)
 * runs the main looper until the app has had the next answer to that path.
 */
public final class ApiStub extends ExternalResource {
    private static final List<String> HEARD = new CopyOnWriteArrayList<>();
    private static ApiRequest listenedTo;

    private File dir;
    private File log;
    private ApiStubServer server;

    @Override
    protected void before() throws IOException {
        dir = Files.createTempDirectory("api").toFile();
        log = new File(dir, "requests.log");
        server = new ApiStubServer(0, dir, log);
        server.start();
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, server.getBaseUrl());
        HEARD.clear();
        if (listenedTo != ApiRequest.getInstance()) {
            listenedTo = ApiRequest.getInstance();
            listenedTo.registerListener(new ApiRequest.ResponseListener() {
                @Override
                public void onResponse(String url, int resId, String data) {
                    HEARD.add(url);
                }

                @Override
                public void onException(String url, Exception error) {
                    HEARD.add(url);
                }

                @Override
                public void onErrorResponse(String url, int resId, String data) {
                    HEARD.add(url);
                }
            });
        }
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ApiRequest.BASE_URL_PROPERTY);
    }

    /**
     * The answer that path (an ApiPaths constant) gets from now on. Answers to path that the app had before
     * are not awaited any more: await(path) waits for one that comes after this.
     */
    public ApiStub answer(String path, String json) {
        HEARD.removeIf(path::equals);
        try {
            Files.write(new File(dir, path.substring(1) + ".json").toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return this;
    }

    /** Runs the main looper until the app has had the next answer to path (for up to 5 s). */
    public void await(String path) {
        for (int i = 0; i < 500 && !HEARD.contains(path); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer to " + path + " reached the app; asked: " + asked(), HEARD.remove(path));
    }

    /** The paths asked so far, in order. */
    public List<String> asked() {
        List<String> paths = new ArrayList<>();
        try {
            if (log.isFile()) {
                for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                    paths.add(line.substring(0, line.indexOf('\t')));
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return paths;
    }
}
