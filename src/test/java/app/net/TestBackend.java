package app.net;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Shared test helper: starts the stand-in backend (stubs/server) in-process on a free port with
 * the default data set and points ApiHosts at it; await() runs the main looper until the replies
 * (fetched on io threads, handed to the main thread) have been handled.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static int start() throws IOException {
        int port = BackendServer.start(System.getProperty("backend.data", BackendServer.DEFAULT_DATA_DIR), 0);
        System.setProperty(ApiHosts.HOST_PROPERTY, "http://localhost:" + port);
        ApiHosts.getInstance().init();
        return port;
    }

    public static void stop() {
        // Endless animations of one test's screens must not keep the next test's looper busy.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        BackendServer.stop();
        System.clearProperty(ApiHosts.HOST_PROPERTY);
        ApiHosts.getInstance().init();
    }

    /** Replaces the reply of one path (e.g. "user/login") until stop(). */
    public static void reply(String path, String json) {
        BackendServer.put(path, json);
    }

    /** A test resource beside anchor (e.g. its backend/user/login.json), as the text of a reply. */
    public static String resource(Class<?> anchor, String name) throws IOException {
        try (InputStream in = anchor.getResourceAsStream(name)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no reply from the backend within 10 s");
    }
}
