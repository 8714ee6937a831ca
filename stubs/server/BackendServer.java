// Plain stand-in for the app's backend (the real one can't be had): a small JDK HttpServer on
// 127.0.0.1 that answers each API path (net.ellazo.ApiPaths) with the JSON stored for it in a data
// folder, in the {code,msg,data} shape ResultInfo reads, and prints each request's path and params.
// The file for "/user/login" is <data>/user/login.json; "/llzlogs.json" is <data>/llzlogs.json.
// A path without a file gets HTTP 404. Tests can swap one path's reply with put(path, json)
// and read what a path last received with lastParams(path).
// Uses the JDK only, so it also runs as a single source file:
//   java stubs/server/BackendServer.java [dataDir (default stubs/server/data)] [port (default 8080)]
// and the app or tests are pointed at it with -Dapi.host=http://localhost:<port>.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataDir;
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        String dir = args.length > 0 ? args[0] : DEFAULT_DATA_DIR;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int bound = start(dir, port);
        System.out.println("[backend] serving " + new File(dir).getAbsolutePath()
                + " on http://localhost:" + bound + " (run the app with -Dapi.host=http://localhost:" + bound + ")");
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the bound port.
     */
    public static synchronized int start(String dir, int port) throws IOException {
        stop();
        dataDir = new File(dir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdown();
        }
        replies.clear();
        received.clear();
    }

    /**
     * The params of the last request to path (e.g. "user/login"), or null if none came.
     */
    public static Map<String, String> lastParams(String path) {
        return received.get(normalize(path));
    }

    /**
     * Replies to path (e.g. "user/login") with this JSON instead of the data folder's, until stop().
     */
    public static void put(String path, String json) {
        replies.put(normalize(path), json);
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        System.out.println("[backend] " + exchange.getRequestMethod() + " /" + path + " " + params);
        received.put(path, params);

        String json = replies.get(path);
        if (json == null) {
            File file = new File(dataDir, path.endsWith(".json") ? path : path + ".json");
            if (file.isFile()) {
                json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        int status = 200;
        if (json == null) {
            status = 404;
            json = "{\"code\":-1,\"msg\":\"no reply stored for /" + path + "\"}";
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    /**
     * A value that is not URL-encoded text (e.g. the file part of a multipart upload) is kept as
     * it came.
     */
    private static String decode(String text) throws IOException {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
