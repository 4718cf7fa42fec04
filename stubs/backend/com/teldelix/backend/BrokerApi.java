// Stand-in for the broker side of the app's REST server (a goal edit's basket, the trades that carry it out,
// the user's linked broker, the list of brokers) and for the brokers' own web pages, which can't be had here:
// Kite (login, session token, basket), Alice Blue, ICICI, Dhan, Edelweiss, Kotak, 5Paisa, TradeSmart and the
// Ralvonor core SDK page. Each broker page is a plain page on this machine that does the broker's part on the
// backend's data (links the account, carries out the basket) and leads by redirect to the result URL the app
// waits for.
package com.teldelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BrokerApi {
    /** A refusal: the status and message of an {error: {message}} answer or of a broker page's refute URL. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The brokers the app can link, in display order; an orderAt of 0 is a heading row. */
    private static final String[][] BROKERS = {
            {"0", "Link an account you hold", null},
            {"1", "Zerodha", "Zerodha"}, {"2", "Alice Blue", "ALICEBLUE"}, {"3", "ICICI Direct", "ICICISEC"},
            {"4", "Dhan", "dhan"}, {"5", "Edelweiss", "Edelweiss"}, {"6", "Kotak Securities", "33 Sec"},
            {"7", "5Paisa", "FIVEPAISA"}, {"8", "TradeSmart", "TradeSmart"}, {"9", "Ralvonor", "Ralvonor"}};

    private final TeldelixBackend backend;
    /** Kite's and TradeSmart's request tokens, each for the broker account that logged in. */
    private final Map<String, String> requestTokens = new ConcurrentHashMap<>();
    /** TradeSmart's access tokens by the broker account they belong to. */
    private final Map<String, String> tradeSmartSessions = new ConcurrentHashMap<>();

    private BrokerApi(TeldelixBackend backend) {
        this.backend = backend;
    }

    static void register(TeldelixBackend backend) {
        BrokerApi api = new BrokerApi(backend);
        backend.api("POST", "users/basketOrderWithEditGoalId", (exchange, path, userId) -> api.answer(exchange, () -> {
            JsonObject request = TeldelixBackend.body(exchange).getAsJsonObject();
            if (!request.has("userId") || !request.has("editGoalId")) {
                throw new Refused(400, "userId and editGoalId are required");
            }
            if (!String.valueOf(userId).equals(request.get("userId").getAsString())) {
                throw new Refused(422, "Not this user's basket");
            }
            return api.basket(userId, request.get("editGoalId").getAsString());
        }));
        backend.api("POST", "newTrades/(\\d+)/recordTradeAppSide", (exchange, path, userId) -> api.answer(exchange, () -> {
            if (Integer.parseInt(path.group(1)) != userId) {
                throw new Refused(422, "Not this user's trades");
            }
            return api.apply(userId, TeldelixBackend.body(exchange).getAsJsonArray());
        }));
        backend.api("POST", "currentEtfs/getTradeSmartResponse", (exchange, path, userId) -> api.answer(exchange, () -> {
            JsonObject placeOrder = TeldelixBackend.body(exchange).getAsJsonObject();
            JsonArray executed = new JsonArray();
            JsonObject resp = placeOrder.getAsJsonObject("resp");
            for (JsonElement order : resp != null && resp.has("data") ? resp.getAsJsonArray("data") : new JsonArray()) {
                JsonObject o = order.getAsJsonObject();
                if ("success".equalsIgnoreCase(string(o, "status"))) {
                    JsonObject trade = new JsonObject();
                    trade.addProperty("tradingsymbol", string(o, "symbol"));
                    trade.addProperty("transaction_type", string(o, "transaction_type"));
                    trade.addProperty("quantity", o.get("quantity").getAsInt());
                    trade.addProperty("price", o.get("price").getAsDouble());
                    trade.addProperty("tag", placeOrder.has("editGoalId") ? placeOrder.get("editGoalId").getAsString() : string(o, "custom_tag"));
                    executed.add(trade);
                }
            }
            if (executed.size() > 0) {
                api.apply(userId, executed);
            }
            return placeOrder;
        }));
        backend.api("PUT", "users/(\\d+)/updatebrokerinfo", (exchange, path, userId) -> api.answer(exchange, () -> {
            if (Integer.parseInt(path.group(1)) != userId) {
                throw new Refused(422, "Not this user");
            }
            JsonObject info = TeldelixBackend.body(exchange).getAsJsonObject();
            return api.link(userId, string(info, "brokerName"), string(info, "brokerId"), string(info, "zerodhaAccessTokenId"));
        }));
        backend.api("GET", "brokers/getAllBrokers", (exchange, path, userId) -> {
            JsonArray brokers = new JsonArray();
            for (String[] b : BROKERS) {
                JsonObject broker = new JsonObject();
                broker.addProperty("orderAt", Integer.parseInt(b[0]));
                broker.addProperty("brokerName", b[1]);
                broker.addProperty("brokerKey", b[2]);
                brokers.add(broker);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 1);
            answer.add("brokers", brokers);
            backend.send(exchange, 200, answer);
        });

        // Kite: login leads to the app's redirect with a request token; the session call trades it for an access
        // token; the basket page places the posted basket and then leads to the redirect again.
        backend.route("GET", "/kite/connect/login", (exchange, path) -> {
            if (TeldelixBackend.query(exchange).getOrDefault("api_key", "").isEmpty()) {
                page(exchange, 400, "Kite: missing api_key");
                return;
            }
            // Kite's login sends the browser, once the user signs in, to the redirect URL
            // registered for the app, with request_token, action=login and status=success. This
            // stub signs no one in. It makes up a new account id, ZK plus a counter, on every
            // call, and leads to /kite/connect/finish on its own host with no action parameter.
            TeldelixBackend.redirect(exchange, api.kiteRedirect(exchange, "ZK" + (1000 + backend.nextId.getAndIncrement())));
        });
        backend.route("POST", "/kite-api/session/token", (exchange, path) -> {
            Map<String, String> form = form(exchange);
            // Kite also requires api_key here and compares checksum with the SHA-256 hex of
            // api_key, request_token and the app's api_secret. This stub ignores api_key and only
            // needs some non-empty checksum.
            String account = api.requestTokens.remove(form.getOrDefault("request_token", ""));
            if (account == null || form.getOrDefault("checksum", "").isEmpty()) {
                // Kite's own error answer also carries an error_type, such as TokenException; this
                // one has only status and message.
                JsonObject error = new JsonObject();
                error.addProperty("status", "error");
                error.addProperty("message", "Token is invalid or has expired.");
                backend.send(exchange, 403, error);
                return;
            }
            // Kite's session answer holds more fields, among them public_token, user_name and
            // login_time. This one gives only user_id and a random access_token, and it keeps no
            // record of that token.
            JsonObject data = new JsonObject();
            data.addProperty("user_id", account);
            data.addProperty("access_token", UUID.randomUUID().toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.add("data", data);
            backend.send(exchange, 200, answer);
        });
        backend.route("POST", "/kite/connect/basket", (exchange, path) -> {
            Map<String, String> form = form(exchange);
            try {
                // On Kite the posted basket opens a page where the user reviews the orders and
                // places them at the exchange. This stub shows no such page and sends nothing to a
                // market; it applies the basket at once to the backend's goal holdings.
                JsonArray basket = JsonParser.parseString(form.getOrDefault("data", "")).getAsJsonArray();
                JsonObject edit = api.edit(basket.size() > 0 ? string(basket.get(0).getAsJsonObject(), "tag") : null);
                api.apply(edit.get("userId").getAsInt(), basket);
                TeldelixBackend.redirect(exchange, api.kiteRedirect(exchange, "ZK" + edit.get("userId").getAsString()));
            } catch (RuntimeException e) {
                page(exchange, 400, "Kite: the basket can't be placed: " + e.getMessage());
            }
        });
        backend.route("GET", "/kite/connect/finish", (exchange, path) -> page(exchange, 200, "Kite: logged in"));

        // The pages that take the user's id and session token and end at <base>/verified or <base>/refute?msg=.
        api.brokerPage("/alice-blue", "/alice-blue/alice-blue/(\\d+)/([^/]+)/([^/]+)", "ALICEBLUE");
        api.brokerPage("/icici", "/icici/icici-login/(\\d+)/([^/]+)/([^/]+)", "ICICISEC");
        api.brokerPage("/dhan", "/dhan/dhan/login/(\\d+)/([^/]+)/([^/]+)", "dhan");
        api.brokerPage("/edelweiss", "/edelweiss/edelweiss/login/(\\d+)/([^/]+)/([^/]+)", "Edelweiss");
        api.brokerPage("/kotak", "/kotak/login/(\\d+)/+([^/]+)/([^/]+)", "33 Sec");
        api.brokerPage("/five-paisa", "/five-paisa/(\\d+)/([^/]+)/([^/]+)", "FIVEPAISA");

        // TradeSmart: login.php leads to the redirect with a request token, get-access-token.php trades it for an
        // access token, place-order.php places the posted orders and leads to the redirect with their result.
        backend.route("GET", "/trade-smart/login.php", (exchange, path) -> {
            if (TeldelixBackend.query(exchange).getOrDefault("app_id", "").isEmpty()) {
                page(exchange, 400, "TradeSmart: missing app_id");
                return;
            }
            String token = UUID.randomUUID().toString();
            api.requestTokens.put(token, "TS" + (1000 + backend.nextId.getAndIncrement()));
            TeldelixBackend.redirect(exchange, base(exchange) + "trade-smart/redirect?request_token=" + token);
        });
        backend.route("POST", "/trade-smart/+get-access-token.php", (exchange, path) -> {
            JsonObject request = TeldelixBackend.body(exchange).getAsJsonObject();
            String account = api.requestTokens.remove(string(request, "request_token"));
            if (account == null || string(request, "app_id") == null) {
                backend.send(exchange, 403, TeldelixBackend.error("Invalid request token"));
                return;
            }
            String accessToken = UUID.randomUUID().toString();
            api.tradeSmartSessions.put(accessToken, account);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", accessToken);
            answer.addProperty("uid", account);
            backend.send(exchange, 200, answer);
        });
        backend.route("POST", "/trade-smart/place-order.php", (exchange, path) -> {
            Map<String, String> form = form(exchange);
            String accessToken = form.getOrDefault("access_token", "");
            JsonObject result = new JsonObject();
            JsonArray data = new JsonArray();
            if (!api.tradeSmartSessions.containsKey(accessToken)) {
                result.addProperty("status", "error");
                result.addProperty("message", "Invalid session");
            } else {
                for (JsonElement element : JsonParser.parseString(form.getOrDefault("request", "[]")).getAsJsonArray()) {
                    JsonObject order = element.getAsJsonObject();
                    JsonObject placed = new JsonObject();
                    placed.addProperty("order_id", String.valueOf(backend.nextId.getAndIncrement()));
                    for (String key : new String[] {"symbol", "transaction_type", "quantity", "price", "custom_tag"}) {
                        placed.addProperty(key, string(order, key));
                    }
                    placed.addProperty("status", "success");
                    placed.addProperty("message", "Order placed");
                    data.add(placed);
                }
                result.addProperty("status", "success");
                result.addProperty("message", data.size() + " orders placed");
            }
            result.add("data", data);
            TeldelixBackend.redirect(exchange, base(exchange) + "trade-smart/redirect?result="
                    + URLEncoder.encode(result.toString(), StandardCharsets.UTF_8));
        });
        backend.route("GET", "/trade-smart/redirect", (exchange, path) -> page(exchange, 200, "TradeSmart"));

        // The Ralvonor core SDK's page: its script (which calls androidJSInterface.jsSdkReady and answers through
        // androidJSInterface.onGetResponse) drives the broker's login and orders.
        backend.route("GET", "/ralvonor-core/.*", (exchange, path) -> page(exchange, 200,
                "Ralvonor core SDK<script>window.init=function(k,r){};window.get=function(t){};"
                        + "window.post=function(t,d){};androidJSInterface.jsSdkReady();</script>"));
    }

    /** The trades that carry out the user's pending edit: the goal's holdings against its target at stored prices. */
    JsonArray basket(int userId, String editGoalId) {
        JsonObject edit = edit(editGoalId);
        if (edit.get("userId").getAsInt() != userId) {
            throw new Refused(422, "You are not valid user for this basket");
        }
        JsonObject goal = backend.goals.get(edit.get("goalId").getAsInt());
        double target = "DELETED".equals(string(edit, "goalStatus")) ? 0
                : (edit.has("investedAmount") ? edit : goal).get("investedAmount").getAsDouble();
        Map<String, Double> weights = GoalApi.targetAllocation(goal);
        Map<String, Integer> held = new LinkedHashMap<>();
        for (JsonElement h : holdings(goal)) {
            held.put(string(h.getAsJsonObject(), "symbol"), h.getAsJsonObject().get("quantity").getAsInt());
        }
        Set<String> symbols = new LinkedHashSet<>(held.keySet());
        symbols.addAll(new java.util.TreeSet<>(weights.keySet()));
        JsonArray basket = new JsonArray();
        for (String symbol : symbols) {
            Double price = backend.prices.get(symbol);
            if (price == null) {
                throw new Refused(422, "No price for " + symbol);
            }
            int change = (int) Math.floor(target * weights.getOrDefault(symbol, 0.0) / price) - held.getOrDefault(symbol, 0);
            if (change != 0) {
                JsonObject trade = new JsonObject();
                trade.addProperty("variety", "regular");
                trade.addProperty("tradingsymbol", symbol);
                trade.addProperty("exchange", "NSE");
                trade.addProperty("transaction_type", change > 0 ? "BUY" : "SELL");
                trade.addProperty("order_type", "MARKET");
                trade.addProperty("quantity", Math.abs(change));
                trade.addProperty("readonly", false);
                trade.addProperty("tag", edit.get("id").getAsString());
                trade.addProperty("price", price);
                basket.add(trade);
            }
        }
        return basket;
    }

    /**
     * Applies confirmed trades (Basket JSON, each tagged with its edit's id) to the goals' holdings, records them,
     * marks each edit done and answers the last goal's new state.
     */
    JsonObject apply(int userId, JsonArray trades) {
        Map<JsonObject, JsonArray> byEdit = new LinkedHashMap<>();
        for (JsonElement t : trades) {
            JsonObject edit = edit(string(t.getAsJsonObject(), "tag"));
            if (edit.get("userId").getAsInt() != userId) {
                throw new Refused(422, "You are not valid user for this basket");
            }
            byEdit.computeIfAbsent(edit, e -> new JsonArray()).add(t);
        }
        if (byEdit.isEmpty()) {
            throw new Refused(400, "No trades");
        }
        JsonObject goal = null;
        for (Map.Entry<JsonObject, JsonArray> entry : byEdit.entrySet()) {
            JsonObject edit = entry.getKey();
            goal = backend.goals.get(edit.get("goalId").getAsInt());
            synchronized (goal) {
                // The trades go to a copy of the holdings first, so that a refused one changes nothing.
                JsonObject work = goal.deepCopy();
                java.util.List<JsonObject> records = new java.util.ArrayList<>();
                for (JsonElement t : entry.getValue()) {
                    records.add(trade(work, edit, t.getAsJsonObject()));
                }
                goal.add("holdings", holdings(work));
                backend.trades.addAll(records);
                for (String field : new String[] {"name", "targetAmount", "monthlyAmount", "investedAmount", "timeToGoal", "riskLevel", "goalStatus"}) {
                    if (edit.has(field) && !edit.get(field).isJsonNull()) {
                        goal.add(field, edit.get(field));
                    }
                }
                goal.remove("editGoal");
                goal.addProperty("editGoalStatus", "DONE");
                edit.addProperty("status", "DONE");
                if ("DELETED".equals(string(goal, "goalStatus")) && holdings(goal).size() == 0) {
                    backend.goals.remove(edit.get("goalId").getAsInt());
                }
            }
        }
        JsonObject state = goal.deepCopy();
        for (String field : new String[] {"targetAmount", "monthlyAmount", "investedAmount", "timeToGoal", "investedCashDifference"}) {
            if (state.has(field) && state.get(field).isJsonPrimitive()) {
                state.addProperty(field, Math.round(state.get(field).getAsDouble()));
            }
        }
        return state;
    }

    private JsonObject trade(JsonObject goal, JsonObject edit, JsonObject t) {
        String symbol = string(t, "tradingsymbol");
        int quantity = t.get("quantity").getAsInt();
        double price = t.get("price").getAsDouble();
        boolean buy = "BUY".equalsIgnoreCase(string(t, "transaction_type"));
        if (quantity <= 0 || price <= 0) {
            throw new Refused(422, "A trade needs a quantity and a price above 0: " + symbol);
        }
        JsonArray holdings = holdings(goal);
        JsonObject holding = null;
        for (JsonElement h : holdings) {
            if (symbol.equals(string(h.getAsJsonObject(), "symbol"))) {
                holding = h.getAsJsonObject();
            }
        }
        int held = holding == null ? 0 : holding.get("quantity").getAsInt();
        if (!buy && quantity > held) {
            throw new Refused(422, "Can't sell " + quantity + " " + symbol + ": the goal holds " + held);
        }
        if (holding == null) {
            holding = new JsonObject();
            holding.addProperty("symbol", symbol);
            holding.addProperty("quantity", 0);
            holding.addProperty("investedAmount", 0.0);
            holdings.add(holding);
        }
        double invested = holding.get("investedAmount").getAsDouble();
        holding.addProperty("quantity", held + (buy ? quantity : -quantity));
        holding.addProperty("investedAmount", buy ? invested + quantity * price : invested - invested / held * quantity);
        if (holding.get("quantity").getAsInt() == 0) {
            holdings.remove(holding);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", edit.get("userId").getAsInt());
        record.addProperty("goalId", edit.get("goalId").getAsInt());
        record.addProperty("editGoalId", edit.get("id").getAsInt());
        record.addProperty("symbol", symbol);
        record.addProperty("quantity", buy ? quantity : -quantity);
        record.addProperty("price", price);
        record.addProperty("tradeDate", Instant.now().toString());
        return record;
    }

    /** Stores the linked broker on the user; answers {statusCode, message}, statusCode 0 for a refusal. */
    JsonObject link(int userId, String brokerName, String brokerId, String accessToken) {
        JsonObject answer = new JsonObject();
        if (brokerName == null || brokerName.isEmpty() || brokerId == null || brokerId.isEmpty()) {
            answer.addProperty("statusCode", 0);
            answer.addProperty("message", "The broker's name and your client id are required");
            return answer;
        }
        JsonObject user = backend.user(userId);
        user.addProperty("brokerName", brokerName);
        user.addProperty("brokerId", brokerId);
        if (accessToken != null) {
            user.addProperty("zerodhaAccessTokenId", accessToken);
        }
        answer.addProperty("statusCode", 1);
        answer.addProperty("message", brokerName + " account " + brokerId + " linked");
        return answer;
    }

    /** A pending edit, by its id as text. */
    JsonObject edit(String editGoalId) {
        JsonObject edit;
        try {
            edit = backend.edits.get(Integer.parseInt(editGoalId.trim()));
        } catch (RuntimeException e) {
            throw new Refused(400, "No goal edit " + editGoalId);
        }
        if (edit == null || !backend.goals.containsKey(edit.get("goalId").getAsInt())) {
            throw new Refused(422, "No goal edit " + editGoalId);
        }
        if (!"PENDING".equals(string(edit, "status"))) {
            throw new Refused(422, "This basket has already been placed");
        }
        return edit;
    }

    /**
     * A broker's login page at pattern (userId, session token, goal edit id or -1): with -1 it links the user's
     * account at the broker, with an edit it places that edit's basket; it ends at base/verified or base/refute.
     */
    private void brokerPage(String base, String pattern, String brokerName) {
        backend.route("GET", pattern, (exchange, path) -> {
            String result;
            try {
                Integer userId = backend.userOf(path.group(2));
                if (userId == null || (!base.equals("/kotak") && !base.equals("/five-paisa") && userId != Integer.parseInt(path.group(1)))) {
                    throw new Refused(422, "Your session has expired. Please sign in again.");
                }
                if (path.group(3).equals("-1")) {
                    link(userId, brokerName, brokerName.substring(0, 2).toUpperCase() + userId, null);
                } else {
                    apply(userId, basket(userId, path.group(3)));
                }
                result = "/verified";
            } catch (RuntimeException e) {
                result = "/refute?msg=" + URLEncoder.encode(String.valueOf(e.getMessage()), StandardCharsets.UTF_8);
            }
            TeldelixBackend.redirect(exchange, base(exchange) + base.substring(1) + result);
        });
        backend.route("GET", base + "/(verified|refute)", (exchange, path) -> page(exchange, 200, path.group(1)));
    }

    private String kiteRedirect(HttpExchange exchange, String account) {
        String token = UUID.randomUUID().toString();
        requestTokens.put(token, account);
        return base(exchange) + "kite/connect/finish?status=success&request_token=" + token;
    }

    private interface Answer {
        JsonElement get() throws IOException;
    }

    /** Sends what answer gives, or a refusal as {error: {message}}. */
    private void answer(HttpExchange exchange, Answer answer) throws IOException {
        JsonElement body;
        try {
            body = answer.get();
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.add("error", TeldelixBackend.error(String.valueOf(e.getMessage())));
            backend.send(exchange, e instanceof Refused ? ((Refused) e).status : 400, error);
            return;
        }
        backend.send(exchange, 200, body);
    }

    private static JsonArray holdings(JsonObject goal) {
        if (!goal.has("holdings")) {
            goal.add("holdings", new JsonArray());
        }
        return goal.getAsJsonArray("holdings");
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    private static String text(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text(exchange).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void page(HttpExchange exchange, int status, String text) throws IOException {
        TeldelixBackend.html(exchange, status, "<html><body>" + text + "</body></html>");
    }
}
