// Stand-in for the shop's backend server (can't be had): a small HTTP server on loopback that answers the app's *Apis endpoints from an in-memory store.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every API host of the app points at {@link #baseUrl()}; paths may come with or without the
 * "mobileapi/" prefix that the app's base URLs carry. Answers use the app's envelope
 * {code, message, success, data}: code "200" and success true when done, "20002" when a call that
 * needs a user comes without a known token (header "token"), "400" with a message otherwise.
 */
public final class ShopServer {
    static final String TOKEN_INVALID = "20002";

    interface Handler {
        Object handle(Req r);
    }

    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    record Part(String name, String fileName, String contentType, byte[] bytes) {}

    private record Route(String method, String[] segs, boolean auth, Handler h) {}

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    final Store store;

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        Accounts.register(this);
        Catalog.register(this);
        Orders.register(this);
        Company.register(this);
        Orders.seed(store);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and starts answering. */
    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Like "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The lines the server has logged for the SMS codes it sent, e.g. "SMS code for 13800000001: 123456". */
    public List<String> smsLog() {
        synchronized (store) {
            return List.copyOf(store.smsLog);
        }
    }

    /** Copies of the records of one kind ("signLogs", "messages", ...) as the server holds them now. */
    public List<JsonObject> records(String kind) {
        synchronized (store) {
            return store.all(kind).stream().map(JsonObject::deepCopy).toList();
        }
    }

    // ---- routing ----

    /** spec is "METHOD path", a "*" segment matches one path segment (read back with Req.arg). */
    void on(String spec, Handler h) {
        add(spec, false, h);
    }

    /** Same as on, for calls that need a signed-in user. */
    void user(String spec, Handler h) {
        add(spec, true, h);
    }

    private void add(String spec, boolean auth, Handler h) {
        String[] p = spec.split(" ");
        routes.add(new Route(p[0], p[1].split("/"), auth, h));
    }

    static Fail fail(String message) {
        return new Fail(message);
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("^mobileapi/", "");
            if (ex.getRequestMethod().equals("GET") && path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (ex.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                Part f;
                synchronized (store) {
                    f = store.files.get(path.substring(6));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType(), f.bytes());
                return;
            }
            String[] segs = path.split("/");
            for (Route rt : routes) {
                List<String> args = match(rt, ex.getRequestMethod(), segs);
                if (args != null) {
                    Req r;
                    try {
                        r = new Req(store, ex, args);
                    } catch (RuntimeException e) {
                        sendJson(ex, env("400", "请求格式错误", false, null));
                        return;
                    }
                    sendJson(ex, answer(rt, r));
                    return;
                }
            }
            sendJson(ex, env("404", "no such endpoint: " + ex.getRequestMethod() + " " + path, false, null), 404);
        }
    }

    private static List<String> match(Route rt, String method, String[] segs) {
        if (!rt.method().equals(method) || rt.segs().length != segs.length) return null;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < segs.length; i++) {
            if (rt.segs()[i].equals("*")) args.add(URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
            else if (!rt.segs()[i].equals(segs[i])) return null;
        }
        return args;
    }

    private JsonObject answer(Route rt, Req r) {
        synchronized (store) {
            try {
                r.user = store.userByToken(r.token);
                if (rt.auth() && r.user == null) return env(TOKEN_INVALID, "登录已失效，请重新登录", false, null);
                return env("200", "操作成功", true, gson.toJsonTree(rt.h().handle(r)));
            } catch (Fail f) {
                return env("400", f.getMessage(), false, null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return env("500", "服务器异常：" + e, false, null);
            }
        }
    }

    private static JsonObject env(String code, String message, boolean ok, JsonElement data) {
        return Store.o("code", code, "message", message, "success", ok, "data", data);
    }

    private void sendJson(HttpExchange ex, JsonObject body) throws IOException {
        sendJson(ex, body, 200);
    }

    private void sendJson(HttpExchange ex, JsonObject body, int status) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 96x96 PNG in one colour taken from the image's name. */
    static byte[] png(String name) throws IOException {
        int rgb = (name.hashCode() & 0x7f7f7f) + 0x404040, size = 96;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[] {8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** One request: query, JSON body or multipart parts, path arguments and the signed-in user. */
    static final class Req {
        final Store st;
        final Map<String, String> query = new HashMap<>();
        final List<String> args;
        final List<Part> parts = new ArrayList<>();
        final String token;
        JsonElement body;
        JsonObject user;

        Req(Store st, HttpExchange ex, List<String> args) throws IOException {
            this.st = st;
            this.args = args;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) query.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
                }
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) readParts(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else if (raw.length > 0) body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            token = ex.getRequestHeaders().getFirst("token");
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void readParts(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String chunk : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int sep = chunk.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = chunk.substring(0, sep);
                String data = chunk.substring(sep + 4, Math.max(sep + 4, chunk.length() - 2));
                String name = attr(head, "name"), file = attr(head, "filename");
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                }
                parts.add(new Part(name, file, ct, data.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** The JSON body as an object (empty when the body is not one). */
        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A named value from the JSON body, else from the query. */
        String str(String k) {
            JsonObject b = obj();
            if (b.has(k) && !b.get(k).isJsonNull()) {
                JsonElement e = b.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(k);
        }

        boolean has(String k) {
            String v = str(k);
            return v != null && !v.isEmpty();
        }

        String need(String k, String message) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw fail(message);
            return v.trim();
        }

        double num(String k, double def) {
            String v = str(k);
            if (v == null || v.isEmpty()) return def;
            if (v.equals("true")) return 1;
            if (v.equals("false")) return 0;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数格式错误：" + k);
            }
        }

        long lng(String k) {
            return (long) num(k, 0);
        }

        int integer(String k, int def) {
            return (int) num(k, def);
        }

        long argId(int i) {
            try {
                return Long.parseLong(args.get(i));
            } catch (NumberFormatException e) {
                throw fail("参数格式错误");
            }
        }

        long uid() {
            return Store.l(user, "id");
        }

        /** One page of a list in the app's Data shape, from pageNo (from 1) and pageSize. */
        JsonObject page(List<? extends JsonElement> list) {
            int no = Math.max(1, integer("pageNo", 1)), size = Math.max(1, integer("pageSize", 10));
            int from = Math.min(list.size(), (no - 1) * size), to = Math.min(list.size(), from + size);
            return Store.o("pageNo", no, "pageSize", size, "result", new ArrayList<>(list.subList(from, to)),
                    "totalCount", list.size(), "totalPage", (list.size() + size - 1) / size);
        }
    }
}
