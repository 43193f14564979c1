/*
 * Stand-in for the app's backend (the ODPService host), for tests and the start command.
 * A plain local HTTP server on 127.0.0.1 and a free port. It serves the ".aspx" form posts and
 * the REST paths that ODPService names, under any base path (host + KEY_URL_PATH or the host
 * alone). Each reply is computed by BackendState from the request and the server's own state,
 * seeded from backend-data.json. Encrypted fields and replies go through the app's own cipher
 * (com.evsario.crypt.cipher.BlockCipher, keyed by the app id that Register handed out; the class is
 * package-private, so it is reached by reflection), framed in Base64 as the app's CipherWrapper
 * reads it. The config the server sends keeps the app on that cipher (CryptoVersion 1).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class BackendServer {

    /** One request as the handlers see it: form fields and query merged, edata decrypted. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> edata = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String field(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        public String data(String name) {
            String v = edata.get(name);
            return v == null ? "" : v;
        }

        public String app() {
            return field("app");
        }
    }

    /** What a handler answers: bytes, content type, status, whether to encrypt for the app, where to redirect. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;
        final boolean encrypted;
        String location;

        private Reply(int status, String contentType, byte[] bytes, boolean encrypted) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
            this.encrypted = encrypted;
        }

        public static Reply plain(String contentType, String text) {
            return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8), false);
        }

        public static Reply binary(byte[] bytes) {
            return new Reply(200, "application/octet-stream", bytes, false);
        }

        public static Reply encrypted(String text) {
            return new Reply(200, "application/octet-stream", text.getBytes(StandardCharsets.UTF_8), true);
        }

        public static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/plain", new byte[0], false);
            reply.location = location;
            return reply;
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain", text.getBytes(StandardCharsets.UTF_8), false);
        }
    }

    private final HttpServer server;
    private final BackendState state;

    private BackendServer(BackendState state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server seeded from stubs/backend/backend-data.json (or -Dbackend.data=...). */
    public static BackendServer start() throws IOException {
        String data = System.getProperty("backend.data", "stubs/backend/backend-data.json");
        return start(BackendState.load(Path.of(data)));
    }

    public static BackendServer start(BackendState state) throws IOException {
        BackendServer backend = new BackendServer(state);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public BackendState state() {
        return state;
    }

    /** The value for prefs KEY_URL_HOST, e.g. "http://127.0.0.1:40123/". */
    public String hostUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = read(exchange);
            reply = state.serve(call);
        } catch (RuntimeException e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] out = reply.bytes;
        if (reply.encrypted) {
            out = encrypt(new String(out, StandardCharsets.UTF_8), call.app()).getBytes(StandardCharsets.US_ASCII);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        parseQuery(exchange.getRequestURI().getRawQuery(), call.fields);
        call.body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(call.body, StandardCharsets.UTF_8), call.fields);
        }
        String edata = call.fields.get("edata");
        if (edata != null && !edata.isEmpty()) {
            String query = decrypt(edata, call.app());
            if (query.trim().startsWith("{")) {
                com.google.gson.JsonParser.parseString(query).getAsJsonObject().entrySet()
                        .forEach(e -> call.edata.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else {
                parseQuery(query, call.edata);
            }
        }
        return call;
    }

    /** Base64 of the app's cipher with the app id as password, as CipherWrapper.encrypt gives. */
    public static String encrypt(String text, String appId) {
        try {
            return Base64.getEncoder().encodeToString((byte[]) cipher("encrypt", String.class).invoke(null, text, appId));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of encrypt; a field that does not decrypt gives "". */
    public static String decrypt(String base64, String appId) {
        try {
            byte[] plain = (byte[]) cipher("decrypt", byte[].class).invoke(null, Base64.getMimeDecoder().decode(base64), appId);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return "";
        }
    }

    private static Method cipher(String name, Class<?> input) throws ReflectiveOperationException {
        Method method = Class.forName("com.evsario.crypt.cipher.BlockCipher").getDeclaredMethod(name, input, String.class);
        method.setAccessible(true);
        return method;
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The route name of a path: "lk_info" for ".../Api/4.0/lk_info.aspx", else the path itself. */
    static String route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.toLowerCase(Locale.US).endsWith(".aspx")) {
            p = p.substring(p.lastIndexOf('/') + 1, p.length() - 5);
            return p.toLowerCase(Locale.US);
        }
        return p;
    }

    /** Runs the stand-in alone: prints its host URL and serves until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start();
        System.out.println(backend.hostUrl());
        Thread.currentThread().join();
    }
}
