// Stand-in for the app's backend: an in-process HTTP server answering ApiService paths from stubs/server/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers each request by the last segment of its path (the ApiService method path) from
 * data/&lt;path&gt;.json: a JSON array of answers, the first whose "when" fields all match the
 * request is sent without "when", with {{base}} replaced by baseUrl() and {{field}} by that field
 * of the request. An answer with "turns" (a list of answers) gives repeats of the same request
 * those answers in turn. A request carrying no uid is read as carrying its session's: the header
 * "sid" names a session that a sign-in answer of the data files handed out, and the fields of
 * that answer's data stand beside the request's own; with no known session, uid is "".
 * Files under data/static/ are served as they are.
 */
public class BackendServer {

    /** One request as the app sent it: last path segment, form and query fields, headers. */
    public static final class Request {
        public final String method, path;
        public final Map<String, String> fields, headers;

        Request(String method, String path, Map<String, String> fields, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.fields = fields;
            this.headers = headers;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final Path dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonArray> overrides = new ConcurrentHashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    /** How often each answer with turns was given, by path, answer and request. */
    private final Map<String, Integer> turns = new ConcurrentHashMap<>();
    private Map<String, JsonObject> sessions;
    private HttpServer server;

    public BackendServer() {
        this(Paths.get(System.getProperty("xf.server.data", "stubs/server/data")));
    }

    public BackendServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public synchronized BackendServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request to this path, or null. */
    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        return null;
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Answers for this path from now on (a JSON answer or array of answers); null goes back to the data file. */
    public void answer(String path, String json) {
        if (json == null) {
            overrides.remove(path);
            return;
        }
        JsonElement e = JsonParser.parseString(json);
        JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (!e.isJsonArray()) a.add(e);
        overrides.put(path, a);
    }

    /** Drops the recorded requests and the answers set at run time. */
    public void reset() {
        clearRequests();
        overrides.clear();
        turns.clear();
    }

    /** Requests being answered right now. */
    public int inFlight() {
        return inFlight.get();
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String uriPath = ex.getRequestURI().getPath();
            if (uriPath.startsWith("/static/")) {
                Path f = dataDir.resolve(uriPath.substring(1)).normalize();
                boolean ok = f.startsWith(dataDir.resolve("static").normalize()) && Files.isRegularFile(f);
                String type = Files.probeContentType(f);
                requests.add(new Request(ex.getRequestMethod(), uriPath.substring(1), new LinkedHashMap<>(), new LinkedHashMap<>()));
                send(ex, ok ? 200 : 404, ok ? Files.readAllBytes(f) : new byte[0], type == null ? "application/octet-stream" : type);
                return;
            }
            String path = uriPath.substring(uriPath.lastIndexOf('/') + 1);
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
            byte[] body = buf.toByteArray();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            requests.add(new Request(ex.getRequestMethod(), path, fields, headers));

            // An upload to the file store (OSS) with a callback: the store calls the app's callback
            // address, whose answer echoes the callback body back to the app.
            String callback = headers.get("x-oss-callback");
            if ("PUT".equals(ex.getRequestMethod()) && callback != null) {
                JsonObject param = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject echo = new JsonObject();
                echo.addProperty("body", param.get("callbackBody").getAsString());
                send(ex, 200, echo.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                return;
            }

            Map<String, String> seen = new LinkedHashMap<>(fields);
            JsonObject user = sessions().get(headers.getOrDefault("sid", ""));
            if (user != null) user.entrySet().forEach(e -> {
                if (e.getValue().isJsonPrimitive()) seen.putIfAbsent(e.getKey(), e.getValue().getAsString());
            });
            seen.putIfAbsent("uid", "");
            String reply = new Gson().toJson(pick(path, seen)).replace("{{base}}", baseUrl());
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\\{(\\w+)}}").matcher(reply);
            StringBuffer echoed = new StringBuffer();
            while (m.find()) {
                String quoted = new Gson().toJson(seen.getOrDefault(m.group(1), ""));
                m.appendReplacement(echoed, java.util.regex.Matcher.quoteReplacement(quoted.substring(1, quoted.length() - 1)));
            }
            send(ex, 200, m.appendTail(echoed).toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private JsonObject pick(String path, Map<String, String> fields) throws IOException {
        JsonArray answers = overrides.get(path);
        Path file = dataDir.resolve(path + ".json");
        if (answers == null && Files.isRegularFile(file)) {
            answers = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray();
        }
        if (answers != null) {
            for (int i = 0; i < answers.size(); i++) {
                JsonObject answer = answers.get(i).getAsJsonObject();
                if (matches(answer.getAsJsonObject("when"), fields)) {
                    JsonArray inTurn = answer.getAsJsonArray("turns");
                    if (inTurn != null) {
                        int n = turns.merge(path + "#" + i + "#" + fields, 1, Integer::sum) - 1;
                        return inTurn.get(n % inTurn.size()).getAsJsonObject().deepCopy();
                    }
                    JsonObject reply = answer.deepCopy();
                    reply.remove("when");
                    return reply;
                }
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("result", "0");
        none.addProperty("message", "no data for " + path);
        return none;
    }

    /** The data of each sign-in answer in the data files, by the session ("sid") it hands out. */
    private synchronized Map<String, JsonObject> sessions() throws IOException {
        if (sessions != null) return sessions;
        sessions = new ConcurrentHashMap<>();
        try (java.util.stream.Stream<Path> files = Files.list(dataDir)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonArray()) {
                    JsonElement data = e.getAsJsonObject().get("data");
                    if (data != null && data.isJsonObject() && data.getAsJsonObject().has("sid") && data.getAsJsonObject().has("uid")) {
                        sessions.put(data.getAsJsonObject().get("sid").getAsString(), data.getAsJsonObject());
                    }
                }
            }
        }
        return sessions;
    }

    private static boolean matches(JsonObject when, Map<String, String> fields) {
        if (when == null) return true;
        for (Map.Entry<String, JsonElement> w : when.entrySet()) {
            String want = w.getValue().isJsonPrimitive() ? w.getValue().getAsString() : w.getValue().toString();
            if (!want.equals(fields.get(w.getKey()))) return false;
        }
        return true;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
