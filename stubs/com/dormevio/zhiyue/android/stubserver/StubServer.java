/*
 * Stand-in for the app's server (not available): an in-memory JSON HTTP server
 * seeded from a JSON file (stubs/server-seed.json). It is generic: the seed is an
 * object mapping collection names ("apps", "clips", "articles", ...) to arrays of
 * objects, each with a string "id". Every reply is built from the stored data;
 * what is POSTed/PUT is kept, so later reads see it. Not the real server.
 *
 * Routes (all replies application/json; charset=utf-8):
 *   GET    /{collection}?offset=N&limit=M&field=value...  -> {"items":[...],"next":"<offset or -1>","total":N}
 *          (_q=text keeps objects with a string field holding the text; _sort=field orders by that
 *          field, numbers as numbers, descending with _desc=1; _min_field=N and _max_field=N keep
 *          objects whose number field lies in the range; _in_field=a,b keeps objects whose field
 *          is one of the values; _near=lat,lng orders by the distance of the lat/lng fields)
 *   GET    /{collection}?offset=N&limit=M&field=value...  -> {"items":[...],"next":"<offset or -1>"}
 *          (a filter written field~=value matches when the field holds the value, in any case)
 *          (after=ID instead of offset starts the page after the matching item with that id)
 *   GET    /{collection}/{id}   -> the object, or 404 {"error":"not found"}
 *   POST   /{collection}        -> stores the body (new id when missing), 201 with the object
 *   PUT    /{collection}/{id}   -> merges the body's fields, returns the object; 404 when missing
 *   DELETE /{collection}/{id}   -> {"deleted": id}; 404 when missing
 */
package com.dormevio.zhiyue.android.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final int DEFAULT_LIMIT = 20;

    /** collection name -> (id -> object), insertion ordered. Guarded by {@code this}. */
    private final Map<String, LinkedHashMap<String, JSONObject>> store = new LinkedHashMap<>();
    private long nextId = 1;
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(JSONObject seed) throws IOException, JSONException {
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONArray items = seed.optJSONArray(name);
            LinkedHashMap<String, JSONObject> coll = collection(name);
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                String id = o.optString("id", "");
                if (id.isEmpty()) { id = newId(coll); o.put("id", id); }
                coll.put(id, o);
                try { nextId = Math.max(nextId, Long.parseLong(id) + 1); } catch (NumberFormatException ignored) { }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(InputStream seed) throws IOException {
        try {
            return new StubServer(new JSONObject(read(seed)));
        } catch (JSONException e) {
            throw new IOException("bad seed JSON: " + e.getMessage(), e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        String path = args.length > 0 ? args[0] : "stubs/server-seed.json";
        try (InputStream in = new FileInputStream(path)) {
            System.out.println(start(in).getBaseUrl());
        }
        Thread.currentThread().join();
    }

    private LinkedHashMap<String, JSONObject> collection(String name) {
        return store.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private String newId(Map<String, JSONObject> coll) {
        String id;
        do { id = Long.toString(nextId++); } while (coll.containsKey(id));
        return id;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        String body;
        try {
            String[] parts = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "").split("/+");
            String coll = parts.length > 0 ? decode(parts[0]) : "";
            String id = parts.length == 2 ? decode(parts[1]) : null;
            String method = ex.getRequestMethod();
            if (coll.isEmpty() || parts.length > 2) {
                status = 404; body = error("not found");
            } else if (id == null && "GET".equals(method)) {
                status = 200; body = list(coll, query(ex.getRequestURI().getRawQuery()));
            } else if (id == null && "POST".equals(method)) {
                JSONObject o = new JSONObject(read(ex.getRequestBody()));
                synchronized (this) {
                    LinkedHashMap<String, JSONObject> c = collection(coll);
                    String newId = o.optString("id", "");
                    if (newId.isEmpty()) { newId = newId(c); }
                    o.put("id", newId);
                    if (c.containsKey(newId)) { status = 409; body = error("exists"); }
                    else { c.put(newId, o); status = 201; body = o.toString(); }
                }
            } else if (id != null && ("GET".equals(method) || "PUT".equals(method) || "DELETE".equals(method))) {
                JSONObject patch = "PUT".equals(method) ? new JSONObject(read(ex.getRequestBody())) : null;
                synchronized (this) {
                    Map<String, JSONObject> c = store.get(coll);
                    JSONObject o = c == null ? null : c.get(id);
                    if (o == null) { status = 404; body = error("not found"); }
                    else if ("DELETE".equals(method)) {
                        c.remove(id);
                        status = 200; body = new JSONObject().put("deleted", id).toString();
                    } else {
                        if (patch != null) {
                            for (Iterator<String> it = patch.keys(); it.hasNext(); ) {
                                String k = it.next();
                                o.put(k, patch.get(k));
                            }
                            o.put("id", id);
                        }
                        status = 200; body = o.toString();
                    }
                }
            } else {
                status = 405; body = error("method not allowed");
            }
        } catch (JSONException | IllegalArgumentException e) {
            status = 400; body = error("bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500; body = error(String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private synchronized String list(String coll, Map<String, String> q) throws JSONException {
        int offset = Math.max(0, Integer.parseInt(q.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(q.getOrDefault("limit", String.valueOf(DEFAULT_LIMIT))));
        List<JSONObject> matches = new ArrayList<>();
        Map<String, JSONObject> c = store.get(coll);
        if (c != null) {
            outer:
            for (JSONObject o : c.values()) {
                for (Map.Entry<String, String> f : q.entrySet()) {
                    if ("offset".equals(f.getKey()) || "limit".equals(f.getKey()) || f.getKey().startsWith("_")) continue;
                    if ("offset".equals(f.getKey()) || "limit".equals(f.getKey())) continue;
                    if (f.getKey().endsWith("~")) {
                        String field = o.optString(f.getKey().substring(0, f.getKey().length() - 1), "");
                        if (!field.toLowerCase().contains(f.getValue().toLowerCase())) continue outer;
                        continue;
                    }
                    if ("offset".equals(f.getKey()) || "limit".equals(f.getKey()) || "after".equals(f.getKey())) continue;
                    Object v = o.opt(f.getKey());
                    if (v == null || v == JSONObject.NULL || !String.valueOf(v).equals(f.getValue())) continue outer;
                }
                if (q.containsKey("_q") && !holds(o, q.get("_q"))) continue;
                for (Map.Entry<String, String> f : q.entrySet()) {
                    if (f.getKey().startsWith("_in_")) {
                        Object in = o.opt(f.getKey().substring(4));
                        if (in == null || !java.util.Arrays.asList(f.getValue().split(",")).contains(String.valueOf(in))) continue outer;
                        continue;
                    }
                    boolean min = f.getKey().startsWith("_min_");
                    if (!min && !f.getKey().startsWith("_max_")) continue;
                    double v = o.optDouble(f.getKey().substring(5), Double.NaN);
                    double bound = Double.parseDouble(f.getValue());
                    if (Double.isNaN(v) || (min ? v < bound : v > bound)) continue outer;
                }
                matches.add(o);
            }
        }
        String near = q.get("_near");
        if (near != null && near.contains(",")) {
            double lat = Double.parseDouble(near.split(",")[0]), lng = Double.parseDouble(near.split(",")[1]);
            matches.sort(java.util.Comparator.comparingDouble((JSONObject o) ->
                    Math.hypot(o.optDouble("lat", 1e9) - lat, o.optDouble("lng", 1e9) - lng)));
        }
        String sort = q.get("_sort");
        if (sort != null && !sort.isEmpty()) {
            java.util.Comparator<JSONObject> by = (a, b) -> {
                Object x = a.opt(sort), y = b.opt(sort);
                if (x instanceof Number && y instanceof Number) {
                    return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                }
                return String.valueOf(x).compareTo(String.valueOf(y));
            };
            matches.sort("1".equals(q.get("_desc")) ? by.reversed() : by);
        }
        if (q.containsKey("after")) {
            for (int i = 0; i < matches.size(); i++) {
                if (matches.get(i).optString("id").equals(q.get("after"))) offset = i + 1;
            }
        }
        JSONArray items = new JSONArray();
        int end = (int) Math.min((long) offset + limit, matches.size());
        for (int i = offset; i < end; i++) items.put(matches.get(i));
        String next = end < matches.size() ? String.valueOf(end) : "-1";
        return new JSONObject().put("items", items).put("next", next).put("total", matches.size()).toString();
    }

    /** Whether one of the object's string fields holds the text. */
    private static boolean holds(JSONObject o, String text) {
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            Object v = o.opt(it.next());
            if (v instanceof String && ((String) v).contains(text)) return true;
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("error", message).toString();
        } catch (JSONException e) {
            return "{\"error\":\"internal\"}";
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) buf.write(b, 0, n);
        return buf.toString(StandardCharsets.UTF_8);
    }
}
