// Stand-in for the app's backend (API server stand-in): a JDK-only HTTP server on 127.0.0.1 that answers the
// app's POST form calls under /applet.php/apiuser/ with the {"code","msg","data"} envelope, and serves the
// seed's placeholder pictures under /shopryuploads/.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start(int)} (0 = a free port) or from the command line:
 * {@code javac -d /tmp/stubserver stubs/server/java/stubserver/*.java && java -cp /tmp/stubserver stubserver.ApiServer [port]}
 * (run from the repository root, default port 8080). Its console takes driver commands:
 * {@code accept <orderId> [driverPhone]}, {@code advance <orderId>}.
 */
public final class ApiServer {
    static final String PREFIX = "/applet.php/apiuser/";
    final Backend backend;
    private final HttpServer server;
    private final ExecutorService pool;

    private ApiServer(HttpServer server, Backend backend) {
        this.server = server;
        this.backend = backend;
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server with fresh seeded state on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ApiServer s = new ApiServer(http, new Backend(seed(), "http://127.0.0.1:" + http.getAddress().getPort()));
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The URL to put into the "ycc.baseUrl" system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to a phone and not used yet, or null. */
    public String lastCode(String phone) {
        synchronized (backend) {
            String[] c = backend.codes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** A driver accepts a waiting order (driverPhone null = the first fitting driver); returns what happened. */
    public String accept(int orderId, String driverPhone) {
        return backend.accept(orderId, driverPhone);
    }

    /** Moves an accepted order one state on (arrived, loading, on the way, delivered, paid, finished). */
    public String advance(int orderId) {
        return backend.advance(orderId);
    }

    private static File seedFile() {
        return new File(System.getProperty("stubserver.seed", "stubs/server/seed.txt"));
    }

    /** The seed: system property "stubserver.seed", else stubs/server/seed.txt under the working dir, else the class path. */
    static List<String> seed() throws IOException {
        File f = seedFile();
        if (f.isFile()) return Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        InputStream in = ApiServer.class.getResourceAsStream("/stubserver/seed.txt");
        if (in == null) throw new IOException("seed not found: " + f.getAbsolutePath());
        return Arrays.asList(new String(readAll(in), StandardCharsets.UTF_8).split("\r?\n"));
    }

    private void handle(HttpExchange ex) throws IOException {
        // The raw target, as "//applet.php/..." (the given base URL has "//") would parse as a host name.
        String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
        int code = 200;
        Object body;
        if (path.matches("/shopryuploads/[\\w.-]+\\.png")) {
            picture(ex, path);
            return;
        }
        if (!path.startsWith(PREFIX)) {
            code = 404;
            body = Json.obj("code", 0, "msg", "not found: " + path);
        } else {
            String endpoint = path.substring(PREFIX.length());
            Map<String, String> params = form(ex.getRequestURI().getRawQuery());
            params.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            try {
                if (!sign(params).equals(params.get("sign"))) throw new Backend.Refusal("签名错误");
                String token = params.get("token");
                Backend.Reply r = backend.call(endpoint, params, token == null || token.isEmpty() ? null : token);
                if (r == null) {
                    code = 404;
                    body = Json.obj("code", 0, "msg", "no such endpoint: " + endpoint);
                } else {
                    body = Json.obj("code", 1, "msg", r.msg, "data", r.data);
                }
            } catch (Backend.Refusal e) {
                body = Json.obj("code", 0, "msg", e.getMessage());
            }
        }
        byte[] out = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The app's sign (CustomSignInterceptor): lowercase hex MD5 of every field but "sign",
     * sorted by name, as name=value joined by "&" (token and timestamp included).
     */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (String k : new TreeMap<>(params).keySet()) {
            if (k.equals("sign")) continue;
            sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(params.get(k));
        }
        return Backend.md5(sb.toString());
    }

    /** Sends a picture of the seed's folder (stubs/server/shopryuploads/...), or 404. */
    private static void picture(HttpExchange ex, String path) throws IOException {
        File f = new File(seedFile().getAbsoluteFile().getParentFile(), path);
        byte[] out = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(f.isFile() ? 200 : 404, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Parses application/x-www-form-urlencoded text (also a query string). */
    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Listens on 127.0.0.1:8080 (or args[0]); prints SMS codes and reads driver commands from stdin. */
    public static void main(String[] args) throws IOException, InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in at " + s.baseUrl());
        System.out.println("commands: accept <orderId> [driverPhone] | advance <orderId>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            List<String> w = new ArrayList<>(Arrays.asList(line.trim().split("\\s+")));
            try {
                if (w.size() >= 2 && w.get(0).equals("accept")) {
                    System.out.println(s.accept(Integer.parseInt(w.get(1)), w.size() > 2 ? w.get(2) : null));
                } else if (w.size() == 2 && w.get(0).equals("advance")) {
                    System.out.println(s.advance(Integer.parseInt(w.get(1))));
                } else if (!line.trim().isEmpty()) {
                    System.out.println("unknown command: " + line);
                }
            } catch (Backend.Refusal | NumberFormatException e) {
                System.out.println("refused: " + e.getMessage());
            }
        }
        new CountDownLatch(1).await(); // stdin closed: keep serving
    }
}
