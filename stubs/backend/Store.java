// Stand-in for the shop's backend server (can't be had): the in-memory state, seeded from seed.json, and the JSON helpers the handlers share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/** Tables of JSON records by kind ("users", "fabrics", "orders", ...), plus tokens, SMS codes and uploads. */
final class Store {
    static final long DAY = 86_400_000L;
    private static final Pattern FIELD = Pattern.compile("\\{(\\w+)}");

    final String base;
    final JsonObject cfg;
    private final JsonObject defaults;
    final long loadedAt = System.currentTimeMillis();
    final SecureRandom rnd = new SecureRandom();
    final List<String> smsLog = new ArrayList<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** WeChat sign-ins not yet bound to a phone: token to openId. */
    final Map<String, String> wxOpenIds = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> codeTimes = new HashMap<>();
    final Map<String, ShopServer.Part> files = new HashMap<>();

    Store(String base) {
        this.base = base;
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        defaults = seed.getAsJsonObject("defaults");
        cfg = (JsonObject) fill(seed.getAsJsonObject("config"), new JsonObject());
        for (Entry<String, JsonElement> e : seed.entrySet()) {
            String kind = e.getKey();
            if (kind.equals("defaults") || kind.equals("config")) continue;
            JsonObject def = defaults.has(kind) ? defaults.getAsJsonObject(kind) : new JsonObject();
            for (JsonObject row : rows(e.getValue())) {
                JsonObject rec = def.deepCopy();
                row.entrySet().forEach(f -> rec.add(f.getKey(), f.getValue()));
                if (rec.has("daysAgo")) {
                    rec.addProperty("createTime", loadedAt - rec.get("daysAgo").getAsLong() * DAY - l(rec, "id") % 20 * 3_600_000L);
                    rec.remove("daysAgo");
                }
                all(kind).add((JsonObject) fill(rec, rec));
            }
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    /** A list is either an array of objects or a table {"cols": [...], "rows": [[...], ...]}. */
    private static List<JsonObject> rows(JsonElement v) {
        List<JsonObject> out = new ArrayList<>();
        if (v.isJsonArray()) {
            v.getAsJsonArray().forEach(x -> out.add(x.getAsJsonObject()));
            return out;
        }
        JsonArray cols = v.getAsJsonObject().getAsJsonArray("cols");
        for (JsonElement r : v.getAsJsonObject().getAsJsonArray("rows")) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < cols.size(); i++) o.add(cols.get(i).getAsString(), r.getAsJsonArray().get(i));
            out.add(o);
        }
        return out;
    }

    /** Replaces {host} with the server's base URL and {field} with the record's own field in every string. */
    private JsonElement fill(JsonElement e, JsonObject rec) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(fill(f.getValue(), rec));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, fill(a.get(i), rec));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = FIELD.matcher(e.getAsString());
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String k = m.group(1);
                String v = k.equals("host") ? base : rec.has(k) && rec.get(k).isJsonPrimitive() ? rec.get(k).getAsString() : m.group();
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    // ---- tables ----

    List<JsonObject> all(String kind) {
        return tables.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    List<JsonObject> where(String kind, String field, long value) {
        return all(kind).stream().filter(o -> l(o, field) == value).collect(Collectors.toList());
    }

    JsonObject byId(String kind, long id) {
        for (JsonObject o : all(kind)) if (l(o, "id") == id) return o;
        return null;
    }

    JsonObject need(String kind, long id, String msg) {
        JsonObject o = byId(kind, id);
        if (o == null) throw ShopServer.fail(msg);
        return o;
    }

    /** Adds a record made of the kind's seed defaults and the given fields, with the next free id and a createTime. */
    JsonObject add(String kind, JsonObject fields) {
        JsonObject o = defaults.has(kind) ? defaults.getAsJsonObject(kind).deepCopy() : new JsonObject();
        fields.entrySet().forEach(f -> o.add(f.getKey(), f.getValue()));
        o.addProperty("id", all(kind).stream().mapToLong(x -> l(x, "id")).max().orElse(0) + 1);
        if (!fields.has("createTime")) o.addProperty("createTime", System.currentTimeMillis());
        all(kind).add((JsonObject) fill(o, o));
        return o;
    }

    // ---- sign-in ----

    String sendCode(String mobile) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(mobile, code);
        codeTimes.put(mobile, System.currentTimeMillis());
        String line = "SMS code for " + mobile + ": " + code;
        smsLog.add(line);
        System.out.println(line);
        return code;
    }

    /** A code is good once, for five minutes. */
    boolean useCode(String mobile, String code) {
        Long t = codeTimes.get(mobile);
        if (t == null || !code.equals(codes.get(mobile)) || System.currentTimeMillis() - t > 5 * 60_000L) return false;
        codes.remove(mobile);
        codeTimes.remove(mobile);
        return true;
    }

    String issueToken(long userId) {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), userId);
        return sb.toString();
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : all("users")) if (mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() && !(o.get(k).isJsonPrimitive() && o.get(k).getAsString().isEmpty());
    }

    static String s(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        if (v == null || v.isEmpty()) return 0;
        if (v.equals("true")) return 1;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static boolean b(JsonObject o, String k) {
        return d(o, k) != 0;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
