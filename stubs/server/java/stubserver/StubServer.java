// Stand-in for the Brarinia app's backend (not the real server): the HTTP side, settings and request checks.
package stubserver;

/*
 * How to run it, from the project's folder (the README's command; Maven compiles it with the tests):
 *   mvn -q test-compile exec:java@server
 * It reads stubs/settings.properties (or the file named by -Dstubs.settings=...); a system property of the same
 * name overrides any key there (e.g. -Dserver.port=9000). The seed data (organisations, leave types, notices) is
 * server/seed.json beside that settings file (or -Dstubs.seed=...). It listens on 127.0.0.1:<server.port> and
 * prints on stdout each PIN it "sends" by SMS.
 * In-process (tests): StubServer s = StubServer.start(0); s.port(); s.lastPin("01711000000"); s.stop();
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Clock;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String POLICY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Terms and privacy</title></head>"
            + "<body><h2>Terms of service and privacy policy</h2><p>This page is served by the local stand-in backend.</p>"
            + "<p>The app records your name, mobile number or email, organisation, office in/out times and locations, and leave"
            + " requests, and shows them to the supervisors you add. Nothing leaves this machine.</p></body></html>";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final String apiKey;

    private StubServer(Properties settings, Path seed, int port) throws IOException {
        apiKey = setting(settings, "api_key_brarinia");
        if (apiKey.isEmpty()) throw new IllegalStateException("api_key_brarinia is not set (settings file or system property)");
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            backend = new Backend(JsonParser.parseReader(in).getAsJsonObject());
        }
        pool = Executors.newCachedThreadPool(task -> { Thread t = new Thread(task, "stub-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the settings and seed described above. */
    public static StubServer start(int port) throws IOException {
        Properties s = settings();
        return new StubServer(s, seedPath(s), port);
    }

    public static void main(String[] args) throws IOException {
        Properties s = settings();
        StubServer server = new StubServer(s, seedPath(s), Integer.parseInt(setting(s, "server.port")));
        System.out.println("Stub backend (stand-in for the app's server) listening on " + server.baseUrl());
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The last PIN "sent" to the user with this login (mobile or email) or user id; null if none. */
    public String lastPin(String username) { return backend.lastPin(username); }

    /** The device key (push token) that the user's last signed-in request carried; null if none. */
    public String deviceKey(String username) { return backend.deviceKey(username); }

    /** Replaces the server's clock (dates of office in/out, leave balances, notifications). */
    public void setClock(Clock clock) { backend.setClock(clock); }

    public String apiKey() { return apiKey; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The Authorization value: HMAC-SHA256 (lowercase hex) of the params sorted by key and joined as k=v&k=v. */
    public static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet())
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static Properties settings() throws IOException {
        Path file = Paths.get(System.getProperty("stubs.settings", "stubs/settings.properties")).toAbsolutePath();
        Properties s = new Properties();
        if (Files.exists(file)) try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) { s.load(in); }
        s.setProperty("stubs.settings.dir", file.getParent().toString());
        return s;
    }

    static String setting(Properties s, String key) {
        return System.getProperty(key, s.getProperty(key, "")).trim();
    }

    static Path seedPath(Properties s) {
        String own = System.getProperty("stubs.seed");
        if (own != null) return Paths.get(own);
        Path beside = Paths.get(s.getProperty("stubs.settings.dir"), "server", "seed.json");
        return Files.exists(beside) ? beside : Paths.get("stubs", "server", "seed.json");
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.equals("/policy") || path.equals("/policy/")) {
                send(ex, 200, "text/html; charset=utf-8", POLICY.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/uploads/")) {
                Backend.Upload file = backend.upload(URLDecoder.decode(path.substring(9), StandardCharsets.UTF_8));
                if (file == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, file.type, file.data);
                return;
            }
            Map<String, Object> reply;
            try {
                reply = api(ex, path);
            } catch (Backend.Fail f) {
                reply = error(f.code, f.getMessage(), f.extra);
            } catch (Exception e) {
                e.printStackTrace();
                reply = error(500, "Server error: " + e, null);
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("status")
                    + (reply.containsKey("error_code") ? " " + reply.get("error_code") + " " + reply.get("message") : ""));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(HttpExchange ex, String path) throws IOException {
        Backend.Req r = new Backend.Req();
        r.route = route(path);
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
        Map<String, String> raw = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), raw);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) multipart(body, boundary(type), raw, r.files);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), raw);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        byte[] expected = sign(raw, apiKey).getBytes(StandardCharsets.UTF_8);
        if (auth == null || !MessageDigest.isEqual(expected, auth.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)))
            return error(401, "Unauthorized request", null);
        raw.forEach((k, v) -> r.p.put(k, asciiDigits(v)));
        return backend.call(r);
    }

    static String route(String path) {
        for (String prefix : new String[] {"/api/v1/en/", "/api/v1/bn/", "/api/v1/", "/"})
            if (path.startsWith(prefix)) { path = path.substring(prefix.length()); break; }
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    static Map<String, Object> error(int code, String message, Map<String, Object> extra) {
        Map<String, Object> reply = Backend.m("status", "error", "message", message, "error_code", code);
        if (extra != null) reply.putAll(extra);
        return reply;
    }

    /** Bengali digits U+09E6..U+09EF become ASCII 0..9. */
    static String asciiDigits(String v) {
        StringBuilder b = new StringBuilder(v);
        for (int i = 0; i < b.length(); i++)
            if (b.charAt(i) >= '\u09E6' && b.charAt(i) <= '\u09EF') b.setCharAt(i, (char) ('0' + b.charAt(i) - '\u09E6'));
        return b.toString();
    }

    static void form(String text, Map<String, String> out) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) return part.substring(9).replace("\"", "");
        }
        throw new Backend.Fail(422, "multipart request without a boundary");
    }

    /** Text parts go into params; parts with a filename become uploads. */
    static void multipart(byte[] body, String boundary, Map<String, String> params, List<Backend.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start), headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) type = line.substring(13).trim();
                if (!lower.startsWith("content-disposition:")) continue;
                for (String attr : line.substring(20).split(";")) {
                    attr = attr.trim();
                    int eq = attr.indexOf('=');
                    if (eq < 0) continue;
                    String value = attr.substring(eq + 1).trim().replaceAll("^\"|\"$", "");
                    if (attr.substring(0, eq).trim().equalsIgnoreCase("name")) name = value;
                    if (attr.substring(0, eq).trim().equalsIgnoreCase("filename")) filename = value;
                }
            }
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (name != null && filename != null) files.add(new Backend.Upload(name, filename, type, content));
            else if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

}
