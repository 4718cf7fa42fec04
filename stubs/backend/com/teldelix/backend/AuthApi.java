// Stand-in for the app's sign-in server (part of TeldelixBackend): Google sign-in with an ID token, the password-less
// email login page and its one-time tokens, the phone OTP (logged here, as the SMS would carry it), logout, the
// user's PIN (a salted hash), status and KYC details.
package com.teldelix.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

public class AuthApi {
    /** The app's Google client id (its google_server_client_id): ID tokens must be made out to it. */
    public static final String GOOGLE_CLIENT_ID = "placeholder-client-id.apps.example";

    private final TeldelixBackend backend;
    private final SecureRandom random = new SecureRandom();
    /** The code last sent to each user's phone: {phone, phoneCode, otp}. */
    public final Map<Integer, JsonObject> sentOtps = new ConcurrentHashMap<>();
    /** The KYC details each user gave: {pan, dob, itStatus, countryOfResidence}. */
    public final Map<Integer, JsonObject> userKyc = new ConcurrentHashMap<>();
    /** One-time tokens of the email login, by token: the email they sign in. */
    private final Map<String, String> emailTokens = new ConcurrentHashMap<>();

    private AuthApi(TeldelixBackend backend) {
        this.backend = backend;
    }

    static void register(TeldelixBackend backend) {
        AuthApi auth = new AuthApi(backend);
        backend.auth = auth;
        backend.route("POST", "/api/users/googleLogin", auth::googleLogin);
        backend.route("GET", "(.*)/generate-email", auth::generateEmail);
        backend.route("GET", "(.*)/email-login", (exchange, path) -> page(exchange, "Signed in. Returning to the app..."));
        backend.route("GET", "/api/users/getAccessToken/([^/]+)", auth::redeemEmailToken);
        backend.api("PUT", "users/(\\d+)/sendOtpForPhone", auth::sendOtp);
        backend.api("POST", "users/(\\d+)/verifyOtpForPhone", (exchange, path, userId) ->
                backend.send(exchange, 200, new JsonPrimitive(auth.otpMatches(userId, TeldelixBackend.body(exchange).getAsJsonObject()))));
        backend.api("POST", "users/(\\d+)/verifyReferralCode", auth::verifyReferralCode);
        backend.api("POST", "users/logout", auth::logout);
        backend.api("POST", "users/updatePin", auth::updatePin);
        backend.api("POST", "users/validatePin", auth::validatePin);
        backend.api("PUT", "users/(\\d+)/userStatus", (exchange, path, userId) -> {
            JsonObject user = backend.user(userId);
            user.add("status", TeldelixBackend.body(exchange).getAsJsonObject().get("status"));
            backend.send(exchange, 200, user);
        });
        backend.api("PUT", "users/(\\d+)/userKyc", (exchange, path, userId) -> {
            JsonObject kyc = TeldelixBackend.body(exchange).getAsJsonObject();
            auth.userKyc.put(userId, kyc);
            backend.send(exchange, 200, kyc);
        });
        backend.api("GET", "users/(\\d+)/userKyc", (exchange, path, userId) -> {
            JsonObject kyc = auth.userKyc.get(userId);
            backend.send(exchange, kyc == null ? 404 : 200, kyc == null ? TeldelixBackend.error("No KYC details") : kyc);
        });
    }

    /** The user's session after a Google sign-in: the ID token's audience must be the app's client id. */
    private void googleLogin(HttpExchange exchange, Matcher path) throws IOException {
        String idToken = TeldelixBackend.body(exchange).getAsJsonObject().get("accessToken").getAsString();
        // Only the payload of the ID token is decoded, and only its aud claim is checked; its
        // signature, iss and exp are not looked at. Google has a server verify the token's
        // signature and check iss and exp as well before it accepts the token.
        String[] parts = idToken.split("\\.");
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!GOOGLE_CLIENT_ID.equals(claims.get("aud").getAsString())) {
            backend.send(exchange, 401, TeldelixBackend.error("ID token is not for this app"));
            return;
        }
        String name = claims.has("name") ? claims.get("name").getAsString() : null;
        backend.send(exchange, 200, session(claims.get("email").getAsString(), name));
    }

    /** The email login page: makes a one-time token for the email and leads to a page on this host carrying it. */
    private void generateEmail(HttpExchange exchange, Matcher path) throws IOException {
        String email = TeldelixBackend.query(exchange).get("email");
        if (email == null || !email.contains("@")) {
            page(exchange, "Please enter a valid email address.");
            return;
        }
        String token = UUID.randomUUID().toString();
        emailTokens.put(token, email);
        TeldelixBackend.redirect(exchange, "http://" + exchange.getRequestHeaders().getFirst("Host") + path.group(1)
                + "/email-login?accessToken=" + token);
    }

    private void redeemEmailToken(HttpExchange exchange, Matcher path) throws IOException {
        String email = emailTokens.remove(path.group(1));
        if (email == null) {
            backend.send(exchange, 401, TeldelixBackend.error("Unknown or used token"));
            return;
        }
        JsonObject parent = new JsonObject();
        parent.addProperty("id", 1);
        parent.add("auth", session(email, null));
        backend.send(exchange, 200, parent);
    }

    /** Signs in the user of that email, made (with the name, when there is one) if new: Auth {id: token, userId}. */
    private JsonObject session(String email, String name) {
        Integer userId = null;
        for (JsonObject user : backend.users().values()) {
            if (user.has("email") && email.equalsIgnoreCase(user.get("email").getAsString())) {
                userId = user.get("id").getAsInt();
            }
        }
        String token;
        if (userId != null) {
            token = backend.signIn(userId);
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("email", email);
            if (name != null) {
                int space = name.indexOf(' ');
                user.addProperty("givenName", space < 0 ? name : name.substring(0, space));
                user.addProperty("familyName", space < 0 ? "" : name.substring(space + 1));
            }
            token = UUID.randomUUID().toString();
            userId = backend.addUser(user, token);
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("id", token);
        auth.addProperty("userId", userId);
        return auth;
    }

    private void sendOtp(HttpExchange exchange, Matcher path, int userId) throws IOException {
        JsonObject sent = TeldelixBackend.body(exchange).getAsJsonObject();
        sent.addProperty("otp", String.format("%06d", random.nextInt(1_000_000)));
        sentOtps.put(userId, sent);
        System.out.println("Backend stand-in: SMS to " + sent.get("phoneCode").getAsString() + " "
                + sent.get("phone").getAsString() + ": your OTP is " + sent.get("otp").getAsString());
        JsonObject response = new JsonObject();
        response.add("errorCode", null);
        response.addProperty("errorMessage", "OTP sent");
        backend.send(exchange, 200, response);
    }

    /** Whether the body's otp is the code last sent to the body's phone for this user. */
    boolean otpMatches(int userId, JsonObject body) {
        JsonObject sent = sentOtps.get(userId);
        return sent != null && body.has("otp") && body.get("otp").getAsString().equals(sent.get("otp").getAsString())
                && sent.get("phone").getAsString().equals(body.get("phone").getAsString())
                && sent.get("phoneCode").getAsString().equals(body.get("phoneCode").getAsString());
    }

    /** Credits the referrer whose code the user brought (once): the user's referredBy is the referrer's id. */
    private void verifyReferralCode(HttpExchange exchange, Matcher path, int userId) throws IOException {
        String code = TeldelixBackend.body(exchange).getAsJsonObject().get("referralCode").getAsString();
        JsonObject user = backend.user(userId);
        boolean credited = false;
        for (JsonObject referrer : backend.users().values()) {
            if (referrer != user && !user.has("referredBy") && referrer.has("referralCode")
                    && code.equalsIgnoreCase(referrer.get("referralCode").getAsString())) {
                user.add("referredBy", referrer.get("id"));
                credited = true;
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", credited);
        backend.send(exchange, 200, response);
    }

    private void logout(HttpExchange exchange, Matcher path, int userId) throws IOException {
        JsonObject body = TeldelixBackend.body(exchange).getAsJsonObject();
        backend.revoke(exchange.getRequestHeaders().getFirst("Authorization"));
        JsonObject registration = backend.notificationsData(userId);
        if (registration != null && body.has("firebaseId") && registration.has("firebaseId")
                && registration.get("firebaseId").equals(body.get("firebaseId"))) {
            backend.notificationsData.remove(userId);
        }
        backend.send(exchange, 200, null);
    }

    private void updatePin(HttpExchange exchange, Matcher path, int userId) throws IOException {
        JsonObject user = backend.user(userId);
        setPin(user, TeldelixBackend.body(exchange).getAsJsonObject().get("pin").getAsString());
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", 1);
        response.add("user", user);
        backend.send(exchange, 200, response);
    }

    /** Keeps the user's PIN as a salted hash: userSalt and userPin. */
    public void setPin(JsonObject user, String pin) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.addProperty("userSalt", HexFormat.of().formatHex(salt));
        user.addProperty("userPin", hash(user.get("userSalt").getAsString(), pin));
    }

    private void validatePin(HttpExchange exchange, Matcher path, int userId) throws IOException {
        String pin = TeldelixBackend.body(exchange).getAsJsonObject().get("pin").getAsString();
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", pinMatches(backend.user(userId), pin));
        backend.send(exchange, 200, response);
    }

    public boolean pinMatches(JsonObject user, String pin) {
        return user.has("userPin") && !user.get("userPin").isJsonNull()
                && user.get("userPin").getAsString().equals(hash(user.get("userSalt").getAsString(), pin));
    }

    private static String hash(String salt, String pin) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest((salt + pin).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void page(HttpExchange exchange, String text) throws IOException {
        TeldelixBackend.html(exchange, 200, "<html><body><p>" + text + "</p></body></html>");
    }
}
