// Stand-in for the investment part of the app's server and for the bonds platform's pages, which can't be had
// here: a user's portfolio (users/{id}/portfolio), built from the trades recorded for the user at the stored
// prices, and the bonds pages <login_base_url>/redirect?aes=…&id=…&redirectTo=…, which check the session
// token, record the user's bonds and lead to /verified (or /refute).
package com.teldelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class PortfolioApi {
    /** The instruments the goals buy, by trading symbol: {name, category symbol as the app buckets them}. */
    static final Map<String, String[]> INSTRUMENTS = Map.of(
            "NIFTYBEES", new String[]{"Nifty 50 ETF", "LC"},
            "JUNIORBEES", new String[]{"Nifty Next 50 ETF", "MC"},
            "GOLDBEES", new String[]{"Gold ETF", "GOLD"},
            "LIQUIDBEES", new String[]{"Liquid ETF", "BONDS"});

    static void register(TeldelixBackend backend) {
        backend.api("GET", "users/(\\d+)/portfolio", (exchange, path, userId) -> {
            if (Integer.parseInt(path.group(1)) != userId) {
                backend.send(exchange, 401, TeldelixBackend.error("Not this user's portfolio"));
                return;
            }
            backend.send(exchange, 200, portfolio(backend, userId));
        });
        backend.route("GET", "/redirect", (exchange, path) -> bonds(backend, exchange));
        backend.route("GET", "/(verified|refute|bonds|bondsportfolio)", (exchange, path) ->
                PaymentApi.page(exchange, "Bonds", TeldelixBackend.query(exchange).getOrDefault("msg", "Bonds")));
    }

    /**
     * One row per instrument the user holds: the units bought less those sold, the cost of the units held (at
     * the average price paid) and the profit or loss at the stored price; then "Cash", the money from units
     * sold, not yet invested again; then "Invested", the total of the two (its profit and loss is 0, as the
     * app sums that over every row).
     */
    static JsonArray portfolio(TeldelixBackend backend, int userId) {
        Map<String, double[]> held = new LinkedHashMap<>(); // symbol -> {units, cost}
        double cash = 0;
        for (JsonObject trade : backend.trades) {
            if (trade.get("userId").getAsInt() != userId) {
                continue;
            }
            double[] holding = held.computeIfAbsent(trade.get("symbol").getAsString(), symbol -> new double[2]);
            double units = trade.get("quantity").getAsDouble();
            double price = trade.get("price").getAsDouble();
            if (units >= 0) {
                holding[1] += units * price;
            } else {
                holding[1] -= holding[0] == 0 ? 0 : holding[1] * -units / holding[0];
                cash += -units * price;
            }
            holding[0] += units;
        }
        JsonArray rows = new JsonArray();
        double invested = cash;
        for (Map.Entry<String, double[]> holding : held.entrySet()) {
            double units = holding.getValue()[0];
            if (units <= 0) {
                continue;
            }
            String symbol = holding.getKey();
            double cost = holding.getValue()[1];
            Double price = backend.prices.get(symbol);
            String[] instrument = INSTRUMENTS.getOrDefault(symbol, new String[]{symbol, "OTHER"});
            rows.add(row(instrument[0], instrument[1], (int) units, cost, price == null ? 0 : units * price - cost));
            invested += cost;
        }
        rows.add(row("Cash", "CASH", 0, cash, 0));
        rows.add(row("Invested", "TOTAL", 0, invested, 0));
        return rows;
    }

    private static JsonObject row(String name, String category, int quantity, double invested, double profitAndLoss) {
        JsonObject instrumentCategory = new JsonObject();
        instrumentCategory.addProperty("symbol", category);
        JsonObject instrument = new JsonObject();
        instrument.addProperty("name", name);
        instrument.add("instrumentCategory", instrumentCategory);
        JsonObject row = new JsonObject();
        row.add("instrument", instrument);
        row.addProperty("quantity", quantity);
        row.addProperty("investedAmount", Math.round(invested * 100) / 100.0);
        row.addProperty("profitAndLoss", Math.round(profitAndLoss * 100) / 100.0);
        return row;
    }

    /**
     * The bonds platform's entry: aes is the user's session token and id the user. A known pair is verified and
     * recorded as investing in bonds; the bonds portfolio opens for a user who has; anything else is refused.
     */
    private static void bonds(TeldelixBackend backend, HttpExchange exchange) throws IOException {
        Map<String, String> query = TeldelixBackend.query(exchange);
        Integer userId = backend.userOf(query.get("aes"));
        JsonObject user = userId == null ? null : backend.user(userId);
        String origin = PaymentApi.origin(exchange);
        if (user == null || !String.valueOf(userId).equals(query.get("id"))) {
            TeldelixBackend.redirect(exchange, origin + "/refute?statusCode=0&msg="
                    + PaymentApi.encode("We could not verify your account. Please sign in again.")
                    + "&title=" + PaymentApi.encode("Verification failed"));
        } else if ("bondsportfolio".equals(query.get("redirectTo")) && user.has("investedInBond")
                && user.get("investedInBond").getAsBoolean()) {
            TeldelixBackend.redirect(exchange, origin + "/bondsportfolio?msg=" + PaymentApi.encode("Your bonds"));
        } else {
            user.addProperty("investedInBond", true);
            TeldelixBackend.redirect(exchange, origin + "/verified?statusCode=1&msg="
                    + PaymentApi.encode("Your account is verified. Your bonds will show in the Bonds Portfolio.")
                    + "&title=" + PaymentApi.encode("Verified"));
        }
    }
}
