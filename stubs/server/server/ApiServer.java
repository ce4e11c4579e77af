/*
 * Working replacement for the doctor app's server (not served): a small HTTP server on 127.0.0.1
 * that answers every FactoryInters call the app makes, named after its method, with the envelope
 * {"code":100,"msg":"...","data":...} (any other code is an error whose msg the app shows).
 * The store is seeded from stubs/server/data.json; reads filter and page it, writes change it.
 * Start: java server.ApiServer [port] [data.json]  (port 0 picks a free one and prints it).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ApiServer {

    public static final String DEFAULT_DATA = "stubs/server/data.json";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: computes the envelope's data from the store and the request. */
    public interface Handler {
        Object handle(Req r);
    }

    /** A rejected request: answered as an error envelope with this message. */
    public static class ApiError extends RuntimeException {
        final int code;

        ApiError(String msg) {
            this(101, msg);
        }

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request's parameters: form fields, query string and the fields of a JSON body. */
    public static class Req {
        final Map<String, String> params = new HashMap<>();
        /** The file parts of a multipart request. */
        final List<byte[]> files = new ArrayList<>();
        String base;

        /** The parameter, or "" when absent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The parameter, which must not be empty. */
        public String need(String key, String what) {
            String v = p(key);
            if (v.isEmpty()) {
                throw new ApiError("请填写" + what);
            }
            return v;
        }

        public int num(String key, int def) {
            String v = p(key);
            if (v.isEmpty()) {
                return def;
            }
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误：" + key);
            }
        }
    }

    final JsonObject db;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> pages = new HashMap<>();
    /** The doctor of the last successful login: the calls that carry no doctor act for them. */
    JsonObject session;
    /** Uploaded files by name, served under /files/. */
    final Map<String, byte[]> files = new HashMap<>();
    /** SMS codes sent, by phone: {code, expiry millis}. */
    private final Map<String, long[]> smsCodes = new HashMap<>();

    public ApiServer(int port, String dataFile) throws IOException {
        db = GSON.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), JsonObject.class);
        resolveDays(db);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        LoginApi.register(this);
        MemosApi.register(this);
        MessageApi.register(this);
        AccountApi.register(this);
        Pages.register(this);
        PersonApi.register(this);
        SignApi.register(this);
        MineApi.register(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port, DEFAULT_DATA);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = new ApiServer(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        server.http.start();
        System.out.println("API server on http://127.0.0.1:" + server.port() + "/");
    }

    // ---- routing ----

    /** Registers an endpoint of the default service: /name. */
    void on(String name, Handler h) {
        routes.put(name, h);
    }

    /** Registers an endpoint of ServiceFactory.API_V2: /v2/name. */
    void v2(String name, Handler h) {
        routes.put("v2/" + name, h);
    }

    /** Registers a web page: /page/name (or the path itself when it has a slash), answering the HTML the handler returns. */
    void page(String name, Handler h) {
        pages.put(name.contains("/") ? name : "page/" + name, h);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json") && body.length > 0) {
            JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (String k : json.keySet()) {
                if (!json.get(k).isJsonNull()) {
                    r.params.put(k, json.get(k).getAsString());
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }

        if (path.startsWith("files/")) {
            byte[] file = files.get(path.substring(6));
            send(ex, file == null ? 404 : 200, "image/" + (path.endsWith(".png") ? "png" : "jpeg"), file == null ? new byte[0] : file);
            return;
        }
        if (pages.containsKey(path)) {
            String html;
            int status = 200;
            try {
                html = (String) pages.get(path).handle(r);
            } catch (ApiError e) {
                status = 404;
                html = Pages.html("出错了", "<p>" + Pages.esc(e.getMessage()) + "</p>");
            }
            send(ex, status, "text/html; charset=utf-8", html);
            return;
        }
        Handler h = routes.get(path);
        JsonObject out = new JsonObject();
        int status = 200;
        if (h == null) {
            status = 404;
            out.addProperty("code", 404);
            out.addProperty("msg", "没有这个接口：" + path);
        } else {
            try {
                Object data = h.handle(r);
                out.addProperty("code", 100);
                out.addProperty("msg", "成功");
                out.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
            }
        }
        Map<String, String> shown = new HashMap<>(r.params);
        shown.computeIfPresent("pwd", (k, v) -> "***");
        System.out.println(ex.getRequestMethod() + " /" + path + " " + shown + " -> " + out.get("code"));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The text parts of a multipart body go to params, the file parts (those with a filename) to files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            byte[] content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                r.files.add(content);
            } else if (name.find()) {
                r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** Keeps a file and answers its URL on this server. */
    String store(Req r, String name, byte[] content) {
        files.put(name, content);
        return r.base + "files/" + name;
    }

    // ---- SMS codes: six digits, printed to the console, valid for five minutes, used once ----

    void sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        smsCodes.put(phone, new long[]{Long.parseLong(code), System.currentTimeMillis() + 300000});
        System.out.println("短信验证码 " + phone + "：" + code);
    }

    void checkCode(String phone, String code) {
        long[] sent = smsCodes.get(phone);
        if (sent == null || !code.matches("\\d{6}") || Long.parseLong(code) != sent[0]) {
            throw new ApiError("验证码错误");
        }
        if (System.currentTimeMillis() > sent[1]) {
            throw new ApiError("验证码已过期，请重新获取");
        }
        smsCodes.remove(phone);
    }

    /** The code last sent to the phone (for tests, which read no console). */
    public String lastCode(String phone) {
        long[] sent = smsCodes.get(phone);
        return sent == null ? null : String.format("%06d", sent[0]);
    }

    // ---- the store ----

    JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    /** The first object of the array whose key holds the value, or null. */
    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** As find, but an unknown value answers an error envelope. */
    JsonObject get(String array, String key, String value, String notFound) {
        JsonObject o = find(arr(array), key, value);
        if (o == null) {
            throw new ApiError(notFound);
        }
        return o;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The string value of the key, or "" when absent. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    /** One page (pageindex from 1, pagesize) of the rows, as {items, total}; the key names the list. */
    static JsonObject paged(List<JsonObject> rows, Req r, String listKey) {
        int index = r.num("pageindex", 1);
        int size = r.num("pagesize", 10);
        if (index < 1 || size < 1 || size > 100) {
            throw new ApiError("分页参数错误");
        }
        int from = Math.min(rows.size(), (index - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) {
            page.add(row);
        }
        return obj(listKey, page, "total", rows.size());
    }

    /** Doctors, orgs and teams by id. */
    JsonObject doctor(String id) {
        return get("doctors", "doctor_id", id, "医生不存在");
    }

    JsonObject org(String id) {
        return get("orgs", "orgid", id, "机构不存在");
    }

    JsonObject resident(String empi) {
        return get("residents", "empi", empi, "居民不存在");
    }

    /** The doctor of the last login, for the calls that name none (the app sends no token). */
    JsonObject me() {
        if (session == null) {
            throw new ApiError(102, "请先登录");
        }
        return session;
    }

    // ---- dates: data.json gives them as "day" offsets from today, so the seed never grows old ----

    static final String DATE = "yyyy-MM-dd";

    static String date(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat(DATE).format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Whole days from today to the object's date (negative when past). */
    static int daysLeft(JsonObject o) {
        try {
            long t = new SimpleDateFormat(DATE).parse(s(o, "date")).getTime();
            long today = new SimpleDateFormat(DATE).parse(date(0)).getTime();
            return (int) Math.round((t - today) / 86400000.0);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** "date time" of an object. */
    static String when(JsonObject o) {
        return (s(o, "date") + " " + s(o, "time")).trim();
    }

    private static void resolveDays(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                resolveDays(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("day") && !o.has("date")) {
                o.addProperty("date", date(o.get("day").getAsInt()));
            }
            for (String k : o.keySet()) {
                resolveDays(o.get(k));
            }
        }
    }
}
