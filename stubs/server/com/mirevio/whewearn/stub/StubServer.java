/*
 * Stand-in for WhewEarn's own servers (the app's api/... paths and the mall hosts), for WeChat's
 * sign-in API and for the download host: one small HTTP server on loopback. Its state is seeded
 * from seed.json beside this file; every answer is computed from the request and that state.
 * RetrofitClient's setting "whewearn.server" points the app at it. Picture paths in the state,
 * "/img/...", go out as URLs on this server, which answers each with a small image.
 */
package com.mirevio.whewearn.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {
    /** The failure code for a missing or unknown token (the app's ErrorStatus.TOKEN_EXPIRE). */
    public static final String TOKEN_EXPIRE = "401";

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new LinkedHashMap<>();
    /** The state: the seed's tables, each a list of records. */
    final Map<String, Object> db;
    /** Every request handled, as "route params", for tests that check what the app sent. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public StubServer(int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        db = GSON.fromJson(seed, Map.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        Account.register(this);
        Tasks.register(this);
        Welfare.register(this);
        Mall.register(this);
        Local.register(this);
        Orders.register(this);
        Agents.register(this);
        route("img/", r -> picture(r.route));
        route("uploads/", r -> {
            Map<String, Object> upload = find("uploads", "name", r.route.substring("uploads/".length()));
            return upload == null ? null : upload.get("bytes");
        });
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Logs a user in by phone, as the account login does, for tests that start logged in. */
    public synchronized Map<String, Object> login(String phone) {
        Map<String, Object> user = find("users", "phone", phone);
        Account.issueToken(this, user);
        return user;
    }

    /** What WeChat's payment notice does: the order of that number becomes paid. */
    public synchronized boolean markPaid(String orderNo) {
        return Orders.markPaid(this, orderNo);
    }

    /** Changes one field of a record, for tests that set up the state. */
    public synchronized void set(String table, String key, Object value, String field, Object newValue) {
        find(table, key, value).put(field, newValue);
    }

    /** Adds copies of a record, each under the next free id, for tests that need more than a page. */
    public synchronized void copies(String table, String key, Object value, String idKey, int count) {
        Map<String, Object> row = find(table, key, value);
        for (int i = 0; i < count; i++) {
            Map<String, Object> copy = copy(row);
            copy.put(idKey, nextId(table, idKey));
            table(table).add(copy);
        }
    }

    /** A copy of a record, for tests that check the state. */
    public synchronized Map<String, Object> record(String table, String key, Object value) {
        Map<String, Object> row = find(table, key, value);
        return row == null ? null : new LinkedHashMap<>(row);
    }

    void route(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(exchange);
            requests.add(req.route + " " + req.params);
            // A path under a folder ("img/...", "uploads/...") is answered by the folder's route.
            Function<Req, Object> handler = routes.getOrDefault(req.route, routes.get(req.route.replaceAll("/.*", "/")));
            Object answer;
            synchronized (this) {
                answer = handler == null ? null : handler.apply(req);
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "application/octet-stream";
            } else {
                body = GSON.toJson(answer).replace("\"/img/", "\"http://" + req.header("Host") + "/img/")
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = GSON.toJson(fail("服务器错误：" + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the state ----

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    List<Map<String, Object>> filter(String table, String key, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The next free id of a table. */
    long nextId(String table, String key) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            max = Math.max(max, num(row.get(key)).longValue());
        }
        return max + 1;
    }

    /** The user whose token the request carries (form field "token" or header Access-Token). */
    Map<String, Object> user(Req req) {
        String token = req.param("token");
        if (token.isEmpty()) {
            token = req.header("Access-Token");
        }
        return token.isEmpty() ? null : find("users", "token", token);
    }

    // ---- answers ----

    /** The app's own answer (HttpBean): code "1" is success. */
    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "1");
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "0");
        answer.put("msg", msg);
        answer.put("data", null);
        return answer;
    }

    static Map<String, Object> expired() {
        Map<String, Object> answer = fail("登录已过期，请重新登录");
        answer.put("code", TOKEN_EXPIRE);
        return answer;
    }

    /** The mall hosts' answer (BasicBean): status 200 is success. */
    static Map<String, Object> basic(String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 200);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> basicFail(int status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("data", null);
        return answer;
    }

    /** A record built from alternating keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Number num(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A money amount with two decimals, as the app shows it. */
    static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** One page of rows, page numbers from 1. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    /** A small PNG picture of one solid colour, taken from its name, so that pictures tell apart. */
    static byte[] picture(String name) {
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        return png(64, 64, (x, y) -> colour);
    }

    /** A PNG image of the given size, each pixel's RGB colour given by [colourAt]. */
    static byte[] png(int width, int height, java.util.function.IntBinaryOperator colourAt) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, colourAt.applyAsInt(x, y));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** Keeps an uploaded file, served at /uploads/ and its name. */
    void upload(long id, String name, byte[] bytes) {
        table("uploads").add(map("id", id, "name", name, "size", bytes.length, "bytes", bytes));
    }

    static Map<String, Object> copy(Map<String, Object> row) {
        return new LinkedHashMap<>(row);
    }

    /** A request: its route, its parameters (query, form and multipart fields) and its files. */
    static class Req {
        final String route;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        Map<String, Object> json;
        private final HttpExchange exchange;

        @SuppressWarnings("unchecked")
        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            URI uri = exchange.getRequestURI();
            parse(uri.getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (contentType.startsWith("application/json")) {
                json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
            } else if (contentType.startsWith("multipart/form-data")) {
                parts(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            }
            String path = uri.getPath().replaceAll("^/+", "");
            route = params.containsKey("s") ? params.remove("s").replaceAll("^/+", "") : path;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.put(key, value);
            }
        }

        private void parts(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                if (file.find()) {
                    files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name.group(1), file.group(1));
                } else {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
