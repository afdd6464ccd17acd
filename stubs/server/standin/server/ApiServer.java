/*
 * Stand-in for the app's backend (api.example, files.example, learn.example, ... all in one): a small
 * HTTP server on a loopback port, answering from an in-memory store that a JSON data file fills.
 * Replies have the app's envelope {resultCode, resultMsg, data}; writes change the store.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class ApiServer implements Closeable {

    /** One request: its path, its query and form parameters, the uploaded file and who sent it. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] file;
        public String fileName;
        public JsonObject user;

        Req(String path) {
            this.path = path;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A reply that is not a success: resultCode 0 with the given message. */
    public static final class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    private static final Gson GSON = new Gson();
    public final JsonObject store;
    public final ImServer im;
    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Bytes a second of the files served slowly, as a slow or throttled file host sends them. */
    private final Map<String, Integer> rates = new HashMap<>();

    private ApiServer(JsonObject store, int port) throws IOException {
        this.store = store;
        HttpServer h;
        ImServer i = null;
        do {
            h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            try {
                i = new ImServer(h.getAddress().getPort() + 1);
            } catch (Exception e) { // port + 1 is taken: when any port will do, another one
                h.stop(0);
                if (port != 0 || !(e instanceof BindException)) {
                    throw e;
                }
            }
        } while (i == null);
        http = h;
        im = i;
        http.createContext("/", this::handle);
        http.start();
        Routes.register(this);
    }

    /** Starts on the port (0: any free one) with the data file, or the default data when null. */
    public static ApiServer start(int port, Path dataFile) throws IOException {
        try (Reader r = dataFile != null ? Files.newBufferedReader(dataFile)
                : new InputStreamReader(ApiServer.class.getResourceAsStream("/standin/server/data.json"), StandardCharsets.UTF_8)) {
            return new ApiServer(JsonParser.parseReader(r).getAsJsonObject(), port);
        }
    }

    /** The last SMS code issued, "" before any. */
    public static String lastSms() {
        return Routes.lastSms;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Routes a path (the part before ".do" is enough when hosts share it) to a handler. */
    void route(String path, Function<Req, Object> handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    public JsonArray list(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /** The first record of the list whose key has the value, or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** As find, but a missing record answers resultCode 0 with that message. */
    public JsonObject find(String name, String key, String value, String missing) {
        JsonObject o = find(name, key, value);
        if (o == null) {
            throw new Fail(missing);
        }
        return o;
    }

    public String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** Keeps an uploaded file; its id serves it back at /app/file/get.do?fileId=. */
    public String saveFile(byte[] bytes) {
        String id = newId();
        files.put(id, bytes);
        return id;
    }

    /** Keeps a file that is served at most bytesPerSecond fast. */
    public String saveFile(byte[] bytes, int bytesPerSecond) {
        String id = saveFile(bytes);
        rates.put(id, bytesPerSecond);
        return id;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex.getRequestURI().getPath());
            parseForm(req, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(req, body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(req, new String(body, StandardCharsets.UTF_8));
            }
            if (req.path.equals("/app/file/get.do") || req.path.startsWith("/app/user/avatar/")) {
                serveFile(ex, req);
                return;
            }
            requests.add(req.path);
            JsonObject answer = answer(req);
            System.out.println("[server] " + req.path + " -> " + answer.get("resultCode") + " " + answer.get("resultMsg").getAsString());
            reply(ex, 200, GSON.toJson(answer));
        } catch (RuntimeException e) {
            reply(ex, 500, GSON.toJson(envelope(0, String.valueOf(e), null)));
        }
    }

    private JsonObject answer(Req req) {
        Function<Req, Object> handler = routes.get(req.path);
        if (handler == null) {
            return envelope(0, "no such endpoint: " + req.path, null);
        }
        if (!req.path.startsWith("/login/")) {
            req.user = find("users", "userId", req.get("uid"));
            if (req.user == null || !req.get("token").equals(req.user.has("token") ? req.user.get("token").getAsString() : null)
                    || expired(req.user)) {
                return envelope(0, "login", null);
            }
        }
        try {
            return envelope(1, "成功", GSON.toJsonTree(handler.apply(req)));
        } catch (Fail f) {
            return envelope(0, f.getMessage(), null);
        }
    }

    /** A session ends sessionSeconds after its login, when the data sets a lifetime. */
    private boolean expired(JsonObject user) {
        return store.has("sessionSeconds") && user.has("loginTime")
                && System.currentTimeMillis() - user.get("loginTime").getAsLong() > store.get("sessionSeconds").getAsLong() * 1000;
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        o.add("data", data);
        return o;
    }

    /** Stored bytes, honouring a "Range: bytes=n-" header as the app's resumable downloads send it. */
    private void serveFile(HttpExchange ex, Req req) throws IOException {
        String id = req.get("fileId");
        if (req.path.startsWith("/app/user/avatar/")) {
            JsonObject user = find("users", "userId", req.path.substring(17));
            id = user != null && user.has("avatar") ? user.get("avatar").getAsString() : "";
        }
        byte[] bytes = files.get(id);
        if (bytes == null) {
            bytes = readAll(ApiServer.class.getResourceAsStream("/standin/server/placeholder.png"));
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        from = Math.min(from, bytes.length);
        if (from > 0) {
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        Integer rate = rates.get(id);
        if (rate == null) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(bytes, from, bytes.length - from);
            }
            return;
        }
        // Half the rate every 500 ms, on a thread of its own so that other requests are answered meanwhile.
        byte[] b = bytes;
        int start = from;
        Thread slow = new Thread(() -> {
            try (OutputStream o = ex.getResponseBody()) {
                for (int i = start; i < b.length; i += rate / 2) {
                    o.write(b, i, Math.min(rate / 2, b.length - i));
                    o.flush();
                    Thread.sleep(500);
                }
            } catch (IOException | InterruptedException e) {
                // The client closed the connection (a stopped download).
            }
        });
        slow.setDaemon(true);
        slow.start();
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static void parseForm(Req req, String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                req.params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        http.stop(0);
        im.close();
    }
}
