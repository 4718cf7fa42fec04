/*
 * Drives the offline Aadhaar download through the SDK's KYC screen against an in-process backend
 * that answers both as the KYC server and as UIDAI. Before each test, the backend starts on the
 * port of the UIDAI URL the SDK is built with, registers one client's credentials and seeds one
 * resident whose photo is a JPEG. downloadFromUidai walks the screen through the captcha, the OTP
 * form and the share code. It calls browserSubmitsTheForm to make the POST that the test WebView
 * does not make itself. One test reads the parsed KYC data from a native session's result, and the
 * other checks that a web workflow gets the share code and the zip file.
 */
package in.torvenor.sdk.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.KycServer;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.backend.UidaiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The SDK's native offline Aadhaar flow as a caller starts it: UIDAI's zip with its share code, read by the KYC server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineAadhaarTest {
    /**
     * Key of the seeded resident in the fake UIDAI, and the value typed into the Aadhaar field and
     * sent as uidno in the form.
     */
    private static final String AADHAAR = "234567890124";
    private TeldelixBackend backend;
    private UidaiServer uidai;

    @Before
    public void setUp() throws Exception {
        // The backend listens on the port taken from BuildConfig.UIDAI_URL, so the SDK's UIDAI
        // requests reach it; the credentials added next are the ones the native test puts in its
        // intent extras.
        backend = TeldelixBackend.start(URI.create(BuildConfig.UIDAI_URL).getPort());
        KycServer.of(backend).addClient("client-7", "secret-7");
        uidai = UidaiServer.of(backend);
        // A drawn face picture from the test camera helper, compressed to JPEG at quality 90,
        // becomes the resident's photo; NO_WRAP keeps its Base64 text free of line breaks inside
        // the JSON string.
        Bitmap photo = DeviceCamera.face(120, 160, new Rect(20, 20, 100, 140), Color.WHITE, Color.BLACK);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        uidai.residents.put(AADHAAR, JsonParser.parseString("{\"name\":\"Asha Rao\",\"dob\":\"14-02-1990\",\"gender\":\"F\","
                + "\"mobile\":\"9876543210\",\"address\":{\"house\":\"12\",\"street\":\"MG Road\",\"vtc\":\"Pune\",\"state\":\"Maharashtra\","
                + "\"pc\":\"411001\"},\"photo\":\"" + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP) + "\"}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        // Every test starts its own backend on the same fixed port, so each one is stopped here.
        backend.stop();
    }

    /**
     * Returns true as soon as the condition holds, or false after 10 seconds of wall time, which
     * lets assertTrue report its message. The deadline is real time, while each pass moves the
     * main looper's clock 100 ms, so background HTTP calls get real time to finish while posted UI
     * work runs.
     */
    private static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static void type(TorvenorMainActivity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
        // Idling runs whatever the text change posted before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The browser submits UIDAI's form (as the SDK's script asks it to) and shows the page that comes back. */
    private void browserSubmitsTheForm(WebView page, String form) throws Exception {
        String url = BuildConfig.UIDAI_URL + "offline-kyc";
        // The shadow WebView loads no pages, so the test makes UIDAI's POST itself and hands the
        // response to the SDK as the page would.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Sends the cookies the SDK's earlier requests left for this URL, so the server sees the
        // same browser session that was given the captcha.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Finishing the page and idling lets the SDK run its script on it; the script's callback
        // is then answered with the HTML. JSONObject.quote wraps the HTML as a JSON string, the
        // form in which evaluateJavascript hands back string results.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(html));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user gets the zip from UIDAI's site in the SDK's screen: Aadhaar number, captcha, OTP and a share code. */
    private void downloadFromUidai(TorvenorMainActivity screen, String shareCode) throws Exception {
        // Exactly one captcha issued shows the screen fetched it. Its text is then taken from the
        // server's map.
        assertTrue("UIDAI's captcha is shown", waitFor(() -> uidai.captchas.size() == 1));
        // The user reads the captcha from its picture.
        String captcha = uidai.captchas.values().iterator().next();
        type(screen, R.id.aadhaar_et, AADHAAR);
        // A captcha typed a letter short leaves the Aadhaar number as the user typed it
        type(screen, R.id.captcha_et, captcha.substring(1));
        screen.findViewById(R.id.proceed_button).performClick();
        assertEquals(AADHAAR, ((TextView) screen.findViewById(R.id.aadhaar_et)).getText().toString());
        type(screen, R.id.captcha_et, captcha);
        screen.findViewById(R.id.proceed_button).performClick();
        // Moves the main looper 1.5 s ahead so work the click posted with a delay runs before the
        // web view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        WebView page = screen.findViewById(R.id.torvenor_external_web_view);
        // The same captcha and Aadhaar number go into the form, with task=genOtp, so UIDAI issues
        // an OTP for this resident.
        browserSubmitsTheForm(page, "uidno=" + AADHAAR + "&security_code=" + captcha + "&task=genOtp");

        assertTrue("the OTP screen", screen.findViewById(R.id.torvenor_enter_otp_layout).isShown());
        // The OTP comes to the resident's mobile; the share code is one the user picks.
        type(screen, R.id.otp_et, uidai.otps.get(AADHAAR));
        type(screen, R.id.share_code_et, shareCode);
        screen.findViewById(R.id.proceed_download_button).performClick();
    }

    @Test
    public void nativeFlowDownloadsTheZipAndTheServerReadsIt() throws Exception {
        KycHostActivity host = Robolectric.buildActivity(KycHostActivity.class).setup().get();
        // A native session is started with hand-built extras rather than through the session API:
        // base_url points at the backend's kyc path, the credentials match setUp, and the request
        // code is 7.
        host.startActivityForResult(new Intent(host, TorvenorMainActivity.class).putExtra("session_type", "native_session")
                .putExtra("base_url", backend.url() + "kyc").putExtra("client_id", "client-7").putExtra("client_secret", "secret-7")
                .putExtra("reference_id", "REF-9"), 7);
        // Robolectric records the started activity but does not launch it, so the screen is built
        // from that intent.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        TorvenorMainActivity screen = Robolectric.buildActivity(TorvenorMainActivity.class, started.intent).setup().get();

        // A non-empty first consent shows the screen has fetched consents from the KYC server
        // before the download starts.
        assertTrue("the consents come from the KYC server", waitFor(() -> ((TextView) screen.findViewById(R.id.consent_text_1)).getText().length() > 0));
        downloadFromUidai(screen, "4321");

        assertTrue(waitFor(screen::isFinishing));
        // The screen finishes with result code 1001, and its "message" extra holds the KYC JSON,
        // including the reference_id passed in the extras.
        assertEquals(1001, shadowOf(screen).getResultCode());
        JsonObject kyc = JsonParser.parseString(shadowOf(screen).getResultIntent().getStringExtra("message")).getAsJsonObject();
        assertEquals("Asha Rao", kyc.get("name").getAsString());
        assertEquals("411001", kyc.getAsJsonObject("address").get("pc").getAsString());
        assertEquals("REF-9", kyc.get("reference_id").getAsString());
    }

    @Test
    public void webStepHandsTheZipToThePageWithItsShareCode() throws Exception {
        KycHostActivity host = Robolectric.buildActivity(KycHostActivity.class).setup().get();
        TorvenorKycConfig config = new TorvenorKycConfig();
        config.setEnvironment(TorvenorEnvironment.SANDBOX);
        TorvenorSession session = new TorvenorSession();
        session.init(host, config);
        // A web workflow started through the public session API, unlike the native test above.
        session.startSession("DOC8", "asha@example.com", "TOKEN8");
        shadowOf(Looper.getMainLooper()).idle();
        TorvenorMainActivity screen = Robolectric.buildActivity(TorvenorMainActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        WebView kycPage = screen.findViewById(R.id.torvenor_web_view);
        // The bridge registered on the page as androidKycListener is the activity itself, so the
        // test calls it the way the page's script would.
        TorvenorMainActivity bridge = (TorvenorMainActivity) shadowOf(kycPage).getJavascriptInterface("androidKycListener");
        // Marks the page as being on the offline_kyc screen, step 3, before the download starts.
        bridge.setCurrentState("{\"screen\":\"offline_kyc\",\"step\":\"3\"}");

        downloadFromUidai(screen, "8642");

        // The SDK's last load on the KYC page carries the share code as a quoted string.
        assertTrue("the share code goes into the page's field", waitFor(() -> String.valueOf(shadowOf(kycPage).getLastLoadedUrl()).contains("\"8642\"")));
        // One-element holder, so the lambda can store the URIs the SDK hands back.
        Uri[][] chosen = new Uri[1][];
        // The SDK clicked the page's zip input; the browser asks the app for the file.
        shadowOf(kycPage).getWebChromeClient().onShowFileChooser(kycPage, value -> chosen[0] = value, WebStepsTest.params("application/zip"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, chosen[0].length);
        try (java.io.InputStream zip = screen.getContentResolver().openInputStream(chosen[0][0])) {
            // The first four bytes, read little-endian, must equal the zip local file header
            // signature.
            assertEquals("a zip", 0x04034b50, java.nio.ByteBuffer.wrap(zip.readNBytes(4)).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());
        }
    }
}
