// Stand-in for the subscription part of the app's server and for the billing service behind its payment
// page, which can't be had here: the plans (admin/getAllFrequency), the promo codes
// (processingPayments/checkCoupoun/{code}) and the payment page <login_base_url>/get-account-info/{userId}/{promo}/{token}.
// The billing service is a plain stand-in that declines every charge; only a gateway that code among the
// tests hands in can take a payment.
package com.teldelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PaymentApi {
    /** The billing service: answers whether it took amount (rupees) from the user for the order. */
    public interface Gateway {
        boolean charge(String orderId, int userId, int amount);
    }

    private static final Map<TeldelixBackend, PaymentApi> AREAS = new WeakHashMap<>();

    /** The subscription plans: {id, amount, noOfDays, isActive}; the app offers the active one. */
    public final List<JsonObject> plans = new CopyOnWriteArrayList<>();
    /**
     * Promo codes by code: {id, discountCode, discountAmount (rupees off the plan's price), coupounStartAt,
     * coupounEndAt (ISO instants), numberOfUsers, numberOfUserAvailed, paymentFrequencyId, companyName, description}.
     */
    public final Map<String, JsonObject> coupons = new ConcurrentHashMap<>();
    /** Payments taken: {orderId, userId, paymentFrequencyId, amount, discountCode, paidAt}. */
    public final List<JsonObject> payments = new CopyOnWriteArrayList<>();
    /** The billing service; the stand-in's own declines every charge. */
    public volatile Gateway gateway = (orderId, userId, amount) -> false;

    private final TeldelixBackend backend;

    private PaymentApi(TeldelixBackend backend) {
        this.backend = backend;
        plans.add(plan(1, 1200, 365, true));
        plans.add(plan(2, 700, 180, false));
        Instant now = Instant.now();
        coupons.put("WELCOM", coupon(1, "WELCOM", 300, now.minus(30, ChronoUnit.DAYS), now.plus(60, ChronoUnit.DAYS), 100));
        coupons.put("DIWALI", coupon(2, "DIWALI", 500, now.minus(90, ChronoUnit.DAYS), now.minus(60, ChronoUnit.DAYS), 100));
    }

    public static synchronized PaymentApi of(TeldelixBackend backend) {
        return AREAS.get(backend);
    }

    static void register(TeldelixBackend backend) {
        PaymentApi area = new PaymentApi(backend);
        synchronized (PaymentApi.class) {
            AREAS.put(backend, area);
        }
        backend.api("GET", "admin/getAllFrequency", (exchange, path, userId) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 1);
            JsonArray data = new JsonArray();
            area.plans.forEach(data::add);
            answer.add("data", data);
            backend.send(exchange, 200, answer);
        });
        backend.api("GET", "processingPayments/checkCoupoun/([^/]+)", (exchange, path, userId) -> {
            JsonObject answer = new JsonObject();
            JsonObject coupon = area.coupons.get(path.group(1));
            String refusal = area.refusal(coupon);
            answer.addProperty("statusCode", refusal == null ? 1 : 0);
            if (refusal == null) {
                JsonObject data = coupon.deepCopy();
                data.addProperty("discountInFlat", area.price(coupon));
                answer.add("data", data);
            } else {
                answer.addProperty("msg", refusal);
            }
            backend.send(exchange, 200, answer);
        });
        backend.route("GET", "/get-account-info/(\\d+)/([^/]+)/([^/]+)", area::payPage);
        backend.route("GET", "/payment-status", (exchange, path) ->
                page(exchange, "Payment", TeldelixBackend.query(exchange).getOrDefault("msg", "")));
    }

    private static JsonObject plan(int id, int amount, int noOfDays, boolean active) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("amount", amount);
        plan.addProperty("noOfDays", noOfDays);
        plan.addProperty("isActive", active);
        return plan;
    }

    private static JsonObject coupon(int id, String code, int discountAmount, Instant start, Instant end, int users) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", id);
        coupon.addProperty("discountCode", code);
        coupon.addProperty("discountAmount", discountAmount);
        coupon.addProperty("coupounStartAt", start.toString());
        coupon.addProperty("coupounEndAt", end.toString());
        coupon.addProperty("numberOfUsers", users);
        coupon.addProperty("numberOfUserAvailed", 0);
        coupon.addProperty("paymentFrequencyId", 1);
        coupon.addProperty("companyName", "Teldelix");
        coupon.addProperty("description", code + ": " + discountAmount + " off the plan");
        return coupon;
    }

    /** The plan a payment buys: the active one. */
    private JsonObject activePlan() {
        return plans.stream().filter(plan -> plan.get("isActive").getAsBoolean()).reduce((first, last) -> last)
                .orElseThrow(() -> new IllegalStateException("No active plan"));
    }

    /** Why a promo code can't be used now, or null when it can. */
    private String refusal(JsonObject coupon) {
        if (coupon == null) {
            return "This promo code is not valid";
        }
        Instant now = Instant.now();
        if (now.isBefore(Instant.parse(coupon.get("coupounStartAt").getAsString()))) {
            return "This promo code is not active yet";
        }
        if (now.isAfter(Instant.parse(coupon.get("coupounEndAt").getAsString()))) {
            return "This promo code has expired";
        }
        if (coupon.get("numberOfUserAvailed").getAsInt() >= coupon.get("numberOfUsers").getAsInt()) {
            return "This promo code has been used up";
        }
        return null;
    }

    /** The plan a promo code is for. */
    private JsonObject planOf(JsonObject coupon) {
        int planId = coupon.get("paymentFrequencyId").getAsInt();
        return plans.stream().filter(plan -> plan.get("id").getAsInt() == planId).findFirst().orElse(activePlan());
    }

    /** The price of the code's plan after its discount, never below 0. */
    private int price(JsonObject coupon) {
        return Math.max(0, planOf(coupon).get("amount").getAsInt() - coupon.get("discountAmount").getAsInt());
    }

    /** The payment page: checks the session token, charges the plan's price after the promo, leads to the result. */
    private void payPage(HttpExchange exchange, java.util.regex.Matcher path) throws IOException {
        int userId = Integer.parseInt(path.group(1));
        String promo = path.group(2);
        Integer tokenUser = backend.userOf(path.group(3));
        if (tokenUser == null || tokenUser != userId || backend.user(userId) == null) {
            fail(exchange, "Session expired", "Please sign in again to pay.", 0);
            return;
        }
        JsonObject plan = activePlan();
        int amount = plan.get("amount").getAsInt();
        JsonObject coupon = null;
        if (!promo.equals("-1")) {
            coupon = coupons.get(promo);
            String refusal = refusal(coupon);
            if (refusal != null) {
                fail(exchange, "Promo code", refusal, 0);
                return;
            }
            plan = planOf(coupon);
            amount = price(coupon);
        }
        String orderId = "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        if (!gateway.charge(orderId, userId, amount)) {
            fail(exchange, "Payment failed", "The payment was declined. No money was taken.", 1);
            return;
        }
        synchronized (this) {
            JsonObject payment = new JsonObject();
            payment.addProperty("orderId", orderId);
            payment.addProperty("userId", userId);
            payment.addProperty("paymentFrequencyId", plan.get("id").getAsInt());
            payment.addProperty("amount", amount);
            payment.addProperty("discountCode", coupon == null ? null : promo);
            payment.addProperty("paidAt", Instant.now().toString());
            payments.add(payment);
            if (coupon != null) {
                coupon.addProperty("numberOfUserAvailed", coupon.get("numberOfUserAvailed").getAsInt() + 1);
            }
            JsonObject user = backend.user(userId);
            JsonObject paymentInfo = user.has("paymentInfo") && user.get("paymentInfo").isJsonObject()
                    ? user.getAsJsonObject("paymentInfo") : new JsonObject();
            int days = plan.get("noOfDays").getAsInt();
            paymentInfo.addProperty("acceptPayment", true);
            paymentInfo.addProperty("expiresInDays", days);
            paymentInfo.addProperty("expiryDate", LocalDate.now(ZoneOffset.UTC).plusDays(days).toString());
            user.add("paymentInfo", paymentInfo);
        }
        TeldelixBackend.redirect(exchange, origin(exchange) + "/payment-status?statusCode=1&orderId=" + orderId + "&amount=" + amount);
    }

    private static void fail(HttpExchange exchange, String title, String msg, int shouldRetry) throws IOException {
        TeldelixBackend.redirect(exchange, origin(exchange) + "/payment-status?statusCode=0&msg=" + encode(msg)
                + "&title=" + encode(title) + "&shouldRetry=" + shouldRetry);
    }

    /** The scheme, host and port the request came to, as the page's links name them. */
    static String origin(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host");
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Answers with a plain HTML page. */
    static void page(HttpExchange exchange, String title, String text) throws IOException {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;");
        TeldelixBackend.html(exchange, 200, "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><p>" + escaped
                + "</p></body></html>");
    }
}
