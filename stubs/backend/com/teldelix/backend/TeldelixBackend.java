// Stand-in for the app's REST server, which can't be had here: a small HTTP server on this machine's
// loopback that keeps its data in memory while it runs. It serves the version bootstrap that Gandalf
// reads and the API that the app's Retrofit services call, under /api/.
package com.teldelix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeldelixBackend {
    /** Answers one request whose path matched a route's pattern. */
    public interface Route {
        void handle(HttpExchange exchange, Matcher path) throws IOException;
    }

    /** Answers one api/ request of a signed-in user: userId is the user of the request's access token. */
    public interface ApiRoute {
        void handle(HttpExchange exchange, Matcher path, int userId) throws IOException;
    }

    private static final class Entry {
        final String method;
        final Pattern path;
        final Route route;

        Entry(String method, Pattern path, Route route) {
            this.method = method;
            this.path = path;
            this.route = route;
        }
    }

    private static final Pattern USER = Pattern.compile("/api/users/(\\d+)");
    private static final Pattern FIREBASE_DATA = Pattern.compile("/api/firbaseData/(\\d+)/createFirebaseNotificationsData");

    final Gson gson = new Gson();
    private final List<Entry> routes = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Map<Integer, JsonObject> users = new ConcurrentHashMap<>();
    /** Goals by id, as the app reads them (Goal), each with "userId" and "holdings": [{symbol, quantity, investedAmount}]. */
    public final Map<Integer, JsonObject> goals = new ConcurrentHashMap<>();
    /** A goal's pending and done edits by editGoalId: {id, goalId, userId, status: PENDING|DONE, ...the change}. */
    public final Map<Integer, JsonObject> edits = new ConcurrentHashMap<>();
    /** The trades recorded for users: {userId, goalId, editGoalId, symbol, quantity (negative: sold), price, tradeDate}. */
    public final List<JsonObject> trades = new CopyOnWriteArrayList<>();
    /** Stored prices of the instruments the goals hold, by trading symbol. */
    public final Map<String, Double> prices = new ConcurrentHashMap<>(Map.of(
            "NIFTYBEES", 250.0, "JUNIORBEES", 700.0, "GOLDBEES", 60.0, "LIQUIDBEES", 1000.0));
    /** Ids for goals, edits and other records. */
    public final AtomicInteger nextId = new AtomicInteger(100);
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    final Map<Integer, JsonObject> notificationsData = new ConcurrentHashMap<>();
    /** Sign-in state: sent OTPs, email login tokens, KYC details. */
    public AuthApi auth;
    private final List<JsonElement> analyticsEvents = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextUserId = new AtomicInteger(1);
    private volatile JsonObject bootstrap = JsonParser.parseString("{\"android\":{}}").getAsJsonObject();

    private TeldelixBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        AuthApi.register(this);
        GoalApi.register(this);
        NotificationApi.register(this);
        BrokerApi.register(this);
        KycServer.register(this);
        PaymentApi.register(this);
        PortfolioApi.register(this);
        KycRequestApi.register(this);
    }

    /** Serves method (null: any) on the paths that match pathPattern, a regular expression of the whole path. */
    public void route(String method, String pathPattern, Route route) {
        routes.add(new Entry(method, Pattern.compile(pathPattern), route));
    }

    /** Serves an api/ call (pathPattern without the "/api/" prefix) to a signed-in user; others get 401. */
    public void api(String method, String pathPattern, ApiRoute route) {
        route(method, "/api/" + pathPattern, (exchange, path) -> {
            Integer userId = currentUserId(exchange);
            if (userId == null) {
                send(exchange, 401, error("Unknown access token"));
            } else {
                route.handle(exchange, path, userId);
            }
        });
    }

    /** Issues a new access token for the user. */
    public String signIn(int userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** Revokes an access token: calls with it answer 401 from then on. */
    public void revoke(String token) {
        tokens.remove(token);
    }

    /** The user that an access token signs in (a page gets it in its address), or null for an unknown or revoked one. */
    public Integer userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public Map<Integer, JsonObject> users() {
        return users;
    }

    /** Starts the server on the loopback address; port 0 picks a free one. */
    public static TeldelixBackend start(int port) throws IOException {
        TeldelixBackend backend = new TeldelixBackend(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What a new user's record carries unless it says otherwise: onboarding not begun, advisory fees not paid. */
    private static final String USER_DEFAULTS = "{\"showBond\":false,\"investedInBond\":false,\"status\":\"ACTIVE\",\"unReadNotification\":0,"
            + "\"onboardingStatus\":{\"created\":true,\"riskSet\":false,\"goalCreated\":false,\"onlineKyc\":false,\"offlineKyc\":false,\"esignDone\":false},"
            + "\"paymentInfo\":{\"acceptPayment\":true,\"expiresInDays\":0,\"expiryDate\":null}}";

    /** Stores a user and the access token that signs in as that user; gives the user an id if it has none. */
    public int addUser(JsonObject user, String token) {
        int id = user.has("id") ? user.get("id").getAsInt() : nextUserId.getAndIncrement();
        user.addProperty("id", id);
        if (!user.has("referralCode")) {
            user.addProperty("referralCode", "TDX" + (1000 + id));
        }
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(USER_DEFAULTS).getAsJsonObject().entrySet()) {
            if (!user.has(field.getKey())) {
                user.add(field.getKey(), field.getValue());
            } else if (field.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> inner : field.getValue().getAsJsonObject().entrySet()) {
                    if (!user.getAsJsonObject(field.getKey()).has(inner.getKey())) user.getAsJsonObject(field.getKey()).add(inner.getKey(), inner.getValue());
                }
            }
        }
        users.put(id, user);
        tokens.put(token, id);
        return id;
    }

    public JsonObject user(int id) {
        return users.get(id);
    }

    /** The analytics events the app has posted, in order. */
    public List<JsonElement> analyticsEvents() {
        return analyticsEvents;
    }

    public JsonObject notificationsData(int userId) {
        return notificationsData.get(userId);
    }

    /** Replaces the version bootstrap that Gandalf reads (the "android" object: requiredUpdate, optionalUpdate, alert). */
    public void setBootstrap(JsonObject bootstrap) {
        this.bootstrap = bootstrap;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Matcher matcher;
            if (path.equals("/bootstrap.json")) {
                if (method.equals("PUT")) {
                    setBootstrap(body(exchange).getAsJsonObject());
                }
                send(exchange, 200, bootstrap);
            } else if (path.equals("/analytics/events") && method.equals("POST")) {
                analyticsEvents.add(body(exchange));
                JsonObject saved = new JsonObject();
                saved.addProperty("id", analyticsEvents.size());
                send(exchange, 200, saved);
            } else if (path.equals("/admin/users") && method.equals("POST")) {
                JsonObject request = body(exchange).getAsJsonObject();
                int id = addUser(request.getAsJsonObject("user"), request.get("token").getAsString());
                send(exchange, 200, users.get(id));
            } else if (path.equals("/api/users/currentUser")) {
                Integer id = currentUserId(exchange);
                if (id == null) {
                    send(exchange, 401, error("Unknown access token"));
                } else {
                    send(exchange, 200, users.get(id));
                }
            } else if ((matcher = USER.matcher(path)).matches()) {
                handleUser(exchange, method, Integer.parseInt(matcher.group(1)));
            } else if ((matcher = FIREBASE_DATA.matcher(path)).matches() && method.equals("POST")) {
                int id = Integer.parseInt(matcher.group(1));
                if (!isUser(exchange, id)) {
                    send(exchange, 401, error("Not this user's data"));
                    return;
                }
                notificationsData.put(id, body(exchange).getAsJsonObject());
                send(exchange, 200, null);
            } else {
                for (Entry entry : routes) {
                    if ((entry.method == null || entry.method.equals(method)) && (matcher = entry.path.matcher(path)).matches()) {
                        entry.route.handle(exchange, matcher);
                        return;
                    }
                }
                System.out.println("Backend stand-in: no such resource: " + method + " " + path);
                send(exchange, 404, error("No such resource: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    private void handleUser(HttpExchange exchange, String method, int id) throws IOException {
        JsonObject user = users.get(id);
        if (user == null) {
            send(exchange, 404, error("No user " + id));
        } else if (!isUser(exchange, id)) {
            send(exchange, 401, error("Not this user"));
        } else if (method.equals("GET")) {
            send(exchange, 200, user);
        } else if (method.equals("PUT")) {
            JsonObject changes = body(exchange).getAsJsonObject();
            if (changes.has("otp") && !changes.get("otp").isJsonNull()) {
                if (!auth.otpMatches(id, changes)) {
                    send(exchange, 423, error("Wrong OTP"));
                    return;
                }
                auth.sentOtps.remove(id);
                changes.remove("otp");
            }
            for (Map.Entry<String, JsonElement> field : changes.entrySet()) {
                if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) {
                    user.add(field.getKey(), field.getValue());
                }
            }
            send(exchange, 200, user);
        } else {
            send(exchange, 405, error("Method not allowed"));
        }
    }

    /** The user of the request's access token (the Authorization header), or null for an unknown or revoked one. */
    public Integer currentUserId(HttpExchange exchange) {
        return userOf(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private boolean isUser(HttpExchange exchange, int id) {
        Integer current = currentUserId(exchange);
        return current != null && current == id;
    }

    public static JsonElement body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The request's query parameters, decoded. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new java.util.LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            query.put(java.net.URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
                    equals < 0 ? "" : java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    public static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    /** Answers with a redirect to location, as a web page that leads on. */
    public static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    /** Answers with an HTML page. */
    public static void html(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server on its own: java ... TeldelixBackend [port], 8080 by default. */
    public static void main(String[] args) throws IOException {
        TeldelixBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backend.url());
    }
}
