/*
 * Tests the two dashboard onboarding steps that hand the user to an outside service, and the
 * notices through which that service later reports back. notice() plays the service by posting
 * JSON to the backend, and the tests then check the user's onboardingStatus. The KYC test drives
 * the dashboard's lifecycle by hand through an ActivityController. This lets it deliver the SDK
 * screen's result while the dashboard is stopped, and then check the screens the dashboard starts
 * once it resumes and once the verdict arrives.
 */
package com.teldelix.consumerapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.teldelix.backend.KycRequestApi;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import in.torvenor.sdk.kyc.TorvenorMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding's KYC step hands the user to the KYC SDK's web session, and its e-sign step to e-sign. */
@RunWith(RobolectricTestRunner.class)
public class KycHandOffTest {
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** What the KYC or e-sign service sends the server when a request is done. */
    private int notice(String service, String body) throws IOException {
        // The address is backend.url() + "services/" + service + "/notify". With "kyc", for
        // example, this gives services/kyc/notify under the backend's URL.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "services/" + service + "/notify").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request. The tests require the status to be 200.
        return connection.getResponseCode();
    }

    @Test
    public void kycStepOpensTheWebSessionAndItsResultComesBackToTheDashboard() throws Exception {
        JsonObject user = InvestmentTest.user("{\"created\":true,\"riskSet\":true,\"goalCreated\":true,\"onlineKyc\":false,\"offlineKyc\":false,\"esignDone\":false}");
        // The onboarding leaves the KYC steps open, and acceptPayment is turned off for this user
        // before sign-in.
        user.getAsJsonObject("paymentInfo").addProperty("acceptPayment", false);
        // Granted on the application before anything starts, so permission checks made by the app
        // or the SDK's screen for these five permissions succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // A controller is built from the intent of the dashboard that dashboard() reached. This
        // lets the test call pause, stop, restart and resume on that instance itself.
        ActivityController<DashboardActivity> dashboard = StartApp.controller(DashboardActivity.class,
                InvestmentTest.dashboard(backend, user, "token-asha").getIntent(), null);
        StartApp.follow(dashboard.get(), 1000);

        dashboard.get().findViewById(R.id.dashboard_onboarding_step3).performClick();
        // Step 3's click must start the SDK's TorvenorMainActivity. Its extras are compared with
        // the request the backend recorded, which is looked up by the document_id extra.
        Intent session = StartApp.nextScreen(5000);

        assertEquals(TorvenorMainActivity.class.getName(), session.getComponent().getClassName());
        JsonObject request = KycRequestApi.of(backend).kycRequests.get(session.getStringExtra("document_id"));
        assertEquals(request.get("accessToken").getAsString(), session.getStringExtra("token_id"));
        assertEquals("asha@example.com", session.getStringExtra("customer_identifier"));
        assertEquals(user.get("id").getAsInt(), request.get("userId").getAsInt());

        // the SDK's screen covers the dashboard and answers it with success as the dashboard comes back
        dashboard.pause().stop();
        // Delivers result code 1001, with a "KYC Success" message extra, for the request that
        // started the session intent. This happens while the dashboard is stopped, and resuming it
        // afterwards lets it act on the result.
        shadowOf(dashboard.get()).receiveResult(session, 1001, new Intent().putExtra("message", "KYC Success"));
        dashboard.restart().start().resume();
        Intent next = StartApp.nextScreen(2000);
        assertEquals(PANDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity pan = StartApp.open(next);
        assertTrue("the PAN screen logs the KYC events and closes", pan.isFinishing());

        // the dashboard waits for the KYC service's verdict
        StartApp.follow(dashboard.get(), 1000);
        // The notice names the request by the requestId the backend recorded. After a 200, the
        // user object must show onlineKyc as true.
        assertEquals(200, notice("kyc", "{\"requestId\":\"" + request.get("requestId").getAsString() + "\",\"status\":\"SUCCESS\"}"));
        assertTrue(user.getAsJsonObject("onboardingStatus").get("onlineKyc").getAsBoolean());
        // Advancing the main looper's clock by 5 seconds runs work the dashboard posted with a
        // delay, which must start DashboardActivity again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next = StartApp.nextScreen(3000);
        assertEquals("the dashboard opens again with the KYC done", DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void esignStepSignsAndOpensTheSubscription() throws Exception {
        JsonObject user = InvestmentTest.user("{\"created\":true,\"riskSet\":true,\"goalCreated\":true,\"onlineKyc\":false,\"offlineKyc\":false,\"esignDone\":false}");
        // This user's payment info expires in 0 days. The payment step is expected to start
        // SubscriptionActivity and to leave an e-sign request in the backend.
        user.getAsJsonObject("paymentInfo").addProperty("expiresInDays", 0);
        Activity dashboard = StartApp.follow(InvestmentTest.dashboard(backend, user, "token-asha"), 1000);

        dashboard.findViewById(R.id.dashboard_onboarding_stepPayment).performClick();
        Intent next = StartApp.nextScreen(5000);

        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // The first entry of the backend's signRequests is taken, and it must belong to this user.
        JsonObject request = KycRequestApi.of(backend).signRequests.values().iterator().next();
        assertEquals(user.get("id").getAsInt(), request.get("userId").getAsInt());
        // esignDone stays false until the esign notice reports that request's documentId as
        // SIGNED, and it is true after the 200.
        assertFalse(user.getAsJsonObject("onboardingStatus").get("esignDone").getAsBoolean());
        assertEquals(200, notice("esign", "{\"documentId\":\"" + request.get("documentId").getAsString() + "\",\"status\":\"SIGNED\"}"));
        assertTrue(user.getAsJsonObject("onboardingStatus").get("esignDone").getAsBoolean());
    }
}
