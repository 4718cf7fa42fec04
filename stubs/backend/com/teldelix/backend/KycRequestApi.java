// Stand-in for the app's server's side of the KYC and e-sign hand-off, which can't be had here: it saves a
// user's phone (users/{id}/userPhone), opens KYC requests (users/createKycRequest) and e-sign requests
// (users/createSignRequest) for the user, and takes the notices that the KYC and e-sign services send when a
// request is done (POST /services/kyc/notify {requestId, status}, POST /services/esign/notify
// {documentId, status}), which set the user's onlineKyc or esignDone.
package com.teldelix.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class KycRequestApi {
    private static final Map<TeldelixBackend, KycRequestApi> AREAS = new WeakHashMap<>();

    /** KYC requests by requestId: {requestId, accessToken, userId, givenName, email, status: PENDING|SUCCESS|FAILED}. */
    public final Map<String, JsonObject> kycRequests = new ConcurrentHashMap<>();
    /** E-sign requests by documentId: {documentId, userId, givenName, email, status: PENDING|SIGNED|FAILED}. */
    public final Map<String, JsonObject> signRequests = new ConcurrentHashMap<>();

    public static synchronized KycRequestApi of(TeldelixBackend backend) {
        return AREAS.get(backend);
    }

    static void register(TeldelixBackend backend) {
        KycRequestApi area = new KycRequestApi();
        synchronized (KycRequestApi.class) {
            AREAS.put(backend, area);
        }
        backend.api("PUT", "users/(\\d+)/userPhone", (exchange, path, userId) -> {
            if (Integer.parseInt(path.group(1)) != userId) {
                backend.send(exchange, 401, TeldelixBackend.error("Not this user"));
                return;
            }
            JsonObject phone = TeldelixBackend.body(exchange).getAsJsonObject();
            String digits = phone.has("phone") ? phone.get("phone").getAsString().replaceAll("[^0-9]", "") : "";
            if (digits.length() < 10) {
                backend.send(exchange, 422, validationError("Enter a phone number of at least 10 digits"));
                return;
            }
            JsonObject user = backend.user(userId);
            user.add("phone", phone.get("phone"));
            if (phone.has("phoneCode")) {
                user.add("phoneCode", phone.get("phoneCode"));
            }
            backend.send(exchange, 200, user);
        });
        backend.api("POST", "users/createKycRequest", (exchange, path, userId) -> {
            JsonObject request = request(TeldelixBackend.body(exchange).getAsJsonObject(), userId);
            request.addProperty("requestId", "KYC" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            request.addProperty("accessToken", UUID.randomUUID().toString());
            area.kycRequests.put(request.get("requestId").getAsString(), request);
            JsonObject answer = new JsonObject();
            answer.add("requestId", request.get("requestId"));
            answer.add("accessToken", request.get("accessToken"));
            backend.send(exchange, 200, answer);
        });
        backend.api("POST", "users/createSignRequest", (exchange, path, userId) -> {
            JsonObject request = request(TeldelixBackend.body(exchange).getAsJsonObject(), userId);
            request.addProperty("documentId", "DOC" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            area.signRequests.put(request.get("documentId").getAsString(), request);
            JsonObject answer = new JsonObject();
            answer.add("documentId", request.get("documentId"));
            backend.send(exchange, 200, answer);
        });
        backend.route("POST", "/services/kyc/notify", (exchange, path) ->
                notice(backend, exchange, area.kycRequests, "requestId", "SUCCESS", "onlineKyc"));
        backend.route("POST", "/services/esign/notify", (exchange, path) ->
                notice(backend, exchange, area.signRequests, "documentId", "SIGNED", "esignDone"));
    }

    private static JsonObject request(JsonObject kycUser, int userId) {
        JsonObject request = new JsonObject();
        request.addProperty("userId", userId);
        request.add("givenName", kycUser.get("givenName"));
        request.add("email", kycUser.get("email"));
        request.addProperty("status", "PENDING");
        request.addProperty("createdAt", Instant.now().toString());
        return request;
    }

    /** A service's notice that a request is done: doneStatus sets the user's onboarding flag; any other status only records it. */
    private static void notice(TeldelixBackend backend, HttpExchange exchange, Map<String, JsonObject> requests,
                               String idName, String doneStatus, String flag) throws IOException {
        JsonObject notice = TeldelixBackend.body(exchange).getAsJsonObject();
        JsonObject request = notice.has(idName) ? requests.get(notice.get(idName).getAsString()) : null;
        if (request == null || !notice.has("status")) {
            backend.send(exchange, 404, TeldelixBackend.error("No such request"));
            return;
        }
        String status = notice.get("status").getAsString();
        request.addProperty("status", status);
        JsonObject user = backend.user(request.get("userId").getAsInt());
        if (status.equals(doneStatus) && user != null) {
            JsonObject onboarding = user.has("onboardingStatus") && user.get("onboardingStatus").isJsonObject()
                    ? user.getAsJsonObject("onboardingStatus") : new JsonObject();
            onboarding.addProperty(flag, true);
            user.add("onboardingStatus", onboarding);
        }
        backend.send(exchange, 200, request);
    }

    /** The error form that the app's ValidationError reads. */
    private static JsonObject validationError(String message) {
        JsonObject error = TeldelixBackend.error(message);
        JsonObject wrapper = new JsonObject();
        wrapper.add("error", error);
        return wrapper;
    }
}
