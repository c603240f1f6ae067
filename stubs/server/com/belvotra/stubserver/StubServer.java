// Replacement backend for the app's servers (app-server.example and server.example, port 8080).
// A small HTTP server on port 8080 of the address that stubs/hosts gives (127.0.0.1), built on the JDK's com.sun.net.httpserver. It loads its data from
// stubs/server/data.json, keeps sessions by the JSESSIONID cookie and answers in the envelope {status, msg, data};
// /files/<name> serves the pictures in stubs/server/files.
// Every reply is computed from that data and the request. The endpoint groups live in the *Api classes beside it.
package com.belvotra.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {
    public static final String DATA_FILE = "stubs/server/data.json";
    public static final String FILES_DIR = "stubs/server/files";
    private static StubServer instance;

    /** One endpoint: returns the envelope's data, or throws ApiError for a status other than 200. */
    public interface Handler { Object handle(Req req) throws Exception; }

    public static final class ApiError extends Exception {
        final int status;
        public ApiError(int status, String msg) { super(msg); this.status = status; }
    }

    /** A parsed request: form, query or JSON fields, the raw JSON body and the session's account. */
    public static final class Req {
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public Object json;
        public String account;
        public String session;
        public String param(String key) { String v = params.get(key); return v == null ? "" : v; }
        public int intParam(String key, int def) {
            try { return Integer.parseInt(param(key).trim()); } catch (NumberFormatException e) { return def; }
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> open = new ConcurrentHashMap<>();
    private final Map<String, Handler> guarded = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private volatile JSONObject data;
    /** Every request since the last reload, in order. */
    public final List<Req> log = new CopyOnWriteArrayList<>();

    private StubServer(int port) throws IOException {
        // listens where the hosts setting points the app's host names (127.0.0.1 in stubs/hosts)
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("app-server.example"), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::file);
        AccountApi.register(this);
        HomeApi.register(this);
        InfoApi.register(this);
        WarnApi.register(this);
        CheckLibApi.register(this);
        ApprApi.register(this);
        http.start();
    }

    /** Starts the server once (later calls reuse it) and loads the data file afresh. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) instance = new StubServer(8080);
        instance.reload();
        return instance;
    }

    public void reload() throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        sessions.clear();
        log.clear();
    }

    /** The last request to a path, or null. */
    public Req last(String path) {
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).path.endsWith(path)) return log.get(i);
        return null;
    }

    public JSONObject data() { return data; }

    public JSONArray table(String name) { return data.getJSONArray(name); }

    /** Registers a path (without the leading slash) that needs no session. */
    public void open(String path, Handler h) { open.put(path, h); }

    /** Registers a path that is answered only for a live session. */
    public void guarded(String path, Handler h) { guarded.put(path, h); }

    public String newSession(String account) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, account);
        return id;
    }

    public void endSession(String id) { if (id != null) sessions.remove(id); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Req req = new Req();
        req.path = path;
        log.add(req);
        JSONObject env = new JSONObject(true);
        try {
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, req.params);
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json")) {
                req.json = text.isEmpty() ? null : JSON.parse(text);
                if (req.json instanceof JSONObject) {
                    for (Map.Entry<String, Object> e : ((JSONObject) req.json).entrySet()) {
                        if (e.getValue() != null) req.params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            } else if (!text.isEmpty()) {
                parseForm(text, req.params);
            }
            req.session = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            req.account = req.session == null ? null : sessions.get(req.session);
            Handler h = open.get(path);
            if (h == null) {
                h = guarded.get(path);
                if (h == null) throw new ApiError(404, "接口不存在：" + path);
                if (req.account == null) throw new ApiError(401, "登录已失效，请重新登录");
            }
            Object result = h.handle(req);
            if (result instanceof Login) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + ((Login) result).session + "; Path=/");
                result = ((Login) result).data;
            }
            env.put("status", 200);
            env.put("msg", "成功");
            env.put("data", result);
        } catch (ApiError e) {
            env.put("status", e.status);
            env.put("msg", e.getMessage());
            env.put("data", null);
        } catch (Exception e) {
            env.put("status", 500);
            env.put("msg", "服务器错误：" + e);
            env.put("data", null);
        }
        byte[] out = JSON.toJSONString(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Sends a file of stubs/server/files, or 404 for a name that it doesn't hold. */
    private void file(HttpExchange ex) throws IOException {
        Path f = Paths.get(FILES_DIR, ex.getRequestURI().getPath().substring("/files/".length()));
        if (!Files.isRegularFile(f)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", f.toString().endsWith(".png") ? "image/png" : "application/octet-stream");
        byte[] out = Files.readAllBytes(f);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** A login result: the data plus the new session that the reply's Set-Cookie carries. */
    public static final class Login {
        final Object data;
        final String session;
        public Login(Object data, String session) { this.data = data; this.session = session; }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && !kv[1].isEmpty()) return kv[1];
        }
        return null;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Paging as the app asks for it: page is 1-based, rows is the page size. */
    public static JSONArray page(JSONArray all, Req req) {
        int rows = Math.max(1, req.intParam("rows", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * rows;
        JSONArray out = new JSONArray();
        for (int i = from; i < all.size() && i < from + rows; i++) out.add(all.get(i));
        return out;
    }

    /** The first row of the table whose field equals the value, or null. */
    public static JSONObject find(JSONArray table, String field, String value) {
        for (Object o : table) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        }
        return null;
    }

    /** True when the filter is blank or the row's field contains it. */
    public static boolean like(JSONObject row, String field, String filter) {
        return filter == null || filter.isEmpty() || String.valueOf(row.get(field)).contains(filter);
    }

    /** True when the filter is blank or the row's field equals it. */
    public static boolean eq(JSONObject row, String field, String filter) {
        return filter == null || filter.isEmpty() || filter.equals(String.valueOf(row.get(field)));
    }
}
