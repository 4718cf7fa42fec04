package in.torvenor.sdk.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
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

        assertEquals(TorvenorMainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DOC1", intent.getStringExtra("document_id"));
        assertEquals("user@example.com", intent.getStringExtra("customer_identifier"));
        assertEquals("https://ext.torvenor.in", intent.getStringExtra("base_url"));
        assertEquals("SANDBOX", intent.getStringExtra("environment"));
        assertEquals("workflow_session", intent.getStringExtra("session_type"));
        assertEquals("TOKEN1", intent.getStringExtra("token_id"));
    }

    @Test
    public void startSessionWithoutInitIsRefused() {
        TorvenorException e = assertThrows(TorvenorException.class,
                () -> new TorvenorSession().startSession("DOC1", "user@example.com", "TOKEN1"));
        assertEquals(TorvenorException.TorvenorKYCErrorCode.INIT_NOT_CALLED, e.errorCode);
    }

    @Test
    public void initWithoutAnEnvironmentIsRefused() {
        TorvenorException e = assertThrows(TorvenorException.class,
                () -> new TorvenorSession().init(host, new TorvenorKycConfig()));
        assertEquals(TorvenorException.TorvenorKYCErrorCode.INVALID_INPUT, e.errorCode);
    }

    @Test
    public void successCodeReachesTheHostsSuccessCallback() throws Exception {
        ShadowActivity.IntentForResult started = startSandboxSession();

        shadowOf(host).receiveResult(started.intent, 1001, new Intent().putExtra("message", "Success"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("DOC1", host.successDocId);
        assertEquals("Success", host.successMessage);
        assertNull(host.failureJson);
    }

    @Test
    public void failureCodeReachesTheHostAsJson() throws Exception {
        ShadowActivity.IntentForResult started = startSandboxSession();

        shadowOf(host).receiveResult(started.intent, 1004, new Intent().putExtra("message", "offline"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("DOC1", host.failureDocId);
        JSONObject json = new JSONObject(host.failureJson);
        assertEquals("starting_torvenor", json.getString("screen"));
        assertEquals(1004, json.getInt("error_code"));
        assertEquals("offline", json.getString("message"));
        assertNull(host.successMessage);
    }
}
