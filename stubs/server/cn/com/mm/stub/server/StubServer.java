// Stand-in server for the tests: plays every server the app calls (content, ads, stats...),
// answering from a content folder.
//
// One JDK HttpServer on 127.0.0.1 (port 80 by default; the tests map the app's host names to
// 127.0.0.1 with -Djdk.net.hosts.file=src/test/hosts). Every request, to any host, is recorded.
// A request is answered by the endpoint registered for its exact path, if any, else by the file
// <contentDir>/files/<path> (same for every host), else 404 with an empty body. Services that
// share a path each answer their own requests there: an endpoint that answers null leaves the
// request to the one registered before it on that path.
// Answers always carry an exact Content-Length (never chunked); text is UTF-8.
package cn.com.mm.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Computes the answer to a request, or null for one it leaves to others; see {@link #handle}. */
    @FunctionalInterface
    public interface Endpoint {
        Response answer(Request r) throws IOException;
    }

    /** A recorded request. {@code params}: query then form body (form wins on a repeated name). */
    public static final class Request {
        public final String method;
        public final String host;      // Host header, lower case, without ":port"
        public final String path;      // decoded path, e.g. /api_app_ios_300.php
        public final String query;     // raw query string, or null
        public final Map<String, String> params;
        public final Map<String, String> headers; // lower-case name -> first value
        public final byte[] body;      // raw request body (empty if none)

        Request(String method, String host, String path, String query, Map<String, String> params,
                Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.params = Collections.unmodifiableMap(params);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " http://" + host + path + (query == null ? "" : "?" + query) + " " + params;
        }
    }

    /** An answer: status, Content-Type, other headers and the exact body bytes. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body == null ? new byte[0] : body;
        }

        /** JSON text, trailing whitespace removed (the client's body check needs ] or } last). */
        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", utf8(json.stripTrailing()));
        }

        public static Response text(String text) {
            return new Response(200, "text/plain; charset=utf-8", utf8(text));
        }

        public static Response bytes(byte[] body, String contentType) {
            return new Response(200, contentType, body);
        }

        public static Response redirect(String location) {
            Response r = new Response(302, "text/plain; charset=utf-8", new byte[0]);
            r.headers.put("Location", location);
            return r;
        }

        public static Response notFound() {
            return new Response(404, "text/plain; charset=utf-8", new byte[0]);
        }

        /** A stored file, typed by its extension; JSON files lose their trailing whitespace. */
        public static Response file(File f) throws IOException {
            if (f == null || !f.isFile()) return notFound();
            byte[] data = Files.readAllBytes(f.toPath());
            String type = contentTypeOf(f.getName());
            if (type.startsWith("application/json")) return json(new String(data, StandardCharsets.UTF_8));
            return bytes(data, type);
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final File contentDir;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private final List<Request> requests = new ArrayList<>(); // guarded by itself

    private StubServer(File contentDir, int port) {
        this.contentDir = contentDir;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot listen on 127.0.0.1:" + port
                    + " (port busy, or binding needs root?): " + e, e);
        }
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts on 127.0.0.1:80, the port of the app's URLs. */
    public static StubServer start(File contentDir) {
        return start(contentDir, 80);
    }

    public static StubServer start(File contentDir, int port) {
        return new StubServer(contentDir, port);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public File contentDir() {
        return contentDir;
    }

    /**
     * Registers the endpoint for an exact path (any host); it takes precedence over files and over
     * the endpoint registered before it on the path, which answers what this one answers null.
     */
    public void handle(String path, Endpoint e) {
        endpoints.merge(path, e, (earlier, later) -> r -> {
            Response answer = later.answer(r);
            return answer != null ? answer : earlier.answer(r);
        });
    }

    /** Keeps a service that other services on this server read from. */
    void keep(Object service) {
        services.put(service.getClass(), service);
    }

    /** The service of that class registered on this server, or null. */
    <T> T service(Class<T> type) {
        return type.cast(services.get(type));
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The recorded requests whose path ends with {@code pathSuffix}. */
    public List<Request> requests(String pathSuffix) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) if (r.path.endsWith(pathSuffix)) out.add(r);
        return out;
    }

    public void clearRequests() {
        synchronized (requests) {
            requests.clear();
        }
    }

    /** Waits up to timeoutMillis for a request whose path ends with pathSuffix; null if none came. */
    public Request awaitRequest(String pathSuffix, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (requests) {
            while (true) {
                for (Request r : requests) if (r.path.endsWith(pathSuffix)) return r;
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                requests.wait(left);
            }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Request r = record(ex);
            Response answer;
            try {
                Endpoint e = endpoints.get(r.path);
                answer = e != null ? e.answer(r) : Response.file(fileFor(r.path));
                if (answer == null) answer = Response.notFound();
            } catch (Exception | Error failure) {
                failure.printStackTrace();
                answer = new Response(500, "text/plain; charset=utf-8", utf8(String.valueOf(failure)));
            }
            ex.getResponseHeaders().set("Content-Type", answer.contentType);
            answer.headers.forEach(ex.getResponseHeaders()::set);
            boolean noBody = answer.body.length == 0 || "HEAD".equals(r.method);
            ex.sendResponseHeaders(answer.status, noBody ? -1 : answer.body.length);
            if (!noBody) ex.getResponseBody().write(answer.body);
        } finally {
            ex.close();
        }
    }

    private Request record(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(query, params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), values.get(0)));
        Request r = new Request(ex.getRequestMethod(), host, ex.getRequestURI().getPath(), query, params, headers, body);
        synchronized (requests) {
            requests.add(r);
            requests.notifyAll();
        }
        return r;
    }

    /** Maps a request path to a file under contentDir/files; null if it points outside. */
    private File fileFor(String path) throws IOException {
        File root = new File(contentDir, "files").getCanonicalFile();
        File f = new File(root, path).getCanonicalFile();
        return f.toPath().startsWith(root.toPath()) ? f : null;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException bad) { // a stray '%': keep the raw text
                into.put(k, v);
            }
        }
    }

    static String contentTypeOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "html": case "htm": return "text/html; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            case "xml": return "text/xml; charset=utf-8";
            case "pdf": return "application/pdf";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Whether a dotted version number ("3.0.1") is older than another; missing parts count as 0. */
    public static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }
}
