/*
 * Checks the session entry point: init refuses a config without an environment, and startSession
 * refuses to run before init. Otherwise startSession launches the KYC screen for a result with the
 * flow's extras. runKycScreen builds that screen, lets a test play the page's report and forwards
 * the screen's result to the host activity. The SDK then calls the host's success or failure
 * method, and the tests read what it recorded there.
 */
package in.torvenor.sdk.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TorvenorSessionTest {
    private KycHostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(KycHostActivity.class).setup().get();
    }

    /**
     * Idles so work that startSession posts to the main looper runs before the started intent is
     * read.
     */
    private ShadowActivity.IntentForResult startSandboxSession() throws Exception {
        TorvenorKycConfig config = new TorvenorKycConfig();
        config.setEnvironment(TorvenorEnvironment.SANDBOX);
        TorvenorSession session = new TorvenorSession();
        session.init(host, config);
        session.startSession("DOC1", "user@example.com", "TOKEN1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void startSessionOpensTheKycScreenWithTheFlowsExtras() throws Exception {
        Intent intent = startSandboxSession().intent;

        // The session fills the extras from its arguments and the sandbox config: base_url is the
        // sandbox URL, and session_type is workflow_session, unlike the native_session in the
        // offline test.
        assertEquals(TorvenorMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DOC1", intent.getStringExtra("document_id"));
        assertEquals("user@example.com", intent.getStringExtra("customer_identifier"));
        assertEquals(BuildConfig.SANDBOX_URL, intent.getStringExtra("base_url"));
        assertEquals("SANDBOX", intent.getStringExtra("environment"));
        assertEquals("workflow_session", intent.getStringExtra("session_type"));
        assertEquals("TOKEN1", intent.getStringExtra("token_id"));
    }

    @Test
    public void startSessionWithoutInitIsRefused() {
        TorvenorException e = assertThrows(TorvenorException.class,
                () -> new TorvenorSession().startSession("DOC1", "user@example.com", "TOKEN1"));
        // Calling startSession on a session that never ran init fails with INIT_NOT_CALLED.
        assertEquals(TorvenorException.TorvenorKYCErrorCode.INIT_NOT_CALLED, e.errorCode);
    }

    @Test
    public void initWithoutAnEnvironmentIsRefused() {
        TorvenorException e = assertThrows(TorvenorException.class,
                () -> new TorvenorSession().init(host, new TorvenorKycConfig()));
        // A config whose environment was never set fails init with INVALID_INPUT.
        assertEquals(TorvenorException.TorvenorKYCErrorCode.INVALID_INPUT, e.errorCode);
    }

    /** Runs the KYC screen from the session's intent, lets the page report, and hands its result to the host. */
    private TorvenorMainActivity runKycScreen(java.util.function.Consumer<TorvenorMainActivity> page) throws Exception {
        ShadowActivity.IntentForResult started = startSandboxSession();
        TorvenorMainActivity kyc = Robolectric.buildActivity(TorvenorMainActivity.class, started.intent).setup().get();
        page.accept(kyc);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity kycShadow = shadowOf(kyc);
        // Robolectric does not deliver activity results, so the KYC screen's result code and
        // intent are handed to the host here. The idle that follows lets the SDK call the host's
        // callbacks.
        shadowOf(host).receiveResult(started.intent, kycShadow.getResultCode(), kycShadow.getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return kyc;
    }

    @Test
    public void pageSuccessReachesTheHostsSuccessCallback() throws Exception {
        // onSuccess is called as the page's script would call it through the bridge.
        TorvenorMainActivity kyc = runKycScreen(TorvenorMainActivity::onSuccess);

        String url = shadowOf((android.webkit.WebView) kyc.findViewById(R.id.torvenor_web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(BuildConfig.SANDBOX_URL + "/#/gateway/login/DOC1/"));
        assertTrue(url, url.contains("/user@example.com?") && url.contains("token_id=TOKEN1"));

        assertEquals("DOC1", host.successDocId);
        assertEquals("Success", host.successMessage);
        assertNull(host.failureJson);
    }

    @Test
    public void pageFailureReachesTheHostAsJson() throws Exception {
        String state = "{\"screen\":\"kyc_face\",\"step\":\"3\"}";
        runKycScreen(kyc -> {
            // The state must be set before onFailure, since the failure JSON takes its screen and
            // step from it.
            kyc.setCurrentState(state);
            kyc.onFailure(2, state);
        });

        assertEquals("DOC1", host.failureDocId);
        JSONObject json = new JSONObject(host.failureJson);
        assertEquals("kyc_face", json.getString("screen"));
        assertEquals("3", json.getString("step"));
        assertEquals("Failure", json.getString("message"));
        // The host gets the state's screen and step, message "Failure" and error_code 1002, and
        // its success callback stays untouched.
        assertEquals(1002, json.getInt("error_code"));
        assertNull(host.successMessage);
    }
}
