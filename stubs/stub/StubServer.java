/*
 * Stand-in for the app's server, which can't be had here: a small working replacement that tests
 * and the start command run in-process on 127.0.0.1. Its state is loaded from stubs/seed.json and
 * every reply is computed from that state and the request. Each area's API is registered by its
 * own class (AppApi, AuthApi, WalletApi, TournaApi, ChatApi, MatchApi, LoungeApi).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final Path SEED = Paths.get("stubs", "seed.json");
    private static final DateTimeFormatter MICROS =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);

    /** The server's whole state: the seed's tables, changed by the requests. */
    public final JsonObject data;
    public final SmsGateway sms = new SmsGateway();
    public final Jwt jwt = new Jwt();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    public StubServer() throws IOException {
        this(SEED);
    }

    public StubServer(Path seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        AppApi.register(this);
        AuthApi.register(this);
        WalletApi.register(this);
        TournaApi.register(this);
        ChatApi.register(this);
        MatchApi.register(this);
        LoungeApi.register(this);
    }

    /** Adds a route; the path is a regex over the path after the leading slash, with groups for ids. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    /** Adds a route ahead of the others, as a test does to have the server answer otherwise. */
    public void override(String method, String path, Handler handler) {
        routes.add(0, new Route(method, Pattern.compile(path), handler));
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(new Request(this, exchange));
        } catch (Unauthorized e) {
            reply = new Reply(401, error("authentication credentials were not provided or are not valid"));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, error("server error: " + e));
        }
        byte[] body = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(Request request) throws Exception {
        for (Route route : routes) {
            Matcher m = route.path.matcher(request.path);
            if (route.method.equals(request.method) && m.matches()) {
                request.groups = m;
                return route.handler.handle(request);
            }
        }
        return new Reply(404, error("not found: " + request.method + " /" + request.path));
    }

    // ---- replies

    public static final class Reply {
        public final int status;
        public final JsonElement body;

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** {"code": "success", "detail": detail, "data": data} */
    public static JsonObject success(String detail, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "success");
        o.addProperty("detail", detail);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** {"code": "error", "detail": detail} */
    public static JsonObject error(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "error");
        o.addProperty("detail", detail);
        return o;
    }

    public static class Unauthorized extends Exception {
    }

    // ---- requests

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        private final StubServer server;
        private Matcher groups;

        Request(StubServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getPath();
            path = p.startsWith("/") ? p.substring(1) : p;
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = readAll(exchange.getRequestBody());
        }

        /** The path's group i (1-based) as an int. */
        public int id(int i) {
            return Integer.parseInt(groups.group(i));
        }

        public String group(int i) {
            return groups.group(i);
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The user id of a valid bearer token, or null. */
        public Integer userId() {
            String auth = headers.get("authorization");
            if (auth == null || !auth.startsWith("Bearer ")) {
                return null;
            }
            return server.jwt.verify(auth.substring(7), "access");
        }

        /** The token's user; a call without a valid token answers 401. */
        public int user() throws Unauthorized {
            Integer id = userId();
            if (id == null) {
                throw new Unauthorized();
            }
            return id;
        }

        /** The parts of a multipart/form-data body: text fields, and files by field name. */
        public Multipart multipart() {
            String type = headers.getOrDefault("content-type", "");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            Multipart parts = new Multipart();
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (file.find()) {
                    parts.files.add(new String[]{name.group(1), file.group(1), content});
                } else {
                    parts.fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return parts;
        }
    }

    public static final class Multipart {
        public final Map<String, String> fields = new HashMap<>();
        /** Each file as {field name, file name, content as ISO-8859-1 text}. */
        public final List<String[]> files = new ArrayList<>();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- state helpers

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : where(table, r -> matches(r, field, value))) {
            return row;
        }
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    public static boolean matches(JsonObject row, String field, Object value) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull()) {
            return value == null;
        }
        return value != null && e.getAsString().equals(String.valueOf(value));
    }

    /** Appends a row with the next free id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", max + 1);
        table(table).add(row);
        return row;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** The server's timestamp format, e.g. 2027-01-15T18:00:00.000000Z. */
    public static String timestamp(Instant instant) {
        return MICROS.format(instant);
    }
}
