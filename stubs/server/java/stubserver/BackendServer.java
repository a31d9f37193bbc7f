// Stand-in for the app's backend: an in-process HTTP server answering ApiService paths from stubs/server/data.
// Also the file store (OSS): host() takes plain HTTP and TLS on one port, with a self-signed certificate.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers each request by the last segment of its path (the ApiService method path) from
 * data/&lt;path&gt;.json: a JSON array of answers, the first whose "when" fields all match the
 * request is sent without "when", with {{base}} replaced by baseUrl(), {{host}} by host() and
 * {{field}} by that field of the request. An answer with "turns" (a list of answers) gives
 * repeats of the same request those answers in turn. A request carrying no uid is read as carrying its session's: the header
 * "sid" names a session that a sign-in answer of the data files handed out, and the fields of
 * that answer's data stand beside the request's own; with no known session, uid is "".
 * Files under data/static/ are served as they are. host() hands each connection on to the same
 * server, through TLS when it opens with a TLS handshake, so an upload endpoint given as a host
 * name works with http:// and https://; trustStore() holds the certificate a client must trust.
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
    private ExecutorService pool;
    private ServerSocket front;
    private HttpsServer tls;
    private Path trustStore;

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
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(selfSigned()));
        tls.createContext("/", this::handle);
        tls.setExecutor(pool);
        tls.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket s = front.accept();
                    pool.execute(() -> relay(s));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (tls != null) tls.stop(0);
        server = null;
        tls = null;
        try {
            if (front != null) front.close();
        } catch (IOException ignored) {
        }
    }

    /** A key and self-signed certificate for localhost and the bucket hosts under it, made by the JDK's keytool. */
    private SSLContext selfSigned() throws IOException {
        Path dir = Files.createTempDirectory("stand-in-tls");
        dir.toFile().deleteOnExit();
        Path keys = dir.resolve("keys.p12");
        char[] pass = "stand-in".toCharArray();
        try {
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keys.toString(), "-storepass", "stand-in", "-alias", "stand-in",
                    "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,dns:community-video.localhost").redirectErrorStream(true).start();
            String said = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool: " + said);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                ks.load(in, pass);
            }
            Files.delete(keys);
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("stand-in", ks.getCertificate("stand-in"));
            trustStore = dir.resolve("trust.p12");
            try (OutputStream out = Files.newOutputStream(trustStore)) {
                trusted.store(out, pass);
            }
            trustStore.toFile().deleteOnExit();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (java.security.GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /** Hands one connection to host() on to the HTTPS server when its first byte opens a TLS handshake, else to the HTTP one. */
    private void relay(Socket client) {
        try {
            int first = client.getInputStream().read();
            if (first < 0) throw new IOException("closed");
            Socket back = new Socket(InetAddress.getLoopbackAddress(), (first == 0x16 ? tls : server).getAddress().getPort());
            back.getOutputStream().write(first);
            pool.execute(() -> copy(back, client));
            copy(client, back);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** localhost:PORT: the file store's endpoint, for http:// and https:// alike. */
    public String host() {
        return "localhost:" + front.getLocalPort();
    }

    /** The trust store (PKCS12, password "stand-in") holding the certificate that host() shows over TLS. */
    public Path trustStore() {
        return trustStore;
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
            String reply = new Gson().toJson(pick(path, seen)).replace("{{base}}", baseUrl()).replace("{{host}}", host());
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
                    narrow(reply, fields);
                    return reply;
                }
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("result", "0");
        none.addProperty("message", "no data for " + path);
        return none;
    }

    /**
     * An answer's "by" ({"request field": "item field"}) keeps of its data list (or data.items) the
     * items whose item field starts with the value the request sends in that field (a picked month
     * or day); a request sending none keeps them all.
     */
    private static void narrow(JsonObject reply, Map<String, String> fields) {
        JsonObject by = (JsonObject) reply.remove("by");
        if (by == null) return;
        JsonElement data = reply.get("data");
        JsonArray list = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("items");
        for (Map.Entry<String, JsonElement> b : by.entrySet()) {
            String want = fields.getOrDefault(b.getKey(), "");
            for (int i = list.size() - 1; i >= 0 && !want.isEmpty(); i--) {
                if (!list.get(i).getAsJsonObject().get(b.getValue().getAsString()).getAsString().startsWith(want)) list.remove(i);
            }
        }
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
