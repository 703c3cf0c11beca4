// Stand-in for the app's own backend: the HTTP server and router (JDK com.sun.net.httpserver only).
// It answers the app's REST paths on loopback, keeping all data in memory. Each area of the API is
// one class (Accounts, ...) that holds its store and adds its routes in its constructor.
// Run by hand: javac -d /tmp/x stubs/backend/*.java && java -cp /tmp/x backend.Backend [port]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** A handler returns the JSON body to send with 200, or a Reply, or throws ApiError. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a status other than 200. */
    public static final class Reply {
        final int status;
        final Object body;

        public Reply(int status, Object body) { this.status = status; this.body = body; }
    }

    /** An answer that is no JSON: bytes of a content type (a file). */
    public static final class Bytes {
        final String type;
        final byte[] data;

        public Bytes(String type, byte[] data) { this.type = type; this.data = data; }
    }

    /** An error answered as {"error": {"message": ..., "code": status}}, which the app's
     *  SimpleResponse reads from the error body. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        public ApiError(int status, String message) { super(message); this.status = status; }
    }

    /** One request: method, path, path parameters, query, headers and the parsed body (a JSON
     *  object, or the fields of a form-encoded body as strings; empty for a file's bytes, which raw holds). */
    public static final class Req {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query;
        public final Map<String, Object> body;
        public final byte[] raw;
        final HttpExchange ex;
        final Backend backend;

        Req(Backend backend, HttpExchange ex, String path, Map<String, String> query, byte[] raw) {
            this.backend = backend;
            this.raw = raw;
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.query = query;
            this.body = readBody(ex, raw);
        }

        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        /** The token of "Authorization: Bearer <token>", or null. */
        public String bearer() {
            String h = header("Authorization");
            if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            String t = h.substring(7).trim();
            return t.isEmpty() || t.equals("null") ? null : t;
        }

        /** The signed-in user; answers 401 when the bearer token is missing or unknown. */
        public Accounts.User user() { return backend.accounts.authenticate(this); }

        /** A body field as trimmed text, or null when absent, null or blank. */
        public String str(String key) {
            Object v = body.get(key);
            if (v == null) return null;
            String s = (v instanceof Double && (Double) v == Math.rint((Double) v)) ? String.valueOf(((Double) v).longValue()) : v.toString();
            s = s.trim();
            return s.isEmpty() ? null : s;
        }

        /** A required body field; answers 422 the way the app's backend validates. */
        public String required(String key) {
            String v = str(key);
            if (v == null) throw new ApiError(422, "The " + key.replace('_', ' ') + " field is required.");
            return v;
        }

        public Boolean bool(String key) {
            Object v = body.get(key);
            if (v instanceof Boolean) return (Boolean) v;
            if (v == null) return null;
            String s = v.toString().trim();
            if (s.equals("true") || s.equals("1")) return true;
            if (s.equals("false") || s.equals("0")) return false;
            throw new ApiError(422, "The " + key.replace('_', ' ') + " field must be true or false.");
        }
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<Route> routes = new ArrayList<>();
    public final Accounts accounts;
    /** The quiz catalogue and the practice area: each hands the other the quizzes it does not hold. */
    Quizzes quizzes;
    Practice practice;
    /** The profile details (address, school) that onboarding fills in too. */
    Profile profile;
    public Onboarding onboarding;
    /** The live classes' meeting server (REST under meeting/, the room node's WebSocket on its own port). */
    public Meetings meetings;
    /** Stripe's API (the card flows' billing service), which the app's server asks too. */
    StripeApi stripe;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        accounts = new Accounts(this);
        profile = new Profile(this);
        new Progress(this);
        stripe = new StripeApi(this);
        new Premium(this);
        new Notices(this);
        quizzes = new Quizzes(this);
        meetings = new Meetings(this);
        new Classes(this);
        practice = new Practice(this);
        new Parents(this);
        onboarding = new Onboarding(this);
    }

    public static Backend start() { return start(0); }

    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not listen on port " + port, e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        meetings.stop();
        executor.shutdownNow();
    }

    /** The last verification code sent to this email address or phone number, or null. */
    public String lastCode(String emailOrPhone) { return accounts.lastCode(emailOrPhone); }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println(b.baseUrl());
    }

    /** Adds a route; the pattern is a path without leading slash, {name} matches one segment. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
    }

    /** {"data": value}, the success body of the app's SimpleResponse. */
    public static Map<String, Object> data(Object value) { return Json.obj("data", value); }

    public static Map<String, Object> errorBody(int status, String message) {
        return Json.obj("error", Json.obj("message", message, "code", status));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        Object body;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            Route found = null;
            boolean pathKnown = false;
            Map<String, String> params = new LinkedHashMap<>();
            for (Route r : routes) {
                params.clear();
                if (!matches(r.parts, parts, params)) continue;
                pathKnown = true;
                if (r.method.equalsIgnoreCase(ex.getRequestMethod())) { found = r; break; }
            }
            if (found == null) {
                throw pathKnown ? new ApiError(405, "The " + ex.getRequestMethod() + " method is not supported for this route.")
                        : new ApiError(404, "No route for " + ex.getRequestMethod() + " /" + path + ".");
            }
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                raw = in.readAllBytes();
            }
            Req req = new Req(this, ex, path, query, raw);
            req.params.putAll(params);
            Object result;
            synchronized (this) {
                result = found.handler.handle(req);
            }
            if (result instanceof Bytes file) {
                ex.getResponseHeaders().set("Content-Type", file.type);
                ex.sendResponseHeaders(200, file.data.length == 0 ? -1 : file.data.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(file.data);
                }
                return;
            }
            if (result instanceof Reply) {
                status = ((Reply) result).status;
                body = ((Reply) result).body;
            } else {
                status = 200;
                body = result;
            }
        } catch (ApiError e) {
            status = e.status;
            body = errorBody(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = errorBody(500, "Server error: " + e);
        }
        byte[] out = Json.write(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> params) {
        if (pattern.length != parts.length) return false;
        for (int k = 0; k < pattern.length; k++) {
            if (pattern[k].startsWith("{") && pattern[k].endsWith("}")) {
                params.put(pattern[k].substring(1, pattern[k].length() - 1), URLDecoder.decode(parts[k], StandardCharsets.UTF_8));
            } else if (!pattern[k].equals(parts[k])) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readBody(HttpExchange ex, byte[] raw) {
        Map<String, Object> body = new LinkedHashMap<>();
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(raw)).toString();
        } catch (CharacterCodingException e) {
            return body;
        }
        if (text.isBlank()) return body;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/octet-stream") || type.startsWith("image/")) return body;
        if (type.contains("x-www-form-urlencoded")) {
            body.putAll(form(text));
            return body;
        }
        Object v;
        try {
            v = Json.parse(text);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, e.getMessage());
        }
        if (!(v instanceof Map)) throw new ApiError(400, "The request body must be a JSON object.");
        return (Map<String, Object>) v;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
