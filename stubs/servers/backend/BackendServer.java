/*
 * STAND-IN for the app's HTTP API backend: the server behind api.ApiService (Retrofit), reached through
 * api.ChatApiClient. A plain local stand-in, not the real service: a JDK HttpServer + Gson on 127.0.0.1 that
 * answers each endpoint the app calls, at its path and method, with the JSON shape of the com.core.bean class the
 * app reads ({"code":200,"message":..,"success":true,"data":..}; a failure is success=false, code != 200 and a
 * message the app shows). The store is in memory, seeded by seed.json beside this file; what a request records
 * (accounts, tokens, profile, avatar, password, follows, orders and their states, quick-test orders and answers,
 * comments, thumbs, read flags, withdrawals) changes the store and later reads show it. No real SMS or payment:
 * an image captcha (PNG) and an SMS code are made per request (GET /app/testSendCaptcha returns the SMS code, as
 * the app's test path expects; each code "sent" is printed to the output with its phone); a created WeChat payment
 * stays unpaid unless a test calls markPaid(orderId).
 *
 * Start:  java -cp <classes>:gson-2.8.9.jar backend.BackendServer [port] [seed.json]   (default port 8089)
 *         or BackendServer.start(0) from a test (0 = a free port), then getBaseUrl() / stop().
 * Seed:   system property backend.seed, else seed.json found as a class resource, beside the class files, or
 *         under stubs/servers/backend/ of the working directory (or a parent of it).
 * Times:  "yyyy-MM-dd HH:mm:ss" in the JVM's default time zone (the app parses them the same way).
 *
 * Seeded accounts (phone / password / user type):
 *   13800000001 / 123456 / 0 (client, userId u1001)
 *   13900000001 / 123456 / 1 (fortuneteller, userId = masterId m01)
 *
 * H5 pages: GET /H5/... (the seed's page urls and pages under the app's h5_base_url setting) answers a small HTML page
 *         with a button for each call of the app's JS bridge (object "android") and the paid state of what it unlocks.
 *
 * Test hooks (plain Java, no HTTP endpoint): markPaid(orderId), smsCode(phone), imageCaptcha(phone),
 * addChatMessage(orderId, senderId, text) or (chat frame), setAppVersion(version, force), tokenOf(phone).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long MIN = 60_000L, HOUR = 3_600_000L, DAY = 24 * HOUR;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // ------------------------------------------------------------------ lifecycle

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, null);
    }

    public static BackendServer start(int port, File seedFile) throws IOException {
        return new BackendServer(port, seedFile);
    }

    private BackendServer(int port, File seedFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        routes();
        load(readSeed(seedFile));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return baseUrl; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer s = new BackendServer(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println(s.getBaseUrl());
    }

    // ------------------------------------------------------------------ test hooks

    /** Marks a created order paid, as the payment provider's callback would: a service order, a quick-test order or a tarot/lot payment. */
    public synchronized boolean markPaid(String orderId) {
        long now = System.currentTimeMillis();
        JsonObject o = orders.get(orderId);
        if (o != null) {
            if (!"0".equals(s(o, "paystatus"))) return false;
            o.addProperty("paystatus", "1");
            o.addProperty("paytime", fmt(now));
            o.addProperty("overtime", fmt(now + DAY));
            o.addProperty("transactionid", "tx" + randomDigits(16));
            useCoupon(s(o, "couponid"), now);
            sysmsg(s(o, "userid"), "订单" + s(o, "orderno") + "支付成功，等待大师接单", "查看订单");
            sysmsg(s(o, "masterid"), "您有新的预约订单（" + s(o, "typename") + "），请及时接单", "去接单");
            return true;
        }
        JsonObject q = quickOrders.get(orderId);
        if (q != null) {
            if (!"0".equals(s(q, "status"))) return false;
            q.addProperty("status", "2");
            q.addProperty("paytime", fmt(now));
            q.addProperty("efficacytime", fmt(now + 2 * DAY));
            useCoupon(s(q, "couponid"), now);
            JsonObject question = find(quickQuestions, "id", s(q, "questionsysid"));
            if (question != null) question.addProperty("customnum", String.valueOf(num(question, "customnum") + 1));
            for (String mid : s(q, "masterid").split(","))
                if (masters.containsKey(mid)) newMasterOrder(q, mid, "1", now);
            sysmsg(s(q, "userid"), "快速测算订单支付成功，正在为您匹配大师", "查看订单");
            return true;
        }
        JsonObject p = payments.get(orderId);
        if (p != null && !"1".equals(s(p, "paystatus"))) {
            p.addProperty("paystatus", "1");
            p.addProperty("paytime", fmt(now));
            return true;
        }
        return false;
    }

    /** The SMS code last made for a phone (sent by /app/sendCaptcha, /app/testSendCaptcha or /user/forgetPwdSendSms). */
    public synchronized String smsCode(String phone) { return lastSms.get(phone); }

    /** The code drawn on the last image captcha made for a phone. */
    public synchronized String imageCaptcha(String phone) { return captchas.get(phone); }

    /** A valid auth token for an account (as a login would give), or null for an unknown phone. */
    public synchronized String tokenOf(String phone) {
        String uid = phones.get(phone);
        return uid == null ? null : newToken(uid);
    }

    /** Records a text chat message of an order (what the chat socket would store); the receiver is the other party. */
    public synchronized void addChatMessage(String orderId, String senderId, String text) {
        JsonObject o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderId);
        chat(o, senderId, text, 0, System.currentTimeMillis());
    }

    /** Records a chat message of an order as the chat socket carried it: type 0 text, 1 image (text is then its url, with its size). */
    public synchronized void addChatMessage(String orderId, String senderId, int type, String text, int picW, int picH) {
        JsonObject o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderId);
        JsonObject content = chat(o, senderId, text, type, System.currentTimeMillis()).getAsJsonObject("content");
        content.addProperty("picW", picW);
        content.addProperty("picH", picH);
    }

    /** Records a message frame the chat socket forwarded (orderid, senderid, type, content) in its order's history; frames of no order here are left out. */
    public synchronized void addChatMessage(JsonObject frame) {
        // the app sends its content as Base64 of the JSON object
        JsonObject c = JsonParser.parseString(new String(java.util.Base64.getMimeDecoder().decode(s(frame, "content")), StandardCharsets.UTF_8)).getAsJsonObject();
        if (orders.containsKey(s(frame, "orderid")))
            addChatMessage(s(frame, "orderid"), s(frame, "senderid"), (int) num(frame, "type"), s(c, "message"), (int) num(c, "picW"), (int) num(c, "picH"));
    }

    public synchronized void setAppVersion(String version, boolean force) {
        appVersion.addProperty("version", version);
        appVersion.addProperty("isupdate", force ? 1 : 0);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final class Ok {
        final Object data; final String message;
        Ok(Object data, String message) { this.data = data; this.message = message; }
    }

    static final class Raw {
        final byte[] body; final String type;
        Raw(byte[] body, String type) { this.body = body; this.type = type; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    final class Req {
        final String method, path;
        final Headers headers;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod().toUpperCase(Locale.ROOT);
            path = x.getRequestURI().getPath();
            headers = x.getRequestHeaders();
            parseQuery(x.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(x.getRequestBody());
            String ct = headers.getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) parseMultipart(body, ct, p, files);
            else if (body.length > 0 && (ct == null || ct.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")))
                parseQuery(new String(body, StandardCharsets.UTF_8), p);
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        String need(String k, String message) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail(400, message);
            return v;
        }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        String token() {
            String t = headers.getFirst("authToken");
            if (t == null || t.isEmpty()) t = s("authToken");
            return t == null ? "" : t.trim();
        }

        /** The signed-in account, or the failure bean the app shows for a missing or unknown token. */
        JsonObject user() {
            String t = token();
            if (t.isEmpty()) throw new Fail(401, "请先登录");
            String uid = tokens.get(t);
            if (uid == null || !users.containsKey(uid)) throw new Fail(401, "登录已失效，请重新登录");
            return users.get(uid);
        }

        JsonObject userOrNull() {
            String uid = tokens.get(token());
            return uid == null ? null : users.get(uid);
        }

        JsonObject master() {
            JsonObject u = user();
            String uid = BackendServer.s(u, "userId");
            if (num(u, "flag") != 1 || !masters.containsKey(uid)) throw new Fail(403, "仅大师账号可以操作");
            return masters.get(uid);
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> paths = new HashSet<>();

    private void get(String path, Handler h) { routes.put("GET " + path, h); paths.add(path); }

    private void post(String path, Handler h) { routes.put("POST " + path, h); paths.add(path); }

    private void exchange(HttpExchange x) throws IOException {
        try {
            Req r;
            try {
                r = new Req(x);
            } catch (RuntimeException e) {
                send(x, 200, bean(400, "请求格式错误", false, null));
                return;
            }
            Object result;
            int status = 200;
            try {
                Handler h = routes.get(r.method + " " + r.path);
                if (h == null) {
                    Handler stat = staticFile(r);
                    if (stat != null) h = stat;
                }
                if (h == null) {
                    status = paths.contains(r.path) ? 405 : 404;
                    result = new Fail(status, status == 405 ? "请求方式错误" : "接口不存在");
                } else {
                    synchronized (this) {
                        result = h.handle(r);
                    }
                }
            } catch (Fail f) {
                result = f;
            } catch (Exception e) {
                e.printStackTrace();
                result = new Fail(500, "服务器错误");
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                x.getResponseHeaders().set("Content-Type", raw.type);
                x.sendResponseHeaders(200, raw.body.length);
                x.getResponseBody().write(raw.body);
            } else if (result instanceof Fail) {
                Fail f = (Fail) result;
                send(x, status, bean(f.code, f.getMessage(), false, null));
            } else if (result instanceof Ok) {
                send(x, 200, bean(200, ((Ok) result).message, true, ((Ok) result).data));
            } else {
                send(x, 200, bean(200, "操作成功", true, result));
            }
        } finally {
            x.close();
        }
    }

    private static JsonObject bean(int code, String message, boolean success, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("success", success);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static void send(HttpExchange x, int status, JsonObject body) throws IOException {
        byte[] b = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        x.sendResponseHeaders(status, b.length);
        OutputStream os = x.getResponseBody();
        os.write(b);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException | IllegalArgumentException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** multipart/form-data: text parts go to params (a JSON string part, as Retrofit's Gson converter writes a String @Part, is unquoted), file parts to files. */
    static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new IllegalArgumentException("no boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = null, partType = "";
            boolean file = false;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    file = attribute(line, "filename") != null;
                } else if (lower.startsWith("content-type:")) {
                    partType = lower.substring(13).trim();
                }
            }
            if (name != null) {
                if (file) files.put(name, content);
                else {
                    String v = new String(content, StandardCharsets.UTF_8);
                    if (partType.contains("json") && v.startsWith("\"")) {
                        try { v = JsonParser.parseString(v).getAsString(); } catch (RuntimeException ignored) { }
                    }
                    params.put(name, v);
                }
            }
            pos = next;
        }
    }

    private static String attribute(String header, String attr) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(attr + "=")) return part.substring(attr.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ JSON and time helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        try { return new BigDecimal(s(o, k)).longValue(); } catch (NumberFormatException e) { return 0; }
    }

    static BigDecimal money(String v) {
        try { return new BigDecimal(v.trim()); } catch (NumberFormatException | NullPointerException e) { return null; }
    }

    static String money(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : new JsonPrimitive(""));
        return o;
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equals(value)) return o;
        return null;
    }

    static List<JsonObject> filter(Iterable<JsonObject> all, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (p.test(o)) out.add(o);
        return out;
    }

    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static <T> List<T> page(List<T> l, int current, int size) {
        if (current < 1) current = 1;
        if (size < 1) size = 10;
        long from = (long) (current - 1) * size;
        if (from >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList((int) from, (int) Math.min(l.size(), from + size)));
    }

    /** The {total,size,pages,current,records} shape of the paged beans. */
    static JsonObject paged(List<JsonObject> all, int current, int size, boolean asStrings) {
        if (current < 1) current = 1;
        if (size < 1) size = 10;
        long pages = (all.size() + (long) size - 1) / size;
        JsonObject o = new JsonObject();
        put(o, "total", asStrings ? String.valueOf(all.size()) : (Object) all.size());
        put(o, "size", asStrings ? String.valueOf(size) : (Object) size);
        put(o, "pages", asStrings ? String.valueOf(pages) : (Object) pages);
        put(o, "current", asStrings ? String.valueOf(current) : (Object) current);
        o.add("records", array(page(all, current, size)));
        return o;
    }

    static String fmt(long millis) { return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis)); }

    static long time(String s) {
        try { return new SimpleDateFormat(TIME, Locale.CHINA).parse(s).getTime(); } catch (ParseException | NullPointerException e) { return 0; }
    }

    static Comparator<JsonObject> byTimeDesc(String key) { return (a, b) -> Long.compare(time(s(b, key)), time(s(a, key))); }

    /** Newest first by a time field, then by the sequence number in the id (ids made later sort first). */
    static Comparator<JsonObject> newestFirst(String timeKey, String idKey) {
        return byTimeDesc(timeKey).thenComparing(Comparator.comparingLong((JsonObject o) -> idNum(s(o, idKey))).reversed());
    }

    static long idNum(String id) {
        String d = id.replaceAll("^.*?(\\d+)$", "$1");
        try { return Long.parseLong(d); } catch (NumberFormatException e) { return 0; }
    }

    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String randomHex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    String nextId(String prefix) { return prefix + (++seq); }

    static boolean isPhone(String p) { return p.matches("1\\d{10}"); }

    static String mask(String name) { return name.isEmpty() ? "匿名" : name.substring(0, 1) + "**"; }

    // ------------------------------------------------------------------ store

    private JsonObject seed;
    private JsonObject appVersion;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> phones = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> masters = new LinkedHashMap<>();
    private final List<JsonObject> serviceTypes = new ArrayList<>();
    private final List<JsonObject> evaluations = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> chats = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final List<JsonObject> capital = new ArrayList<>();
    private final List<JsonObject> sysmsgs = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final Set<String> noticeReads = new HashSet<>();
    private final Map<String, JsonObject> quickOrders = new LinkedHashMap<>();
    private final Map<String, JsonObject> masterOrders = new LinkedHashMap<>();
    private final List<JsonObject> quickQuestions = new ArrayList<>();
    private final List<JsonObject> quickEvaluations = new ArrayList<>();
    private final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, JsonObject> smsSessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private JsonObject readSeed(File file) throws IOException {
        String prop = System.getProperty("backend.seed");
        if (file == null && prop != null && !prop.isEmpty()) file = new File(prop);
        byte[] bytes = null;
        if (file != null) bytes = Files.readAllBytes(file.toPath());
        if (bytes == null) {
            try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
                if (in != null) bytes = readAll(in);
            }
        }
        if (bytes == null) {
            List<File> candidates = new ArrayList<>();
            try {
                File classes = new File(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                candidates.add(new File(classes, "backend/seed.json"));
            } catch (Exception ignored) { }
            for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile())
                candidates.add(new File(d, "stubs/servers/backend/seed.json"));
            for (File f : candidates) if (f.isFile()) { bytes = Files.readAllBytes(f.toPath()); break; }
        }
        if (bytes == null) throw new IOException("seed.json not found (set -Dbackend.seed=path)");
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Rewrites seed paths "/files/img/.." and H5 pages "/H5/.." to absolute URLs of this server and "ago" (minutes) to a createtime. */
    private JsonElement resolve(JsonElement e, long now) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && (e.getAsString().startsWith("/files/img/") || e.getAsString().startsWith("/H5/")))
            return new JsonPrimitive(baseUrl + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(resolve(x, now));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().equals("ago")) o.addProperty("createtime", fmt(now - en.getValue().getAsLong() * MIN));
                else o.add(en.getKey(), resolve(en.getValue(), now));
            }
            return o;
        }
        return e;
    }

    private void load(JsonObject raw) {
        long now = System.currentTimeMillis();
        seed = resolve(raw, now).getAsJsonObject();
        appVersion = seed.getAsJsonObject("appVersion");
        serviceTypes.addAll(objects(seed.get("serviceTypes")));
        for (JsonObject m : objects(seed.get("masters"))) masters.put(s(m, "masterId"), m);
        for (JsonObject a : objects(seed.get("accounts"))) {
            JsonObject u = newUser(s(a, "userId"), s(a, "phone"), s(a, "password"), (int) num(a, "flag"), now);
            for (String k : new String[]{"nickName", "sex", "birthday", "birthPlace", "address", "realName", "headImage", "balance"})
                if (a.has(k)) u.add(k, a.get(k));
            if (a.has("bank")) u.add("bank", a.get("bank"));
        }
        for (JsonObject e : objects(seed.get("evaluations"))) {
            e.addProperty("id", nextId("ev"));
            evaluations.add(e);
            JsonObject m = masters.get(s(e, "masterId"));
            if (m != null) m.addProperty("evaluationNum", num(m, "evaluationNum") + 1);
        }
        List<JsonObject> records = objects(seed.get("capitalRecords"));
        records.sort(Comparator.comparingLong(c -> time(s(c, "createtime"))));
        Map<String, BigDecimal> running = new HashMap<>();
        for (JsonObject c : records) {
            BigDecimal b = running.getOrDefault(s(c, "masterId"), BigDecimal.ZERO);
            b = "100".equals(s(c, "type")) ? b.add(money(s(c, "money"))) : b.subtract(money(s(c, "money")));
            running.put(s(c, "masterId"), b);
            c.addProperty("id", nextId("cr"));
            c.addProperty("balance", money(b));
            capital.add(c);
        }
        notices.addAll(objects(seed.get("notices")));
        quickQuestions.addAll(objects(seed.get("quickQuestions")));
        List<String> texts = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonObject("fortuneWords").getAsJsonArray("texts")) texts.add(t.getAsString());
        int i = 0;
        for (JsonObject q : objects(seed.get("quickEvaluations"))) {
            JsonObject question = find(quickQuestions, "id", s(q, "questionsysid"));
            q.addProperty("id", nextId("qe"));
            q.addProperty("masterorderid", nextId("seed-mo"));
            q.addProperty("userid", "");
            q.addProperty("question", s(question, "title"));
            q.addProperty("answer", texts.get(i++ % texts.size()));
            quickEvaluations.add(q);
        }
        // seeded service orders go through the same steps a client and a master would take
        List<JsonObject> seeded = new ArrayList<>();
        for (JsonObject so : objects(seed.get("orders"))) {
            JsonObject u = users.get(phones.get(s(so, "phone")));
            JsonObject m = masters.get(s(so, "masterId"));
            long t = time(s(so, "createtime"));
            JsonObject o = newOrder(u, m, service(m, s(so, "typeId")), t);
            for (JsonElement step : so.getAsJsonArray("steps")) {
                t += 5 * MIN;
                switch (step.getAsString()) {
                    case "paid": markPaid(s(o, "orderid")); o.addProperty("paytime", fmt(t)); o.addProperty("overtime", fmt(t + DAY)); break;
                    case "received": receive(o, t); break;
                    case "ended": o.addProperty("isureorder", "2"); o.addProperty("endtime", fmt(t)); break;
                    case "evaluated": addEvaluation(o, u, s(so, "comment"), "5", "5", "5", t); break;
                }
            }
            seeded.add(o);
        }
        for (JsonObject c : objects(seed.get("chats"))) {
            JsonObject o = seeded.get((int) num(c, "order"));
            chat(o, "user".equals(s(c, "from")) ? s(o, "userid") : s(o, "masterid"), s(c, "text"), 0, now - 60 * MIN + chats.size() * MIN);
        }
        sysmsgs.clear();
    }

    private JsonObject newUser(String userId, String phone, String password, int flag, long now) {
        JsonObject u = obj("userId", userId, "phone", phone, "password", password, "flag", flag, "nickName", "",
                "sex", "", "birthday", "", "birthPlace", "", "address", "", "realName", "", "headImage", "",
                "createtime", fmt(now), "balance", "0.00");
        users.put(userId, u);
        phones.put(phone, userId);
        for (JsonObject c : objects(seed.get("coupons"))) {
            coupons.add(obj("id", nextId("uc"), "couponid", s(c, "couponid"), "userid", userId, "name", s(c, "name"),
                    "limit", s(c, "limit"), "iminus", s(c, "iminus"), "use", "0", "createtime", fmt(now),
                    "endtime", fmt(now + num(c, "validDays") * DAY), "usetime", "", "receivetime", fmt(now)));
        }
        return u;
    }

    private String newToken(String userId) {
        String t = randomHex(32);
        tokens.put(t, userId);
        return t;
    }

    private void sysmsg(String userId, String msg, String jump) {
        if (userId == null || userId.isEmpty() || !users.containsKey(userId)) return;
        sysmsgs.add(obj("id", nextId("sm"), "userid", userId, "createtime", fmt(System.currentTimeMillis()), "read", "0",
                "content", obj("msg", msg, "jumpCopyWrite", jump)));
    }

    private JsonObject chat(JsonObject order, String senderId, String text, int type, long t) {
        String receiver = senderId.equals(s(order, "userid")) ? s(order, "masterid") : s(order, "userid");
        JsonObject sender = users.get(senderId);
        JsonObject m = masters.get(senderId);
        String nick = m != null ? s(m, "masterName") : s(sender, "nickName");
        String head = m != null ? s(m, "headImage") : s(sender, "headImage");
        JsonObject c = obj("id", nextId("msg"), "senderid", senderId, "receiverid", receiver,
                "mastername", s(order, "mastername"), "typename", s(order, "typename"), "orderid", s(order, "orderid"),
                "content", obj("nickName", nick, "headImage", head, "time", t, "message", text, "picW", 0, "picH", 0),
                "type", type, "read", 0, "createtime", fmt(t), "showtype", 0, "noticetype", 0);
        chats.add(c);
        return c;
    }

    // ------------------------------------------------------------------ masters

    private JsonObject service(JsonObject m, String typeId) {
        if (m == null) return null;
        return find(objects(m.get("services")), "typeId", typeId);
    }

    private static String svcPrice(JsonObject svc) {
        String d = s(svc, "discountPrice");
        return d.isEmpty() ? s(svc, "price") : d;
    }

    private BigDecimal minPrice(JsonObject m) {
        BigDecimal min = null;
        for (JsonObject svc : objects(m.get("services"))) {
            BigDecimal p = money(s(svc, "price"));
            if (p != null && (min == null || p.compareTo(min) < 0)) min = p;
        }
        return min == null ? BigDecimal.ZERO : min;
    }

    /** ServiceListBean.DataBean (also the data of MasterDetailsBean and the rows of HotSearchBean). */
    private JsonObject serviceItem(JsonObject m, JsonObject svc) {
        JsonObject o = pick(m, "masterId", "masterName", "headImage", "tag", "intro", "sketch", "labels");
        o.addProperty("price", svc != null ? s(svc, "price") : money(minPrice(m)));
        o.addProperty("discountPrice", svc != null ? s(svc, "discountPrice") : "");
        for (String k : new String[]{"answersNum", "quicklynum", "focusNum", "evaluationNum"}) o.addProperty(k, num(m, k));
        return o;
    }

    private JsonObject masterOr404(String id) {
        JsonObject m = masters.get(id);
        if (m == null) throw new Fail(404, "大师不存在");
        return m;
    }

    private List<JsonObject> sortMasters(List<JsonObject> list, String sort, String order, String typeId) {
        Comparator<JsonObject> c;
        switch (sort) {
            case "focusnum": c = Comparator.comparingLong(m -> num(m, "focusNum")); break;
            case "price": c = Comparator.comparing(m -> {
                JsonObject svc = service(m, typeId);
                BigDecimal p = svc != null ? money(s(svc, "price")) : minPrice(m);
                return p == null ? BigDecimal.ZERO : p;
            }); break;
            default: c = Comparator.comparingLong(m -> num(m, "sort"));
        }
        if ("desc".equalsIgnoreCase(order)) c = c.reversed();
        list.sort(c.thenComparing(m -> s(m, "masterId")));
        return list;
    }

    // ------------------------------------------------------------------ service orders

    private JsonObject newOrder(JsonObject u, JsonObject m, JsonObject svc, long now) {
        String id = nextId("SO");
        String typeId = s(svc, "typeId");
        JsonObject o = obj("orderid", id, "orderno", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + seq,
                "userid", s(u, "userId"), "usernick", s(u, "nickName"), "masterid", s(m, "masterId"),
                "mastername", s(m, "masterName"), "masteravatar", s(m, "headImage"), "typeid", typeId,
                "typename", s(find(serviceTypes, "id", typeId), "name"), "paymoney", svcPrice(svc), "actualmoney", svcPrice(svc),
                "servicetime", s(svc, "serviceTime"), "createtime", fmt(now), "expiretime", fmt(now + DAY), "overtime", "",
                "paystatus", "0", "isreceive", "0", "isureorder", "0", "evaluation", "0", "payway", "", "paywayname", "",
                "paytime", "", "couponid", "", "receivetime", "", "effecttime", "", "transactionid", "", "operator", "",
                "earnprofits", "", "freeze", "0", "operatime", fmt(now), "device", "android", "endtime", "");
        orders.put(id, o);
        return o;
    }

    private void receive(JsonObject o, long now) {
        o.addProperty("isreceive", "1");
        o.addProperty("receivetime", fmt(now));
        o.addProperty("effecttime", fmt(now));
        o.addProperty("expiretime", fmt(now + Math.max(1, num(o, "servicetime")) * HOUR));
        o.addProperty("operatime", fmt(now));
    }

    /** Applies what time does to an order: a payment nobody accepted in time is refunded; an ended consultation earns the master's share. */
    private void refresh(JsonObject o) {
        long now = System.currentTimeMillis();
        if ("1".equals(s(o, "paystatus")) && "0".equals(s(o, "isreceive")) && now > time(s(o, "overtime"))) {
            o.addProperty("isreceive", "3");
            sysmsg(s(o, "userid"), "订单" + s(o, "orderno") + "超时未接单，已退款", "");
        }
        if (ended(o) && s(o, "earnprofits").isEmpty()) {
            JsonObject m = masters.get(s(o, "masterid"));
            BigDecimal share = money(s(m, "proportion"));
            BigDecimal paid = money(s(o, "actualmoney"));
            o.addProperty("earnprofits", money((paid == null ? BigDecimal.ZERO : paid).multiply(share == null ? BigDecimal.ONE : share)));
            o.addProperty("freeze", "1");
            if (s(o, "endtime").isEmpty()) o.addProperty("endtime", s(o, "expiretime"));
        }
    }

    private static boolean ended(JsonObject o) {
        return "1".equals(s(o, "isreceive"))
                && ("2".equals(s(o, "isureorder")) || System.currentTimeMillis() >= time(s(o, "expiretime")));
    }

    /** Tab of an order for its client: 0 to pay, 1 in progress (incl. waiting for the master), 2 to evaluate, 3 finished/expired/refunded. */
    private int userKind(JsonObject o) {
        refresh(o);
        long now = System.currentTimeMillis();
        if ("0".equals(s(o, "paystatus"))) return now > time(s(o, "expiretime")) ? 3 : 0;
        String rec = s(o, "isreceive");
        if ("0".equals(rec)) return 1;
        if (!"1".equals(rec)) return 3;
        if (!ended(o)) return 1;
        return "0".equals(s(o, "evaluation")) && now < time(s(o, "effecttime")) + 48 * HOUR ? 2 : 3;
    }

    /** Tab of an order for its master: 0 to accept, 1 in progress, 2 awaiting the client's evaluation, 3 finished; -1 unpaid (not shown). */
    private int masterKind(JsonObject o) {
        int k = userKind(o);
        if (k == 0 || "0".equals(s(o, "paystatus"))) return -1;
        if (k == 1 && "0".equals(s(o, "isreceive"))) return 0;
        return k;
    }

    /** OrderList.DataBean / FortunetellerOrderListBean.DataBean with the tab the list was asked for. */
    private JsonObject orderItem(JsonObject o, int kind) {
        JsonObject r = o.deepCopy();
        r.addProperty("type", String.valueOf(kind));
        r.addProperty("status", String.valueOf(kind));
        JsonObject u = users.get(s(o, "userid"));
        r.addProperty("usernick", s(u, "nickName"));
        r.addProperty("headimage", s(u, "headImage"));
        r.addProperty("paystatus", s(o, "paystatus"));
        return r;
    }

    /** OrderInfoBean.DataBean: isreceive, evaluation and isureorder as numbers. */
    private JsonObject orderInfo(JsonObject o) {
        JsonObject r = orderItem(o, userKind(o));
        for (String k : new String[]{"isreceive", "evaluation", "isureorder"}) r.addProperty(k, num(o, k));
        return r;
    }

    private JsonObject ownOrder(Req r, JsonObject u, String asRole) {
        JsonObject o = orders.get(r.need("orderId", "缺少订单号"));
        if (o == null) throw new Fail(404, "订单不存在");
        String owner = s(o, asRole.equals("master") ? "masterid" : "userid");
        if (!owner.equals(s(u, "userId")) && !owner.equals(s(u, "masterId"))) throw new Fail(403, "无权操作该订单");
        refresh(o);
        return o;
    }

    private void addEvaluation(JsonObject o, JsonObject u, String content, String profession, String friendly, String dealSpeed, long t) {
        evaluations.add(obj("id", nextId("ev"), "masterId", s(o, "masterid"), "userId", s(u, "userId"), "orderId", s(o, "orderid"),
                "nickName", s(u, "nickName").isEmpty() ? mask(s(u, "phone")) : s(u, "nickName"), "avatar", s(u, "headImage"),
                "content", content, "typeId", s(o, "typeid"), "typeName", s(o, "typename"), "profession", profession,
                "friendly", friendly, "dealSpeed", dealSpeed, "masterReply", "", "createtime", fmt(t)));
        o.addProperty("evaluation", "1");
        JsonObject m = masters.get(s(o, "masterid"));
        if (m != null) m.addProperty("evaluationNum", num(m, "evaluationNum") + 1);
    }

    private void useCoupon(String couponId, long now) {
        JsonObject c = find(coupons, "id", couponId);
        if (c != null) {
            c.addProperty("use", "1");
            c.addProperty("usetime", fmt(now));
        }
    }

    /** A coupon the user may apply to the amount, or a failure. */
    private JsonObject usableCoupon(String couponId, JsonObject u, BigDecimal amount) {
        JsonObject c = find(coupons, "id", couponId);
        if (c == null || !s(c, "userid").equals(s(u, "userId"))) throw new Fail(400, "红包不存在");
        if (!"0".equals(s(c, "use"))) throw new Fail(400, "红包已使用");
        if (System.currentTimeMillis() > time(s(c, "endtime"))) throw new Fail(400, "红包已过期");
        if (amount.compareTo(money(s(c, "limit"))) < 0) throw new Fail(400, "未达到红包使用条件");
        return c;
    }

    private static BigDecimal afterCoupon(BigDecimal amount, JsonObject coupon) {
        BigDecimal v = amount.subtract(money(s(coupon, "iminus")));
        return v.compareTo(new BigDecimal("0.01")) < 0 ? new BigDecimal("0.01") : v;
    }

    // ------------------------------------------------------------------ quick test

    private JsonObject newMasterOrder(JsonObject q, String masterId, String status, long now) {
        JsonObject mo = obj("id", nextId("MO"), "orderid", s(q, "orderid"), "masterid", masterId, "status", status,
                "createtime", fmt(now), "receivetime", "2".equals(status) ? fmt(now) : "", "replaytime", "", "completetime", "",
                "answer", "", "userevaluation", "", "userevaluationtime", "", "masterevaluation", "", "masterevaluationtime", "",
                "goodevaluation", 0);
        masterOrders.put(s(mo, "id"), mo);
        return mo;
    }

    private List<JsonObject> masterOrdersOf(String quickOrderId) {
        return filter(masterOrders.values(), mo -> s(mo, "orderid").equals(quickOrderId));
    }

    /** A master order by its id, or of a quick order id the caller's own master order (else the first). */
    private JsonObject masterOrder(String id, String callerId) {
        JsonObject mo = masterOrders.get(id);
        if (mo == null) {
            List<JsonObject> l = masterOrdersOf(id);
            if (!l.isEmpty()) mo = l.stream().filter(x -> s(x, "masterid").equals(callerId)).findFirst().orElse(l.get(0));
        }
        if (mo == null) throw new Fail(404, "订单不存在");
        return mo;
    }

    /** Whether a quick-test status belongs to the list tab asked for (1 in progress, 0 completed, -1 or empty all). */
    private static boolean quickTab(String type, String status, String... done) {
        if (type.isEmpty() || "-1".equals(type)) return true;
        boolean completed = Arrays.asList(done).contains(status);
        return "0".equals(type) ? completed : "1".equals(type) && !completed;
    }

    private String quickPrice(String masterId) {
        if ("sys".equals(masterId)) return s(seed.getAsJsonObject("systemQuickMaster"), "price");
        return s(masterOr404(masterId), "quickPrice");
    }

    // ------------------------------------------------------------------ static files and images

    private Handler staticFile(Req r) {
        if (!r.method.equals("GET")) return null;
        String p = r.path;
        if (p.equals(s(appVersion, "apkurl")))
            return x -> new Raw(("stand-in update package " + s(appVersion, "version") + "\n").getBytes(StandardCharsets.UTF_8),
                    "application/vnd.android.package-archive");
        if (p.startsWith("/files/upload/") && uploads.containsKey(p)) return x -> new Raw(uploads.get(p), "image/jpeg");
        if (p.startsWith("/files/img/") && p.endsWith(".png")) return x -> new Raw(placeholder(p), "image/png");
        if (p.equals("/pay/h5")) return x -> {
            JsonObject pay = payments.values().stream().filter(v -> s(v, "prepayId").equals(x.s("prepayId"))).findFirst().orElse(null);
            String state = pay == null ? "unknown payment" : "1".equals(s(pay, "paystatus")) || paidTarget(pay) ? "paid" : "unpaid";
            return new Raw(("<html><body><p>Payment stand-in: " + state + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        };
        if (p.startsWith("/H5/")) return x -> new Raw(h5Page(x).getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        return null;
    }

    /** JS object name under which the app adds its bridge to H5 pages (BaseWebViewFragment.JS_INTERFACE_NAME). */
    static final String H5_BRIDGE = "android";

    /**
     * An H5 page of the stand-in (any path under /H5/): who opened it (authToken), whether the gift pack (lotid) or
     * the tarot (id) it was reloaded for is paid by that user, and a button for each call of the app's JS bridge.
     */
    private String h5Page(Req r) {
        JsonObject u = r.userOrNull();
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(r.path).append("</title></head><body><h3>").append(r.path).append("</h3><p>")
                .append(u == null ? "未登录" : "已登录：" + s(u, "nickName")).append("</p>");
        if (!r.s("lotid").isEmpty()) b.append("<p>礼包 ").append(r.s("lotid")).append(paidItem(u, "lot", r.s("lotid")) ? "：已解锁" : "：未支付").append("</p>");
        if (!r.s("id").isEmpty()) b.append("<p>特质 ").append(r.s("id")).append(paidItem(u, "tarot", r.s("id")) ? "：已解锁" : "：未解锁").append("</p>");
        String unlock = baseUrl + "/H5/trait/unlock";
        String[][] calls = {{"退出", "exit()"}, {"联系客服", "actionContactUs()"}, {"编辑资料", "actionNavigateEditPersonalData()"},
                {"大师主页", "actionNavigateFortuneteller('m01')"}, {"大师列表", "actionNavigateFortunetellerList()"},
                {"登录", "actionNavigateLogin()"}, {"注册", "actionNavigateRegister()"},
                {"购买开运礼包", "actionCreateOrder('lot1','开运礼包','9.90')"},
                {"付费解锁特质", "actionCreateOrderTrait('" + unlock + "','tarot1','6.60')"},
                {"分享解锁特质", "actionShareTrait('" + unlock + "','tarot1','trait1')"}};
        for (String[] c : calls) b.append("<p><button onclick=\"").append(H5_BRIDGE).append('.').append(c[1]).append("\">").append(c[0]).append("</button></p>");
        return b.append("</body></html>").toString();
    }

    /** Whether a payment of that kind (lot, tarot) for the item is paid: the user's, or anyone's when the page has no token (the item is the page's order). */
    private boolean paidItem(JsonObject u, String kind, String itemId) {
        return payments.values().stream().anyMatch(p -> (u == null || s(p, "userId").equals(s(u, "userId"))) && kind.equals(s(p, "kind"))
                && itemId.equals(s(p, "itemId")) && "1".equals(s(p, "paystatus")));
    }

    private boolean paidTarget(JsonObject pay) {
        JsonObject o = orders.get(s(pay, "orderId"));
        if (o != null) return "1".equals(s(o, "paystatus"));
        JsonObject q = quickOrders.get(s(pay, "orderId"));
        return q != null && !"0".equals(s(q, "status"));
    }

    private final Map<String, byte[]> placeholders = new HashMap<>();

    /** A small PNG for seed image paths: a colour block derived from the name. */
    private byte[] placeholder(String path) {
        return placeholders.computeIfAbsent(path, k -> {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            int h = k.hashCode();
            g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
            g.fillRect(0, 0, 96, 96);
            g.setColor(Color.WHITE);
            g.fillOval(28, 28, 40, 40);
            g.dispose();
            return png(img);
        });
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] captchaImage(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 240, 236));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            double angle = (random.nextDouble() - 0.5) * 0.5;
            g.rotate(angle, 16 + i * 26, 22);
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 26, 32);
            g.rotate(-angle, 16 + i * 26, 22);
        }
        g.dispose();
        return png(img);
    }

    private String storeUpload(byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw new Fail(400, "请选择图片");
        String path = "/files/upload/" + nextId("img") + ".jpg";
        uploads.put(path, bytes);
        return baseUrl + path;
    }

    // ------------------------------------------------------------------ fortune (deterministic per user and day)

    static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥", ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static int hash(String s) { return s.hashCode() & 0x7fffffff; }

    private List<String> words(String key) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("fortuneWords").getAsJsonArray(key)) l.add(e.getAsString());
        return l;
    }

    private String pickWords(String key, int h, int n) {
        List<String> l = words(key);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n && i < l.size(); i++) b.append(i > 0 ? " " : "").append(l.get((h + i * 3) % l.size()));
        return b.toString();
    }

    private static String ganzhi(long index) {
        int i = (int) (((index % 60) + 60) % 60);
        return "" + STEMS.charAt(i % 10) + BRANCHES.charAt(i % 12);
    }

    private static String gongli(Calendar c) {
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日 " + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Year and day in the sexagenary cycle (1949-10-01 was a 甲子 day). */
    private static String nongli(Calendar c) {
        Calendar ref = Calendar.getInstance();
        ref.clear();
        ref.set(1949, Calendar.OCTOBER, 1);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        long days = Math.round((day.getTimeInMillis() - ref.getTimeInMillis()) / (double) DAY);
        return ganzhi(c.get(Calendar.YEAR) - 4) + "年 " + ganzhi(days) + "日";
    }

    private static int[] birth(JsonObject u) {
        String[] parts = s(u, "birthday").split("\\D+");
        List<Integer> n = new ArrayList<>();
        for (String p : parts) if (!p.isEmpty()) n.add(Integer.parseInt(p));
        if (n.size() < 3) return null;
        return new int[]{n.get(0), n.get(1), n.get(2)};
    }

    private static String constellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return day < starts[month - 1] ? names[month - 1] : names[month];
    }

    private String fortuneKey(JsonObject u) {
        return (u == null ? "guest" : s(u, "userId")) + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ endpoints

    private void routes() {
        // --- app update, banners, home feeds
        get("/version/check", r -> {
            JsonObject v = obj("id", "v1", "channel", r.s("channel"), "version", s(appVersion, "version"), "apkurl", s(appVersion, "apkurl"),
                    "content", s(appVersion, "content"), "isupdate", num(appVersion, "isupdate"), "createtime", s(appVersion, "createtime"));
            return v;
        });
        get("/ad/adList", r -> banners("1"));
        get("/ad/calculateAdList", r -> banners("2"));
        get("/ad/adListByPostion", r -> banners(r.s("postion")));
        get("/rollAd/getRollAdList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders.values())
                if ("1".equals(s(o, "paystatus")))
                    l.add(obj("userName", mask(s(users.get(s(o, "userid")), "nickName")), "masterName", s(o, "mastername"), "time", s(o, "paytime")));
            for (JsonObject q : quickOrders.values())
                for (JsonObject mo : masterOrdersOf(s(q, "orderid")))
                    l.add(obj("userName", mask(s(users.get(s(q, "userid")), "nickName")), "masterName", s(masters.get(s(mo, "masterid")), "masterName"), "time", s(mo, "createtime")));
            for (JsonObject a : objects(seed.get("rollAds")))
                l.add(obj("userName", s(a, "userName"), "masterName", s(a, "masterName"), "time", s(a, "createtime")));
            l.sort(byTimeDesc("time"));
            return array(page(l, 1, 20));
        });
        get("/fullAttention/list", r -> {
            List<JsonObject> l = objects(seed.get("attentions"));
            l.sort(Comparator.comparingLong(a -> num(a, "sort")));
            return array(l);
        });
        post("/fullAttention/addClickNum", r -> {
            JsonObject a = find(objects(seed.get("attentions")), "id", r.need("id", "缺少id"));
            if (a == null) throw new Fail(404, "内容不存在");
            a.addProperty("clicknum", num(a, "clicknum") + 1);
            return null;
        });
        get("/fullAttention/infoList", r -> {
            JsonArray a = new JsonArray();
            for (String id : r.s("masterIds").split(",")) if (masters.containsKey(id.trim())) a.add(serviceItem(masters.get(id.trim()), null));
            return a;
        });
        get("/recommendDay/list", r -> {
            List<JsonObject> l = objects(seed.getAsJsonObject("recommendDay").get("list"));
            l.sort(Comparator.comparingLong(a -> num(a, "sort")));
            return array(l);
        });
        get("/recommendDay/info", r -> {
            JsonObject rd = seed.getAsJsonObject("recommendDay");
            return obj("count", s(rd, "count"), "list", rd.get("avatars"));
        });
        get("/proverbsDay/list", r -> seed.get("proverbs"));
        get("/knowledgeDay/list", r -> seed.get("knowledge"));
        get("/hotArticle/list", r -> {
            List<JsonObject> l = objects(seed.get("articles"));
            l.sort(byTimeDesc("createtime"));
            return array(page(l, r.i("current", 1), r.i("size", 10)));
        });
        get("/hotRecommend/list", r -> {
            List<JsonObject> l = objects(seed.getAsJsonObject("recommendDay").get("list"));
            l.sort(Comparator.comparingLong(a -> num(a, "sort")));
            return array(page(l, r.i("current", 1), r.i("size", 10)));
        });
        get("/hotSearch/list", r -> {
            List<JsonObject> l = new ArrayList<>(masters.values());
            l.sort(Comparator.comparingLong((JsonObject m) -> num(m, "searchCount")).thenComparingLong(m -> num(m, "focusNum")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject m : page(l, 1, 6)) a.add(serviceItem(m, null));
            return a;
        });
        get("/tagIndex/list", r -> seed.get("tags"));
        get("/tagIndex/masterList", r -> {
            JsonObject tag = find(objects(seed.get("tags")), "id", r.s("id"));
            if (tag == null) throw new Fail(404, "标签不存在");
            JsonArray a = new JsonArray();
            for (JsonObject m : masters.values())
                if (("," + s(m, "tag") + ",").contains("," + s(tag, "name") + ","))
                    a.add(obj("masterid", s(m, "masterId"), "nickName", s(m, "masterName"), "headImage", s(m, "headImage"), "sort", num(m, "sort")));
            return a;
        });
        get("/calculateQuickly/list", r -> {
            List<JsonObject> l = objects(seed.get("calculate"));
            l.sort(Comparator.comparingLong(a -> num(a, "sort")));
            return array(l);
        });
        post("/calculateQuickly/addClickNum", r -> {
            JsonObject c = find(objects(seed.get("calculate")), "id", r.need("id", "缺少id"));
            if (c == null) throw new Fail(404, "内容不存在");
            c.addProperty("clicknum", num(c, "clicknum") + 1);
            return null;
        });
        get("/payWay/list", r -> {
            List<JsonObject> l = filter(objects(seed.get("payWays")), p -> "1".equals(s(p, "status")));
            l.sort(Comparator.comparingLong(p -> num(p, "sort")));
            return array(l);
        });

        // --- captcha, SMS, account
        get("/app/getCaptcha", r -> {
            String phone = r.need("phone", "请输入手机号");
            String alphabet = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
            captchas.put(phone, code.toString());
            return new Raw(captchaImage(code.toString()), "image/png");
        });
        get("/app/testSendCaptcha", r -> {
            JsonObject session = sendSms(r, false);
            return obj("sessionUUID", s(session, "sessionUUID"), "captcha", s(session, "code"));
        });
        post("/app/sendCaptcha", r -> new Ok(s(sendSms(r, false), "sessionUUID"), "验证码已发送"));
        post("/user/forgetPwdSendSms", r -> new Ok(s(sendSms(r, true), "sessionUUID"), "验证码已发送"));
        post("/app/login", r -> {
            String phone = r.need("phone", "请输入手机号");
            String uid = phones.get(phone);
            if (uid == null) throw new Fail(400, "该手机号未注册");
            JsonObject u = users.get(uid);
            if (!s(u, "password").equals(r.s("password"))) throw new Fail(400, "密码错误");
            u.addProperty("registrationId", r.s("registrationId"));
            return new Ok(obj("auth_token", newToken(uid), "flag", num(u, "flag")), "登录成功");
        });
        post("/app/register", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!isPhone(phone)) throw new Fail(400, "手机号格式不正确");
            if (phones.containsKey(phone)) throw new Fail(400, "该手机号已注册");
            String password = r.need("password", "请输入密码");
            if (password.length() < 6) throw new Fail(400, "密码至少6位");
            checkSms(r, phone);
            JsonObject u = newUser(nextId("u"), phone, password, 0, System.currentTimeMillis());
            u.addProperty("agentId", r.s("agentId"));
            u.addProperty("referrer", r.s("referrer"));
            return new Ok(obj("auth_token", newToken(s(u, "userId")), "flag", 0), "注册成功");
        });
        get("/user/phoneExist", r -> obj("exist", phones.containsKey(r.need("phone", "请输入手机号"))));
        get("/user/checkUserInfo", r -> {
            JsonObject u = r.user();
            return obj("checkResult", !s(u, "nickName").isEmpty() && !s(u, "birthday").isEmpty(), "userInfo", userInfo(u));
        });
        post("/user/updateUserInfo", r -> {
            JsonObject u = r.user();
            String nick = r.need("nickName", "请输入昵称");
            if (nick.length() > 20) throw new Fail(400, "昵称不能超过20个字");
            u.addProperty("nickName", nick);
            for (String k : new String[]{"sex", "birthday", "birthPlace", "address"}) if (r.p.containsKey(k)) u.addProperty(k, r.s(k));
            byte[] image = r.files.containsKey("file") ? r.files.get("file") : r.files.get("headImage");
            if (image != null && image.length > 0) setAvatar(u, storeUpload(image));
            JsonObject m = masters.get(s(u, "userId"));
            if (m != null && num(u, "flag") == 1) m.addProperty("masterName", nick);
            return new Ok(userInfo(u), "保存成功");
        });
        post("/user/resetPwd", r -> {
            String phone = r.need("phone", "请输入手机号");
            String uid = phones.get(phone);
            if (uid == null) throw new Fail(400, "该手机号未注册");
            String password = r.need("password", "请输入新密码");
            if (password.length() < 6) throw new Fail(400, "密码至少6位");
            checkSms(r, phone);
            users.get(uid).addProperty("password", password);
            return new Ok(null, "密码重置成功");
        });
        post("/user/updatePwd", r -> {
            JsonObject u = r.user();
            if (!s(u, "password").equals(r.s("oldPwd"))) throw new Fail(400, "原密码错误");
            String np = r.need("newPwd", "请输入新密码");
            if (np.length() < 6) throw new Fail(400, "密码至少6位");
            if (!np.equals(r.s("confirmPwd"))) throw new Fail(400, "两次输入的密码不一致");
            u.addProperty("password", np);
            return new Ok(null, "密码修改成功");
        });
        post("/user/uploadImg", r -> {
            JsonObject u = r.user();
            byte[] image = r.files.containsKey("file") ? r.files.get("file") : r.files.get("headImage");
            String url = storeUpload(image);
            setAvatar(u, url);
            return new Ok(url, "上传成功");
        });
        post("/image/upload", r -> {
            r.user();
            byte[] image = r.files.isEmpty() ? null : r.files.values().iterator().next();
            return new Ok(storeUpload(image), "上传成功");
        });

        // --- fortunetellers
        get("/finaMaster/indexFindMaster", r -> {
            List<JsonObject> l = sortMasters(new ArrayList<>(masters.values()), "default", "asc", "");
            JsonArray a = new JsonArray();
            for (JsonObject m : page(l, 1, 8)) a.add(obj("userId", s(m, "masterId"), "nickName", s(m, "masterName"), "headImage", s(m, "headImage")));
            return a;
        });
        get("/finaMaster/findMasterList", r -> {
            List<JsonObject> l = sortMasters(new ArrayList<>(masters.values()), r.s("sort"), r.s("order"), "");
            JsonArray a = new JsonArray();
            for (JsonObject m : page(l, r.i("current", 1), r.i("size", 10))) a.add(serviceItem(m, null));
            return a;
        });
        get("/service/serviceList", r -> array(serviceTypes));
        get("/service/list", r -> {
            String typeId = r.s("typeId");
            List<JsonObject> l = filter(masters.values(), m -> typeId.isEmpty() || service(m, typeId) != null);
            sortMasters(l, r.s("sort"), r.s("order"), typeId);
            JsonArray a = new JsonArray();
            for (JsonObject m : page(l, r.i("current", 1), r.i("size", 10))) a.add(serviceItem(m, typeId.isEmpty() ? null : service(m, typeId)));
            return a;
        });
        get("/service/master", r -> {
            JsonObject m = masterOr404(r.s("masterId"));
            JsonArray a = new JsonArray();
            for (JsonObject svc : objects(m.get("services")))
                a.add(obj("ID", s(svc, "typeId"), "NAME", s(find(serviceTypes, "id", s(svc, "typeId")), "name"),
                        "PRICE", svcPrice(svc), "SERVICETIME", s(svc, "serviceTime")));
            return a;
        });
        get("/master/checkMasterServiceStatus", r -> num(masterOr404(r.s("masterId")), "reciveOrder") == 1);
        post("/master/serviceConf", r -> {
            JsonObject m = r.master();
            String v = r.s("reciveOrder");
            if (!v.equals("0") && !v.equals("1")) throw new Fail(400, "参数错误");
            // On the wire (here and in userInfo) 0 is receiving and 1 paused, as the app reads it;
            // the store keeps 1 for receiving.
            m.addProperty("reciveOrder", v.equals("0") ? 1 : 0);
            return new Ok(null, v.equals("0") ? "已开启接单" : "已暂停接单");
        });
        get("/master/searchMaster", r -> {
            String kw = r.s("masterName").toLowerCase(Locale.ROOT);
            JsonArray a = new JsonArray();
            if (kw.isEmpty()) return a;
            for (JsonObject m : masters.values()) {
                if (s(m, "masterName").toLowerCase(Locale.ROOT).contains(kw) || s(m, "tag").toLowerCase(Locale.ROOT).contains(kw)) {
                    m.addProperty("searchCount", num(m, "searchCount") + 1);
                    a.add(obj("userId", s(m, "masterId"), "nickName", s(m, "masterName"), "headImage", s(m, "headImage"),
                            "intro", s(m, "intro"), "tag", s(m, "tag")));
                }
            }
            return a;
        });
        get("/master/masterBaseInfo", r -> {
            JsonObject m = masterOr404(r.s("masterId"));
            JsonObject o = pick(m, "masterId", "masterName", "headImage", "tag", "workAge", "sketch", "goodsKills", "detailsTag", "authentications");
            for (String k : new String[]{"answersNum", "evaluationNum", "focusNum"}) o.addProperty(k, num(m, k));
            return o;
        });
        get("/master/masterDetailInfo", r -> masterOr404(r.s("masterId")).get("details"));
        get("/master/masterDetailImage", r -> obj("list", masterOr404(r.s("masterId")).get("photos")));
        get("/master/masterDetailImageList", r -> masterOr404(r.s("masterId")).get("photos"));
        get("/master/master", r -> serviceItem(masterOr404(r.s("masterId")), null));
        get("/evaluate/masterEvaluationList", r -> {
            String mid = masterOr404(r.s("masterId")).get("masterId").getAsString();
            return evaluationRows(filter(evaluations, e -> s(e, "masterId").equals(mid)), r.i("current", 1), r.i("size", 10));
        });
        get("/evaluate/evaluationListByFilter", r -> {
            String mid = masterOr404(r.s("masterId")).get("masterId").getAsString();
            return evaluationRows(filter(evaluations, e -> s(e, "masterId").equals(mid) && !s(e, "content").isEmpty()), 1, r.i("size", 3));
        });
        post("/follow/follow", r -> {
            JsonObject u = r.user();
            JsonObject m = masterOr404(r.need("masterId", "缺少大师id"));
            if (!follows.add(s(u, "userId") + "|" + s(m, "masterId"))) throw new Fail(400, "您已关注该大师");
            m.addProperty("focusNum", num(m, "focusNum") + 1);
            return new Ok(true, "关注成功");
        });
        post("/follow/cancelFollow", r -> {
            JsonObject u = r.user();
            JsonObject m = masterOr404(r.need("masterId", "缺少大师id"));
            if (!follows.remove(s(u, "userId") + "|" + s(m, "masterId"))) throw new Fail(400, "您尚未关注该大师");
            m.addProperty("focusNum", Math.max(0, num(m, "focusNum") - 1));
            return new Ok(true, "已取消关注");
        });
        get("/follow/isFollow", r -> follows.contains(s(r.user(), "userId") + "|" + r.s("masterId")));
        get("/follow/followCount", r -> {
            String uid = s(r.user(), "userId");
            return filter(masters.values(), m -> follows.contains(uid + "|" + s(m, "masterId"))).size();
        });
        get("/follow/followList", r -> {
            String uid = s(r.user(), "userId");
            JsonArray a = new JsonArray();
            for (JsonObject m : masters.values())
                if (follows.contains(uid + "|" + s(m, "masterId"))) {
                    JsonObject o = pick(m, "masterId", "masterName", "headImage", "tag");
                    for (String k : new String[]{"answersNum", "focusNum", "evaluationNum"}) o.addProperty(k, s(m, k));
                    a.add(o);
                }
            return a;
        });

        // --- service orders, payment, coupons
        post("/order/createOrder", r -> {
            JsonObject u = r.user();
            JsonObject m = masterOr404(r.need("masterId", "缺少大师id"));
            if (num(m, "reciveOrder") != 1) throw new Fail(400, "大师暂停接单");
            JsonObject svc = service(m, r.need("typeId", "请选择服务"));
            if (svc == null) throw new Fail(400, "大师未提供该服务");
            return new Ok(s(newOrder(u, m, svc, System.currentTimeMillis()), "orderid"), "下单成功");
        });
        post("/order/confirmPay", r -> {
            JsonObject u = r.user();
            JsonObject o = ownOrder(r, u, "user");
            if (userKind(o) != 0) throw new Fail(1008, "订单已支付或已失效");
            BigDecimal amount = money(s(o, "paymoney"));
            BigDecimal actual = amount;
            if (!r.s("couponId").isEmpty()) actual = afterCoupon(amount, usableCoupon(r.s("couponId"), u, amount));
            o.addProperty("couponid", r.s("couponId"));
            o.addProperty("actualmoney", money(actual));
            o.addProperty("payway", r.s("orderPay"));
            return obj("orderId", s(o, "orderid"), "orderName", r.s("orderName").isEmpty() ? s(o, "typename") : r.s("orderName"), "actualMoney", money(actual));
        });
        post("/pay/wxAppPay", r -> payOrder(r, false));
        post("/pay/wxpay", r -> payOrder(r, true));
        post("/tarot/pay/wxAppPay", r -> payItem(r, "tarot", r.need("tarotId", "缺少塔罗id"), false));
        post("/lots/wxAppPay", r -> payItem(r, "lot", r.need("lotId", "缺少签文id"), !r.s("protocol").isEmpty()));
        get("/tarotInfo/getTarotSimpleInfo", r -> {
            String uid = s(r.user(), "userId");
            boolean paid = payments.values().stream().anyMatch(p -> s(p, "userId").equals(uid) && "tarot".equals(s(p, "kind")) && "1".equals(s(p, "paystatus")));
            return obj("time", r.s("time"), "paid", paid);
        });
        get("/coupon/myCouponList", r -> {
            String uid = s(r.user(), "userId");
            String type = r.s("type");
            long now = System.currentTimeMillis();
            List<JsonObject> l = filter(coupons, c -> {
                if (!s(c, "userid").equals(uid)) return false;
                boolean used = "1".equals(s(c, "use")), expired = now > time(s(c, "endtime"));
                switch (type) {
                    case "1": return used;
                    case "2": return !used && expired;
                    case "": return true;
                    default: return !used && !expired;
                }
            });
            return array(l);
        });
        get("/quicklyMaster/quicklyCouponList", r -> {
            String uid = s(r.user(), "userId");
            BigDecimal price = money(r.s("price"));
            long now = System.currentTimeMillis();
            return array(filter(coupons, c -> s(c, "userid").equals(uid) && "0".equals(s(c, "use")) && now <= time(s(c, "endtime"))
                    && (price == null || price.compareTo(money(s(c, "limit"))) >= 0)));
        });
        get("/order/getOrderListByType", r -> orderList(r, false));
        get("/order/getMasterOrderListByType", r -> orderList(r, true));
        get("/order/getOrderCountByType", r -> {
            String uid = s(r.user(), "userId");
            int kind = r.i("type", -9);
            return filter(orders.values(), o -> s(o, "userid").equals(uid) && userKind(o) == kind).size();
        });
        get("/order/getMasterOrderCountByType", r -> {
            String mid = s(r.master(), "masterId");
            int kind = r.i("type", -9);
            return filter(orders.values(), o -> s(o, "masterid").equals(mid) && masterKind(o) == kind).size();
        });
        get("/order/getMasterOrderCounts", r -> {
            String mid = s(r.master(), "masterId");
            return filter(orders.values(), o -> s(o, "masterid").equals(mid) && masterKind(o) >= 0).size();
        });
        get("/order/getOrderInfoById", r -> {
            JsonObject o = orders.get(r.s("orderId"));
            if (o == null) throw new Fail(404, "订单不存在");
            return orderInfo(o);
        });
        get("/order/getOrderById", r -> {
            JsonObject o = orders.get(r.s("orderId"));
            if (o == null) throw new Fail(404, "订单不存在");
            JsonObject e = find(evaluations, "orderId", s(o, "orderid"));
            return obj("content", s(e, "content"), "masterReply", s(e, "masterReply"), "evaluation", num(o, "evaluation"));
        });
        get("/master/getMasterNewOrder", r -> {
            String mid = s(r.master(), "masterId");
            List<JsonObject> l = filter(orders.values(), o -> s(o, "masterid").equals(mid) && masterKind(o) == 0);
            l.sort(byTimeDesc("paytime"));
            return l.isEmpty() ? new Ok(null, "暂无新订单") : orderItem(l.get(0), 0);
        });
        post("/master/masterReceiveOrder", r -> {
            JsonObject m = r.master();
            JsonObject o = ownOrder(r, users.get(s(m, "masterId")), "master");
            if (masterKind(o) != 0) throw new Fail(400, "该订单当前不能接单");
            receive(o, System.currentTimeMillis());
            sysmsg(s(o, "userid"), "大师" + s(o, "mastername") + "已接单，快去咨询吧", "去咨询");
            return new Ok(null, "接单成功");
        });
        post("/master/masterEarlyEndOrder", r -> {
            JsonObject m = r.master();
            JsonObject o = ownOrder(r, users.get(s(m, "masterId")), "master");
            if (masterKind(o) != 1 || !"0".equals(s(o, "isureorder"))) throw new Fail(400, "该订单当前不能结束");
            o.addProperty("isureorder", "1");
            sysmsg(s(o, "userid"), "大师申请结束订单" + s(o, "orderno") + "，请确认", "去确认");
            return new Ok(null, "已发送结束请求");
        });
        post("/order/userConfirmEndOrder", r -> {
            JsonObject u = r.user();
            JsonObject o = ownOrder(r, u, "user");
            if (!"1".equals(s(o, "isreceive")) || ended(o)) throw new Fail(400, "该订单当前不能结束");
            long now = System.currentTimeMillis();
            o.addProperty("isureorder", "2");
            o.addProperty("endtime", fmt(now));
            refresh(o);
            sysmsg(s(o, "masterid"), "用户已确认结束订单" + s(o, "orderno"), "");
            return new Ok(null, "订单已结束");
        });
        post("/evaluate/addEvaluate", r -> {
            JsonObject u = r.user();
            JsonObject o = ownOrder(r, u, "user");
            if (!"0".equals(s(o, "evaluation"))) throw new Fail(400, "该订单已评价");
            if (userKind(o) != 2) throw new Fail(400, "该订单当前不能评价");
            addEvaluation(o, u, r.need("content", "请输入评价内容"), r.s("profession"), r.s("friendly"), r.s("dealSpeed"), System.currentTimeMillis());
            sysmsg(s(o, "masterid"), "用户评价了订单" + s(o, "orderno"), "去回复");
            return new Ok(null, "评价成功");
        });
        post("/evaluate/masterReply", r -> {
            JsonObject m = r.master();
            JsonObject o = ownOrder(r, users.get(s(m, "masterId")), "master");
            JsonObject e = find(evaluations, "orderId", s(o, "orderid"));
            if (e == null) throw new Fail(400, "该订单尚未评价");
            if (!s(e, "masterReply").isEmpty()) throw new Fail(400, "已回复过该评价");
            e.addProperty("masterReply", r.need("content", "请输入回复内容"));
            o.addProperty("evaluation", "2");
            sysmsg(s(o, "userid"), "大师回复了您的评价", "查看");
            return new Ok(null, "回复成功");
        });

        // --- chat and messages
        get("/chat/chatHistory", r -> {
            JsonObject u = r.user();
            JsonObject o = orders.get(r.s("orderId"));
            if (o == null) throw new Fail(404, "订单不存在");
            if (!s(u, "userId").equals(s(o, "userid")) && !s(u, "userId").equals(s(o, "masterid"))) throw new Fail(403, "无权查看该会话");
            List<JsonObject> l = filter(chats, c -> s(c, "orderid").equals(s(o, "orderid")));
            l.sort(newestFirst("createtime", "id"));
            // newest first: the chat screen keeps its newest message at index 0 (drawn at the bottom)
            return paged(l, r.i("current", 1), r.i("size", 20), false);
        });
        post("/chat/updateChatReadStatus", r -> {
            String uid = s(r.user(), "userId");
            String orderId = r.need("orderId", "缺少订单号");
            for (JsonObject c : chats) if (s(c, "orderid").equals(orderId) && s(c, "receiverid").equals(uid)) c.addProperty("read", 1);
            return null;
        });
        get("/chat/getChatList", r -> {
            String uid = s(r.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (!s(o, "userid").equals(uid) && !s(o, "masterid").equals(uid)) continue;
                List<JsonObject> l = filter(chats, c -> s(c, "orderid").equals(s(o, "orderid")));
                if (l.isEmpty()) continue;
                JsonObject last = l.get(l.size() - 1);
                boolean unread = l.stream().anyMatch(c -> s(c, "receiverid").equals(uid) && num(c, "read") == 0);
                String other = s(o, "userid").equals(uid) ? s(o, "mastername") : s(users.get(s(o, "userid")), "nickName");
                rows.add(obj("read", unread ? "0" : "1", "orderId", s(o, "orderid"), "nickName", other, "chat", last.get("content"),
                        "typeName", s(o, "typename"), "time", s(last, "createtime"), "type", s(last, "type")));
            }
            rows.sort(byTimeDesc("time"));
            return array(page(rows, 1, r.i("size", 10)));
        });
        get("/chat/getOrderChatList", r -> {
            String uid = s(r.user(), "userId");
            int type = r.i("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                boolean asMaster = s(o, "masterid").equals(uid);
                if (!asMaster && !s(o, "userid").equals(uid)) continue;
                int kind = asMaster ? masterKind(o) : userKind(o);
                boolean active = asMaster ? kind == 0 || kind == 1 : kind == 1;
                boolean done = "1".equals(s(o, "isreceive")) && (kind == 2 || kind == 3);
                if (type == 0 ? !active : !done) continue;
                long unread = chats.stream().filter(c -> s(c, "orderid").equals(s(o, "orderid")) && s(c, "receiverid").equals(uid) && num(c, "read") == 0).count();
                rows.add(obj("orderId", s(o, "orderid"), "userId", s(o, "userid"), "masterId", s(o, "masterid"), "unreadNum", unread, "t", s(o, "operatime")));
            }
            rows.sort(byTimeDesc("t"));
            for (JsonObject row : rows) row.remove("t");
            return array(page(rows, r.i("current", 1), r.i("size", 10)));
        });
        get("/privateChat/PrivateChatCounts", r -> unreadChats(s(r.user(), "userId")));
        get("/master/getNotReadCounts", r -> unreadChats(s(r.user(), "userId")));
        get("/instationMsg/unreadMsg", r -> {
            String uid = s(r.user(), "userId");
            return unreadChats(uid) > 0 || sysmsgs.stream().anyMatch(m -> s(m, "userid").equals(uid) && "0".equals(s(m, "read")))
                    || notices.stream().anyMatch(n -> !noticeReads.contains(uid + "|" + s(n, "id")));
        });
        get("/sysmsg/list", r -> {
            String uid = s(r.user(), "userId");
            List<JsonObject> l = filter(sysmsgs, m -> s(m, "userid").equals(uid));
            Collections.reverse(l);
            return paged(l, r.i("current", 1), r.i("size", 10), false);
        });
        post("/sysmsg/updateSysMsgReadStatus", r -> {
            String uid = s(r.user(), "userId");
            String id = r.s("id");
            int n = 0;
            for (JsonObject m : sysmsgs)
                if (s(m, "userid").equals(uid) && (id.isEmpty() || s(m, "id").equals(id))) { m.addProperty("read", "1"); n++; }
            if (n == 0 && !id.isEmpty()) throw new Fail(404, "消息不存在");
            return null;
        });
        get("/userSysnotice/list", r -> {
            String uid = s(r.user(), "userId");
            List<JsonObject> l = new ArrayList<>();
            int unread = 0;
            for (JsonObject n : notices) {
                JsonObject o = pick(n, "id", "title", "content", "image", "createtime", "jumpcopywriter");
                boolean read = noticeReads.contains(uid + "|" + s(n, "id"));
                if (!read) unread++;
                o.addProperty("read", read ? "1" : "0");
                l.add(o);
            }
            l.sort(byTimeDesc("createtime"));
            JsonObject p = paged(l, r.i("current", 1), r.i("size", 10), false);
            p.addProperty("unread", unread);
            return p;
        });
        post("/userSysnotice/updateNoticeReadStatus", r -> {
            String uid = s(r.user(), "userId");
            String id = r.s("id");
            if (!id.isEmpty() && find(notices, "id", id) == null) throw new Fail(404, "公告不存在");
            for (JsonObject n : notices) if (id.isEmpty() || s(n, "id").equals(id)) noticeReads.add(uid + "|" + s(n, "id"));
            return null;
        });

        // --- quick test
        get("/quickly/quicklyTypeList", r -> seed.get("quickTypes"));
        get("/quickly/quicklyTypeInfo", r -> {
            JsonObject t = find(objects(seed.get("quickTypes")), "id", r.s("id"));
            if (t == null) throw new Fail(404, "类型不存在");
            return pick(t, "title", "content", "image", "scope");
        });
        get("/quickly/sysQuicklyQuestionList", r -> {
            List<JsonObject> l = new ArrayList<>(quickQuestions);
            l.sort(Comparator.comparingLong(q -> num(q, "sort")));
            JsonArray a = new JsonArray();
            for (JsonObject q : page(l, r.i("current", 1), r.i("size", 10)))
                a.add(pick(q, "id", "typeid", "title", "content", "coverurl", "customnum", "realnum", "percent"));
            return a;
        });
        get("/quickly/sysQuicklyQuestionInfo", r -> {
            JsonObject q = find(quickQuestions, "id", r.s("id"));
            if (q == null) throw new Fail(404, "问题不存在");
            return pick(q, "id", "typeid", "title", "content", "image");
        });
        get("/quickly/hotQuestionList", r -> {
            List<JsonObject> l = new ArrayList<>(quickQuestions);
            l.sort(Comparator.comparingLong((JsonObject q) -> num(q, "customnum")).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject q : page(l, 1, r.i("size", 5)))
                a.add(pick(q, "id", "title", "content", "coverurl", "image", "typeid", "customnum", "realnum", "sort", "createtime"));
            return a;
        });
        get("/quicklyEvaluation/quicklyEvaluationList", r -> {
            String qid = r.s("questionSysId");
            return quickEvaluationRows(filter(quickEvaluations, e -> s(e, "questionsysid").equals(qid)), r.i("current", 1), r.i("size", 10), false);
        });
        get("/quicklyEvaluation/quicklyTypeEvaluationList", r -> {
            String tid = r.s("typeId");
            return quickEvaluationRows(filter(quickEvaluations, e -> s(e, "typeid").equals(tid)), r.i("current", 1), r.i("size", 10), true);
        });
        get("/quicklyEvaluation/quicklyEvaluationInfo", r -> {
            String moid = r.s("masterOrderId");
            JsonObject seeded = find(quickEvaluations, "masterorderid", moid);
            JsonObject mo = masterOrders.get(moid);
            if (mo == null && seeded == null) throw new Fail(404, "评价不存在");
            if (mo == null) {
                JsonObject m = masters.get(s(seeded, "masterid"));
                return obj("question", s(seeded, "question"), "answer", s(seeded, "answer"), "userName", s(seeded, "nickname"),
                        "userAvatar", s(seeded, "headimage"), "userEvaluation", s(seeded, "content"), "masterName", s(m, "masterName"),
                        "masterAvatar", s(m, "headImage"), "masterEvaluation", "");
            }
            JsonObject q = quickOrders.get(s(mo, "orderid"));
            JsonObject u = users.get(s(q, "userid"));
            JsonObject m = masters.get(s(mo, "masterid"));
            return obj("question", s(q, "content"), "answer", s(mo, "answer"), "userName", s(u, "nickName"), "userAvatar", s(u, "headImage"),
                    "userEvaluation", s(mo, "userevaluation"), "masterName", s(m, "masterName"), "masterAvatar", s(m, "headImage"),
                    "masterEvaluation", s(mo, "masterevaluation"));
        });
        get("/quicklyMaster/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : masters.values())
                if (m.has("quickly") && m.get("quickly").getAsBoolean())
                    a.add(obj("masterid", s(m, "masterId"), "createtime", s(m, "createtime"), "applecode", "", "headimage", s(m, "headImage"),
                            "price", s(m, "quickPrice"), "proprotion", s(m, "proportion"), "sort", s(m, "sort"), "customnum", s(m, "quicklynum"),
                            "tag", s(m, "tag"), "actualnum", s(m, "answersNum"), "mastername", s(m, "masterName"),
                            "status", num(m, "reciveOrder") == 1 ? "1" : "0"));
            return a;
        });
        get("/quicklyMaster/sysList", r -> pick(seed.getAsJsonObject("systemQuickMaster"), "createtime", "headimage", "price", "id", "customnum", "title", "actualnum"));
        get("/quicklyMaster/getMasterPrice", r -> quickPrice(r.need("masterId", "缺少大师id")));
        post("/quicklyOrder/createOrder", r -> {
            JsonObject u = r.user();
            String masterId = first(r, "masterId", "masterid");
            if (masterId.isEmpty() && !r.s("masters").isEmpty()) {
                // several chosen masters: [{"masterId":..,"money":..}], each answering the question
                List<String> chosen = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(r.s("masters")).getAsJsonArray()) chosen.add(s(e.getAsJsonObject(), "masterId"));
                masterId = String.join(",", chosen);
            }
            String qid = first(r, "questionSysId", "questionsysid", "questionId");
            JsonObject question = find(quickQuestions, "id", qid);
            String typeId = first(r, "typeId", "typeid");
            if (typeId.isEmpty()) typeId = s(question, "typeid");
            JsonObject type = find(objects(seed.get("quickTypes")), "id", typeId);
            if (type == null && question == null) throw new Fail(400, "请选择测算问题");
            String text = first(r, "question", "content");
            if (text.isEmpty()) text = s(question, "title");
            if (text.isEmpty()) throw new Fail(400, "请输入问题");
            BigDecimal price = BigDecimal.ZERO;
            if (masterId.isEmpty()) price = money(first(r, "price", "money", "payMoney"));
            else for (String mid : masterId.split(",")) price = price.add(money(quickPrice(mid)));
            if (price == null) throw new Fail(400, "缺少价格");
            BigDecimal actual = price;
            String couponId = first(r, "couponId", "couponid");
            if (!couponId.isEmpty()) actual = afterCoupon(price, usableCoupon(couponId, u, price));
            long now = System.currentTimeMillis();
            String id = nextId("QO");
            JsonObject q = obj("orderid", id, "orderno", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + seq,
                    "transactionid", "", "userid", s(u, "userId"), "nickname", s(u, "nickName"), "content", text, "typeid", typeId,
                    "scope", s(type, "scope"), "questionsysid", qid, "coverurl", question != null ? s(question, "coverurl") : s(type, "image"),
                    "paymoney", money(price), "actualmoney", money(actual), "couponid", couponId, "createtime", fmt(now), "completetime", "",
                    "paytime", "", "effecttime", "", "expiretime", fmt(now + DAY), "efficacytime", "", "device", r.s("device"),
                    "status", "0", "evaluation", "0", "applecode", "", "paywayname", "", "name", "", "sex", "", "birthday", "", "time", "",
                    "city", "", "lucklynum", "", "received", "0", "defaultsys", "sys".equals(masterId) || masterId.isEmpty() ? "1" : "0",
                    "masterid", masterId, "type", "1".equals(s(type, "type")) ? "0" : "1", "infostatus", "0");
            quickOrders.put(id, q);
            return new Ok(obj("orderId", id, "actualMoney", money(actual)), "下单成功");
        });
        post("/quicklyOrder/completOrderInfo", r -> {
            JsonObject q = quickOrders.get(r.need("orderId", "缺少订单号"));
            if (q == null) throw new Fail(404, "订单不存在");
            q.addProperty("name", r.need("name", "请输入姓名"));
            q.addProperty("sex", r.s("sex"));
            q.addProperty("birthday", r.need("birthday", "请选择出生日期"));
            q.addProperty("time", r.s("time"));
            q.addProperty("city", r.s("address"));
            q.addProperty("lucklynum", r.s("luckyNum"));
            q.addProperty("infostatus", "1");
            return new Ok(null, "资料已提交");
        });
        post("/quickly/pay/wxAppPay", r -> payQuick(r, false));
        post("/quickly/pay/wxH5pay", r -> payQuick(r, true));
        get("/quicklyOrder/orderInfo", r -> {
            JsonObject q = quickOrders.get(r.s("orderId"));
            if (q == null) throw new Fail(404, "订单不存在");
            return pick(q, "orderid", "orderno", "transactionid", "userid", "nickname", "content", "typeid", "scope", "paymoney", "actualmoney",
                    "couponid", "createtime", "completetime", "paytime", "effecttime", "expiretime", "efficacytime", "device", "status",
                    "evaluation", "applecode", "paywayname", "name", "sex", "birthday", "time", "city", "lucklynum", "questionsysid", "received", "defaultsys");
        });
        get("/quicklyOrder/userQuicklyQuestOrderList", r -> {
            String uid = s(r.user(), "userId");
            String type = r.s("type");
            // type is the app's tab: 1 in progress (unpaid, matching, answering), 0 completed; -1 or empty all
            List<JsonObject> l = filter(quickOrders.values(), q -> s(q, "userid").equals(uid) && quickTab(type, s(q, "status"), "4"));
            l.sort(byTimeDesc("createtime"));
            JsonArray a = new JsonArray();
            for (JsonObject q : page(l, r.i("current", 1), r.i("size", 10)))
                a.add(pick(q, "orderid", "orderno", "typeid", "coverurl", "content", "userid", "actualmoney", "createtime", "expiretime",
                        "efficacytime", "status", "evaluation", "type", "infostatus"));
            return a;
        });
        get("/quicklyOrder/userQuicklyMasterOrderList", r -> {
            String uid = s(r.user(), "userId");
            JsonObject q = quickOrders.get(r.s("orderId"));
            if (q == null || !s(q, "userid").equals(uid)) throw new Fail(404, "订单不存在");
            JsonArray a = new JsonArray();
            for (JsonObject mo : masterOrdersOf(s(q, "orderid"))) {
                JsonObject m = masters.get(s(mo, "masterid"));
                a.add(obj("id", s(mo, "id"), "masterid", s(mo, "masterid"), "userid", uid, "headimage", s(m, "headImage"), "orderid", s(q, "orderid"),
                        "orderno", s(q, "orderno"), "question", s(q, "content"), "createtime", s(mo, "createtime"), "acutalmoney", s(q, "actualmoney"),
                        "status", s(mo, "status"), "evaluation", s(mo, "userevaluation").isEmpty() ? "0" : "1", "efficacytime", s(q, "efficacytime"),
                        "nickname", s(m, "masterName"), "questionsysid", s(q, "questionsysid"), "infostatus", s(q, "infostatus")));
            }
            return a;
        });
        get("/quicklyOrder/masterQuicklyOrderList", r -> {
            String mid = s(r.master(), "masterId");
            String type = r.s("type");
            // type is the app's tab: 1 in progress (to accept, to answer), 0 completed (answered, refunded); -1 or empty all
            List<JsonObject> l = filter(masterOrders.values(), mo -> s(mo, "masterid").equals(mid) && quickTab(type, s(mo, "status"), "3", "4"));
            l.sort(byTimeDesc("createtime"));
            JsonArray a = new JsonArray();
            for (JsonObject mo : page(l, r.i("current", 1), r.i("size", 10))) {
                JsonObject q = quickOrders.get(s(mo, "orderid"));
                a.add(obj("id", s(mo, "id"), "masterid", mid, "userid", s(q, "userid"), "headimage", s(users.get(s(q, "userid")), "headImage"),
                        "orderid", s(q, "orderid"), "orderno", s(q, "orderno"), "question", s(q, "content"), "createtime", s(mo, "createtime"),
                        "acutalmoney", s(q, "actualmoney"), "status", s(mo, "status"), "evaluation", s(mo, "userevaluation").isEmpty() ? "0" : "1",
                        "efficacytime", s(q, "efficacytime"), "type", s(q, "type"), "questionsysid", s(q, "questionsysid"), "infostatus", s(q, "infostatus")));
            }
            return a;
        });
        get("/quicklyOrder/orderSquareList", r -> {
            List<JsonObject> l = filter(quickOrders.values(), q -> "2".equals(s(q, "status")) && masterOrdersOf(s(q, "orderid")).isEmpty());
            l.sort(byTimeDesc("paytime"));
            return squareRows(l);
        });
        get("/quicklyOrder/masterOrderList", r -> {
            String mid = s(r.master(), "masterId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject mo : masterOrders.values())
                if (s(mo, "masterid").equals(mid) && "1".equals(s(mo, "status"))) l.add(quickOrders.get(s(mo, "orderid")));
            return squareRows(l);
        });
        post("/quicklyMaster/reaveOrder", r -> {
            JsonObject m = r.master();
            JsonObject q = quickOrders.get(r.need("orderId", "缺少订单号"));
            if (q == null) throw new Fail(404, "订单不存在");
            if (!"2".equals(s(q, "status")) || !masterOrdersOf(s(q, "orderid")).isEmpty()) throw new Fail(400, "订单已被抢");
            long now = System.currentTimeMillis();
            newMasterOrder(q, s(m, "masterId"), "2", now);
            q.addProperty("status", "3");
            q.addProperty("received", "1");
            sysmsg(s(q, "userid"), "大师" + s(m, "masterName") + "已接单，请耐心等待回复", "查看");
            return new Ok(null, "抢单成功");
        });
        post("/quicklyMaster/masterReceipt", r -> {
            JsonObject m = r.master();
            JsonObject mo = masterOrder(r.need("orderId", "缺少订单号"), s(m, "masterId"));
            if (!s(mo, "masterid").equals(s(m, "masterId"))) throw new Fail(403, "无权操作该订单");
            if (!"1".equals(s(mo, "status"))) throw new Fail(400, "该订单当前不能接单");
            long now = System.currentTimeMillis();
            mo.addProperty("status", "2");
            mo.addProperty("receivetime", fmt(now));
            JsonObject q = quickOrders.get(s(mo, "orderid"));
            q.addProperty("status", "3");
            q.addProperty("received", "1");
            sysmsg(s(q, "userid"), "大师" + s(m, "masterName") + "已接单，请耐心等待回复", "查看");
            return new Ok(null, "接单成功");
        });
        post("/quicklyMaster/masterAnswer", r -> {
            JsonObject m = r.master();
            JsonObject mo = masterOrders.containsKey(r.s("id")) ? masterOrders.get(r.s("id")) : masterOrder(r.need("orderId", "缺少订单号"), s(m, "masterId"));
            if (!s(mo, "masterid").equals(s(m, "masterId"))) throw new Fail(403, "无权操作该订单");
            if (!"2".equals(s(mo, "status"))) throw new Fail(400, "该订单当前不能回复");
            String t = fmt(System.currentTimeMillis());
            mo.addProperty("answer", r.need("content", "请输入回复内容"));
            mo.addProperty("replaytime", t);
            mo.addProperty("completetime", t);
            mo.addProperty("status", "3");
            JsonObject q = quickOrders.get(s(mo, "orderid"));
            q.addProperty("status", "4");
            q.addProperty("completetime", t);
            m.addProperty("answersNum", num(m, "answersNum") + 1);
            m.addProperty("quicklynum", num(m, "quicklynum") + 1);
            JsonObject question = find(quickQuestions, "id", s(q, "questionsysid"));
            if (question != null) question.addProperty("realnum", String.valueOf(num(question, "realnum") + 1));
            sysmsg(s(q, "userid"), "大师已回复您的问题", "查看回复");
            return new Ok(t, "回复成功");
        });
        get("/quicklyOrder/userQuicklyMasterOrderInfo", r -> {
            JsonObject u = r.user();
            JsonObject mo = masterOrder(r.need("id", "缺少订单号"), s(u, "userId"));
            JsonObject q = quickOrders.get(s(mo, "orderid"));
            if (!s(u, "userId").equals(s(q, "userid")) && !s(u, "userId").equals(s(mo, "masterid"))) throw new Fail(403, "无权查看该订单");
            JsonObject cu = users.get(s(q, "userid"));
            JsonObject m = masters.get(s(mo, "masterid"));
            JsonObject o = pick(q, "questionsysid", "typeid", "name", "sex", "birthday", "time", "city", "lucklynum", "createtime");
            o.addProperty("masterid", s(mo, "masterid"));
            o.addProperty("question", s(q, "content"));
            o.addProperty("content", s(mo, "answer"));
            o.addProperty("custome1", "");
            o.addProperty("custome2", "");
            o.addProperty("username", s(cu, "nickName"));
            o.addProperty("useravatar", s(cu, "headImage"));
            o.addProperty("mastername", s(m, "masterName"));
            o.addProperty("masteravatar", s(m, "headImage"));
            for (String k : new String[]{"receivetime", "replaytime", "completetime", "userevaluation", "userevaluationtime", "masterevaluation", "masterevaluationtime"})
                o.addProperty(k, s(mo, k));
            o.addProperty("goodevaluation", num(mo, "goodevaluation"));
            return o;
        });
        post("/quicklyEvaluation/addQuicklyEvaluation", r -> {
            JsonObject u = r.user();
            JsonObject mo = masterOrder(r.need("masterOrderId", "缺少订单号"), s(u, "userId"));
            JsonObject q = quickOrders.get(s(mo, "orderid"));
            String t = fmt(System.currentTimeMillis());
            if (s(mo, "masterid").equals(s(u, "userId"))) {
                // the master's evaluation of the conversation, after the client's
                if (s(mo, "userevaluation").isEmpty() || !s(mo, "masterevaluation").isEmpty()) throw new Fail(400, "当前不能评价");
                mo.addProperty("masterevaluation", r.need("content", "请输入评价内容"));
                mo.addProperty("masterevaluationtime", t);
                return new Ok(t, "评价成功");
            }
            if (!s(q, "userid").equals(s(u, "userId"))) throw new Fail(403, "无权操作该订单");
            if (!"3".equals(s(mo, "status"))) throw new Fail(400, "大师尚未回复");
            if (!s(mo, "userevaluation").isEmpty()) throw new Fail(400, "已评价过该回复");
            String content = r.need("content", "请输入评价内容");
            mo.addProperty("userevaluation", content);
            mo.addProperty("userevaluationtime", t);
            q.addProperty("evaluation", "1");
            quickEvaluations.add(obj("id", nextId("qe"), "questionsysid", s(q, "questionsysid"), "typeid", s(q, "typeid"), "userid", s(u, "userId"),
                    "nickname", s(u, "nickName"), "headimage", s(u, "headImage"), "content", content, "masterorderid", s(mo, "id"),
                    "masterid", s(mo, "masterid"), "question", s(q, "content"), "answer", s(mo, "answer"), "createtime", t));
            return new Ok(t, "评价成功");
        });
        post("/quicklyEvaluation/goodeValuation", r -> {
            JsonObject u = r.user();
            JsonObject mo = masterOrder(r.need("id", "缺少id"), s(u, "userId"));
            JsonObject q = quickOrders.get(s(mo, "orderid"));
            if (!s(q, "userid").equals(s(u, "userId"))) throw new Fail(403, "无权操作该订单");
            if (!"3".equals(s(mo, "status"))) throw new Fail(400, "大师尚未回复");
            int status = r.i("status", 0);
            if (status != 1 && status != 2) throw new Fail(400, "参数错误");
            mo.addProperty("goodevaluation", status);
            return new Ok(null, status == 1 ? "感谢您的好评" : "已收到您的反馈");
        });

        // --- fortunetellers' money
        post("/master/syncMoney", r -> {
            JsonObject m = r.master();
            JsonObject u = users.get(s(m, "masterId"));
            for (JsonObject o : orders.values()) if (s(o, "masterid").equals(s(m, "masterId"))) { refresh(o); settle(u, o); }
            return null;
        });
        post("/master/masterExtractEarnings", r -> {
            JsonObject m = r.master();
            JsonObject u = users.get(s(m, "masterId"));
            JsonObject o = ownOrder(r, u, "master");
            if (!ended(o)) throw new Fail(400, "订单尚未结束");
            if (!settle(u, o)) throw new Fail(400, "该订单收益已提取");
            return new Ok(null, "收益已到账");
        });
        get("/master/getMasterIncome", r -> {
            JsonObject m = r.master();
            JsonObject u = users.get(s(m, "masterId"));
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
            BigDecimal total = BigDecimal.ZERO, monthly = BigDecimal.ZERO;
            for (JsonObject c : capital)
                if (s(c, "masterId").equals(s(m, "masterId")) && "100".equals(s(c, "type"))) {
                    total = total.add(money(s(c, "money")));
                    if (s(c, "createtime").startsWith(month)) monthly = monthly.add(money(s(c, "money")));
                }
            for (JsonObject o : orders.values()) {
                if (!s(o, "masterid").equals(s(m, "masterId"))) continue;
                refresh(o);
                if ("1".equals(s(o, "freeze"))) {
                    total = total.add(money(s(o, "earnprofits")));
                    if (s(o, "endtime").startsWith(month)) monthly = monthly.add(money(s(o, "earnprofits")));
                }
            }
            return obj("monthIncom", money(monthly), "totalMoney", money(total), "cancashMoney", money(money(s(u, "balance"))));
        });
        get("/master/getBankInfo", r -> {
            JsonObject u = users.get(s(r.master(), "masterId"));
            return u.has("bank") ? new Ok(u.get("bank"), "操作成功") : new Ok(null, "尚未绑定银行卡");
        });
        post("/master/addMasterCash", r -> {
            JsonObject m = r.master();
            JsonObject u = users.get(s(m, "masterId"));
            BigDecimal amount = money(r.need("money", "请输入提现金额"));
            if (amount == null || amount.signum() <= 0) throw new Fail(400, "提现金额不正确");
            String card = r.need("bankCard", "请输入银行卡号");
            BigDecimal balance = money(s(u, "balance"));
            if (amount.compareTo(balance) > 0) throw new Fail(400, "可提现余额不足");
            balance = balance.subtract(amount);
            u.addProperty("balance", money(balance));
            JsonObject bank = u.has("bank") ? u.getAsJsonObject("bank") : obj("realName", s(u, "realName"), "idCard", "", "bankBranch", "");
            bank.addProperty("bankCard", card);
            bank.addProperty("bankName", r.s("bankName"));
            bank.addProperty("bankCode", r.s("bankCode"));
            bank.addProperty("bankCity", r.s("bankCity"));
            bank.addProperty("bankPro", r.s("bankPro"));
            bank.addProperty("masterName", s(m, "masterName"));
            u.add("bank", bank);
            capital.add(obj("id", nextId("cr"), "masterId", s(m, "masterId"), "money", money(amount), "remark", "提现", "type", "200",
                    "balance", money(balance), "createtime", fmt(System.currentTimeMillis())));
            sysmsg(s(u, "userId"), "提现申请已提交：¥" + money(amount), "");
            return new Ok(null, "提现申请已提交");
        });
        get("/capitalRecord/list", r -> {
            String mid = s(r.master(), "masterId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : capital)
                if (s(c, "masterId").equals(mid))
                    l.add(obj("id", s(c, "id"), "createtime", s(c, "createtime"), "money", s(c, "money"), "remark", s(c, "remark"),
                            "balance", s(c, "balance"), "rate", "", "type", s(c, "type"), "masterid", mid, "name", s(c, "remark")));
            l.sort(newestFirst("createtime", "id"));
            return paged(l, r.i("current", 1), r.i("size", 10), true);
        });

        // --- dreams, classes
        get("/crazyDream/zgjmType", r -> seed.get("dreamTypes"));
        get("/crazyDream/list", r -> {
            String type = r.s("id"), kw = r.s("title");
            List<JsonObject> l = filter(objects(seed.get("dreams")), d -> (type.isEmpty() || s(d, "typeId").equals(type))
                    && (kw.isEmpty() || s(d, "title").contains(kw) || s(d, "content").contains(kw)));
            JsonArray a = new JsonArray();
            for (JsonObject d : page(l, r.i("current", 1), r.i("size", 10))) a.add(pick(d, "title", "content"));
            return a;
        });
        get("/classroom/typeList", r -> {
            List<JsonObject> l = objects(seed.get("classTypes"));
            l.sort(Comparator.comparingLong(t -> num(t, "sort")));
            return paged(l, r.i("current", 1), r.i("size", 10), false);
        });
        get("/classroom/list", r -> {
            String type = r.s("typeId");
            List<JsonObject> l = filter(objects(seed.get("classes")), c -> type.isEmpty() || s(c, "typeId").equals(type));
            l.sort(Comparator.comparingLong(c -> num(c, "sort")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : l) rows.add(pick(c, "id", "title", "image"));
            return paged(rows, r.i("current", 1), r.i("size", 10), false);
        });
        get("/classroom/classInfo", r -> {
            JsonObject c = find(objects(seed.get("classes")), "id", r.s("id"));
            if (c == null) throw new Fail(404, "课程不存在");
            return pick(c, "id", "title", "image");
        });

        // --- fortune
        get("/fortune/getAppFortune", r -> {
            JsonObject u = r.userOrNull();
            int h = hash(fortuneKey(u));
            Calendar c = Calendar.getInstance();
            return obj("gongli", gongli(c), "nongli", nongli(c), "todayFortune", (60 + h % 40) + "%",
                    "yi", pickWords("yi", h, 3), "ji", pickWords("ji", h / 7, 2));
        });
        get("/fortune/getUserFortune", r -> {
            JsonObject u = r.user();
            int h = hash(fortuneKey(u));
            return obj("wealth", pickWords("texts", h, 1), "fortune", pickWords("texts", h / 3, 1), "business", pickWords("texts", h / 5, 1),
                    "luckyColor", pickWords("colors", h, 1), "position", pickWords("positions", h, 1), "feeling", pickWords("texts", h / 11, 1),
                    "time", (h % 12 * 2 + 1) + ":00-" + (h % 12 * 2 + 3) + ":00", "luckyNum", h % 9 + 1, "good", pickWords("yi", h, 2),
                    "todayFortune", 60 + h % 40);
        });
        get("/fortune/appFortuneDetail", r -> {
            JsonObject u = r.userOrNull();
            int h = hash(fortuneKey(u));
            Calendar c = Calendar.getInstance();
            int[] b = birth(u);
            JsonArray hours = new JsonArray();
            for (int i = 0; i < 12; i++) {
                int sh = hash(fortuneKey(u) + i);
                hours.add(obj("score", String.valueOf(50 + sh % 50), "sw", sh % 2 == 0 ? "吉" : "平", "hour",
                        String.format(Locale.ROOT, "%02d:00-%02d:00", (i * 2 + 23) % 24, (i * 2 + 1) % 24), "dz", String.valueOf(BRANCHES.charAt(i)), "sort", i + 1));
            }
            JsonArray common = new JsonArray();
            List<String> aspects = words("aspects");
            for (int i = 0; i < aspects.size(); i++) {
                int sh = hash(fortuneKey(u) + aspects.get(i));
                common.add(obj("score", String.valueOf(55 + sh % 45), "type", aspects.get(i), "content", pickWords("texts", sh, 1)));
            }
            JsonArray suits = new JsonArray();
            for (int i = 0; i < 3; i++)
                suits.add(obj("id", "s" + i, "title", pickWords("yi", h + i * 5, 1), "content", pickWords("texts", h + i, 1), "createtime", fmt(System.currentTimeMillis())));
            return obj("name", s(u, "nickName"), "headImage", s(u, "headImage"), "birthday", s(u, "birthday"), "todayFortune", String.valueOf(60 + h % 40),
                    "xz", b == null ? "" : constellation(b[1], b[2]), "zodiac", b == null ? "" : String.valueOf(ANIMALS.charAt(((b[0] - 4) % 12 + 12) % 12)),
                    "bmys", pickWords("colors", h / 3, 1), "mg", pickWords("positions", h / 5, 1), "luckyColor", pickWords("colors", h, 1),
                    "luckyNum", String.valueOf(h % 9 + 1), "position", pickWords("positions", h, 1), "good", pickWords("yi", h, 2),
                    "compare", (30 + h / 3 % 70) + "%", "content", pickWords("texts", h, 1),
                    "huangli", obj("gongli", gongli(c), "nongli", nongli(c), "ganzhi", nongli(c), "yi", pickWords("yi", h, 3), "ji", pickWords("ji", h / 7, 2)),
                    "jrss", suits, "qtsw", hours, "common", common, "zc", common.get(3), "zj", common.get(4));
        });
    }

    // ------------------------------------------------------------------ endpoint helpers

    private JsonArray banners(String position) {
        List<JsonObject> l = filter(objects(seed.get("banners")), b -> s(b, "postion").equals(position) && num(b, "status") == 1);
        l.sort(Comparator.comparingLong(b -> num(b, "sort")));
        return array(l);
    }

    private JsonObject sendSms(Req r, boolean mustExist) {
        String phone = r.need("phone", "请输入手机号");
        if (!isPhone(phone)) throw new Fail(400, "手机号格式不正确");
        if (mustExist && !phones.containsKey(phone)) throw new Fail(400, "该手机号未注册");
        String img = r.need("imgCaptcha", "请输入图形验证码");
        String expected = captchas.get(phone);
        if (expected == null || !expected.equalsIgnoreCase(img)) throw new Fail(400, "图形验证码错误");
        captchas.remove(phone);
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        JsonObject session = obj("sessionUUID", java.util.UUID.randomUUID().toString(), "phone", phone, "code", code,
                "expires", System.currentTimeMillis() + 10 * MIN);
        smsSessions.put(s(session, "sessionUUID"), session);
        lastSms.put(phone, code);
        // the stand-in's SMS gateway: the code goes to this server's output
        System.out.println("SMS to " + phone + ": " + code);
        return session;
    }

    private void checkSms(Req r, String phone) {
        JsonObject session = smsSessions.get(r.s("sessionUUID"));
        String code = r.need("captcha", "请输入短信验证码");
        if (session == null || !s(session, "phone").equals(phone)) throw new Fail(400, "请先获取短信验证码");
        if (System.currentTimeMillis() > num(session, "expires")) throw new Fail(400, "验证码已失效，请重新获取");
        if (!s(session, "code").equals(code)) throw new Fail(400, "短信验证码错误");
        smsSessions.remove(r.s("sessionUUID"));
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject m = masters.get(s(u, "userId"));
        int[] b = birth(u);
        int age = b == null ? 0 : Calendar.getInstance().get(Calendar.YEAR) - b[0];
        return obj("userId", s(u, "userId"), "mobileNo", s(u, "phone"), "nickName", s(u, "nickName"), "headImage", s(u, "headImage"),
                "sex", s(u, "sex"), "birthday", s(u, "birthday"), "age", b == null ? "" : String.valueOf(age),
                "zodiac", b == null ? "" : String.valueOf(ANIMALS.charAt(((b[0] - 4) % 12 + 12) % 12)), "realName", s(u, "realName"),
                "flag", num(u, "flag"), "birthPlace", s(u, "birthPlace"), "address", s(u, "address"),
                "reciveOrder", m != null && num(u, "flag") == 1 && num(m, "reciveOrder") != 1 ? 1 : 0);
    }

    private void setAvatar(JsonObject u, String url) {
        u.addProperty("headImage", url);
        JsonObject m = masters.get(s(u, "userId"));
        if (m != null && num(u, "flag") == 1) m.addProperty("headImage", url);
    }

    private JsonArray evaluationRows(List<JsonObject> l, int current, int size) {
        l.sort(byTimeDesc("createtime"));
        JsonArray a = new JsonArray();
        for (JsonObject e : page(l, current, size))
            a.add(obj("avatar", s(e, "avatar"), "nickName", s(e, "nickName"), "content", s(e, "content"), "typeName", s(e, "typeName"),
                    "masterReply", s(e, "masterReply"), "createTime", time(s(e, "createtime"))));
        return a;
    }

    private JsonObject quickEvaluationRows(List<JsonObject> l, int current, int size, boolean withQuestion) {
        l.sort(byTimeDesc("createtime"));
        JsonArray a = new JsonArray();
        int rn = (Math.max(1, current) - 1) * Math.max(1, size);
        for (JsonObject e : page(l, current, size)) {
            JsonObject o = obj("NICKNAME", s(e, "nickname"), "TYPEID", s(e, "typeid"), "USERID", s(e, "userid"), "MASTERORDERID", s(e, "masterorderid"),
                    "ID", s(e, "id"), "CONTENT", s(e, "content"), "CREATETIME", s(e, "createtime"), "HEADIMAGE", s(e, "headimage"),
                    "RN", String.valueOf(++rn), "MASTERID", s(e, "masterid"));
            if (withQuestion) o.addProperty("QUESTION", s(e, "question"));
            a.add(o);
        }
        return obj("count", String.valueOf(l.size()), "list", a);
    }

    private JsonArray squareRows(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject q : l)
            a.add(obj("orderId", s(q, "orderid"), "avatar", s(users.get(s(q, "userid")), "headImage"), "question", s(q, "content"),
                    "price", s(q, "actualmoney"), "time", s(q, "paytime").isEmpty() ? s(q, "createtime") : s(q, "paytime")));
        return a;
    }

    private JsonArray orderList(Req r, boolean asMaster) {
        String uid = asMaster ? s(r.master(), "masterId") : s(r.user(), "userId");
        int kind = r.i("type", -9);
        List<JsonObject> l = filter(orders.values(), o -> asMaster ? s(o, "masterid").equals(uid) && masterKind(o) == kind
                : s(o, "userid").equals(uid) && userKind(o) == kind);
        l.sort(newestFirst("createtime", "orderid"));
        JsonArray a = new JsonArray();
        for (JsonObject o : page(l, r.i("current", 1), r.i("size", 10))) a.add(orderItem(o, kind));
        return a;
    }

    private int unreadChats(String uid) {
        return (int) chats.stream().filter(c -> s(c, "receiverid").equals(uid) && num(c, "read") == 0).count();
    }

    /** Moves an ended order's frozen earnings to the master's balance; false when there is nothing to move. */
    private boolean settle(JsonObject masterUser, JsonObject o) {
        if (!"1".equals(s(o, "freeze"))) return false;
        BigDecimal earn = money(s(o, "earnprofits"));
        BigDecimal balance = money(s(masterUser, "balance")).add(earn);
        masterUser.addProperty("balance", money(balance));
        o.addProperty("freeze", "0");
        capital.add(obj("id", nextId("cr"), "masterId", s(o, "masterid"), "money", money(earn), "remark", "订单收入（" + s(o, "typename") + "）",
                "type", "100", "balance", money(balance), "createtime", fmt(System.currentTimeMillis())));
        return true;
    }

    private Object payOrder(Req r, boolean h5) {
        JsonObject u = r.user();
        JsonObject o = ownOrder(r, u, "user");
        if (!"0".equals(s(o, "paystatus"))) throw new Fail(1008, "订单已支付");
        if (userKind(o) != 0) throw new Fail(1008, "订单已失效");
        BigDecimal m = money(r.s("money"));
        if (m != null && m.compareTo(money(s(o, "actualmoney"))) != 0) throw new Fail(400, "支付金额与订单不符");
        o.addProperty("payway", r.s("payWay"));
        o.addProperty("paywayname", r.s("patWayName"));
        o.addProperty("device", r.s("device"));
        return payBean(u, s(o, "orderid"), s(o, "actualmoney"), h5);
    }

    private Object payQuick(Req r, boolean h5) {
        JsonObject u = r.user();
        JsonObject q = quickOrders.get(r.need("orderId", "缺少订单号"));
        if (q == null || !s(q, "userid").equals(s(u, "userId"))) throw new Fail(404, "订单不存在");
        if (!"0".equals(s(q, "status"))) throw new Fail(1008, "订单已支付");
        if (System.currentTimeMillis() > time(s(q, "expiretime"))) throw new Fail(1008, "订单已失效");
        BigDecimal m = money(r.s("money"));
        if (m != null && m.compareTo(money(s(q, "actualmoney"))) != 0) throw new Fail(400, "支付金额与订单不符");
        q.addProperty("paywayname", "微信支付");
        return payBean(u, s(q, "orderid"), s(q, "actualmoney"), h5);
    }

    private Object payItem(Req r, String kind, String itemId, boolean h5) {
        JsonObject u = r.user();
        BigDecimal m = money(r.need("money", "缺少金额"));
        if (m == null || m.signum() <= 0) throw new Fail(400, "金额不正确");
        String id = nextId(kind.equals("tarot") ? "TP" : "LP");
        payments.put(id, obj("orderId", id, "kind", kind, "itemId", itemId, "name", r.s("lotName"), "userId", s(u, "userId"),
                "money", money(m), "paystatus", "0", "createtime", fmt(System.currentTimeMillis())));
        return payBean(u, id, money(m), h5);
    }

    /** The prepay answer of the payment provider; the order stays unpaid until markPaid. */
    private JsonObject payBean(JsonObject u, String orderId, String amount, boolean h5) {
        String prepay = "wx" + randomHex(30);
        String nonce = randomHex(32);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject pay = payments.get(orderId);
        if (pay == null) {
            pay = obj("orderId", orderId, "kind", "order", "userId", s(u, "userId"), "money", amount, "paystatus", "0");
            payments.put(orderId, pay);
        }
        pay.addProperty("prepayId", prepay);
        String appId = "wxstandin0000000", partner = "1900000000";
        // The sign here is an MD5 of only these five fields, whereas WeChat Pay's app-pay sign
        // also covers package=Sign=WXPay and ends with the merchant key. For H5, WeChat Pay
        // returns its own mweb_url, not this server's /pay/h5 page.
        return obj("userId", s(u, "userId"), "orderId", orderId, "prepayId", prepay, "tradeType", h5 ? "MWEB" : "APP",
                "url", h5 ? baseUrl + "/pay/h5?prepayId=" + prepay : "", "timestamp", ts,
                "sign", md5("appid=" + appId + "&noncestr=" + nonce + "&partnerid=" + partner + "&prepayid=" + prepay + "&timestamp=" + ts),
                "nonceStr", nonce, "appId", appId, "partnerId", partner);
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) if (!r.s(k).isEmpty()) return r.s(k);
        return "";
    }
}
