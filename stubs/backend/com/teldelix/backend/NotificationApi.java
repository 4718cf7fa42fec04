// Stand-in for the app server's notification and FAQ services: the notifications kept for each
// user (read marking lowers the user's unReadNotification), an admin route that adds one, as a push
// campaign would, the FAQ that the app's faq_url setting names, and the privacy policy and blog pages.
package com.teldelix.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationApi {
    /** The FAQ: its categories, each with its questions and answers. */
    public static final String FAQ = "[{\"category\":\"Getting started\",\"entries\":["
            + "{\"question\":\"What is a goal?\",\"answer\":\"A goal is something you save for, such as a home or a trip, with a target amount and a time.\"},"
            + "{\"question\":\"How is my monthly amount worked out?\",\"answer\":\"From your target, the time you give and the expected return of your risk level.\"}]},"
            + "{\"category\":\"Investing\",\"entries\":["
            + "{\"question\":\"Where is my money invested?\",\"answer\":\"In exchange-traded funds of gold, bonds and Indian and international shares, in the mix your risk level sets.\"},"
            + "{\"question\":\"Can I change my money-transfer day?\",\"answer\":\"Yes, in Settings, once your account is activated.\"}]},"
            + "{\"category\":\"Account\",\"entries\":["
            + "{\"question\":\"How do I change my PIN?\",\"answer\":\"Open Settings and tap Change PIN.\"}]}]";

    static void register(TeldelixBackend backend) {
        // Every user's notifications: {id, userId, type, title, body, action, link, videoId, image, editGoalId, created, read}.
        List<JsonObject> notifications = new CopyOnWriteArrayList<>();
        backend.route("GET", "/faqs\\.json", (exchange, path) -> backend.send(exchange, 200, JsonParser.parseString(FAQ)));
        backend.route("GET", "/privacy\\.html", (exchange, path) -> page(exchange, "Privacy policy",
                "<p>We keep your name, phone, email, KYC details and goals to run your account and your investments.</p>"
                + "<p>We share them only with the brokers and KYC services you use, and delete them when you close your account.</p>"));
        backend.route("GET", "/blog/", (exchange, path) -> page(exchange, "Blog",
                "<article><h2>Why a goal needs a time</h2><p>The time you give sets how much you put in each month.</p></article>"
                + "<article><h2>Gold, bonds and shares</h2><p>How your risk level sets the mix of funds in a goal.</p></article>"));
        backend.api("GET", "trackNotifications/(\\d+)/getNotiByUserId", (exchange, path, userId) -> {
            if (Integer.parseInt(path.group(1)) != userId) {
                GoalApi.sendError(backend, exchange, 401, "Not this user's data");
                return;
            }
            JsonArray list = new JsonArray();
            for (int i = notifications.size() - 1; i >= 0; i--) {
                if (notifications.get(i).get("userId").getAsInt() == userId) list.add(notifications.get(i));
            }
            backend.send(exchange, 200, list);
        });
        backend.api("PUT", "trackNotifications/readNotification", (exchange, path, userId) -> {
            String id = TeldelixBackend.body(exchange).getAsJsonObject().get("id").getAsString();
            for (JsonObject notification : notifications) {
                if (notification.get("id").getAsString().equals(id) && notification.get("userId").getAsInt() == userId) {
                    if (!notification.get("read").getAsBoolean()) {
                        notification.addProperty("read", true);
                        JsonObject user = backend.user(userId);
                        user.addProperty("unReadNotification", Math.max(0, user.get("unReadNotification").getAsInt() - 1));
                    }
                    backend.send(exchange, 200, notification);
                    return;
                }
            }
            GoalApi.sendError(backend, exchange, 404, "No notification " + id);
        });
        // Adds a notification for a user: the body is the notification ("type": simple, basket, blog or video).
        backend.route("POST", "/admin/users/(\\d+)/notifications", (exchange, path) -> {
            int userId = Integer.parseInt(path.group(1));
            JsonObject user = backend.user(userId);
            if (user == null) {
                backend.send(exchange, 404, TeldelixBackend.error("No user " + userId));
                return;
            }
            JsonObject notification = TeldelixBackend.body(exchange).getAsJsonObject();
            notification.addProperty("id", String.valueOf(backend.nextId.getAndIncrement()));
            notification.addProperty("userId", userId);
            notification.addProperty("read", false);
            if (!notification.has("created")) {
                notification.addProperty("created", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        .withZone(ZoneOffset.UTC).format(Instant.now()));
            }
            notifications.add(notification);
            user.addProperty("unReadNotification", user.get("unReadNotification").getAsInt() + 1);
            backend.send(exchange, 200, notification);
        });
    }

    private static void page(HttpExchange exchange, String title, String body) throws IOException {
        TeldelixBackend.html(exchange, 200, "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>");
    }
}
