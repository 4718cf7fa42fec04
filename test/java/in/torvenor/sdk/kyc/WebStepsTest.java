/*
 * Runs the web workflow's native camera steps on an emulated phone. The screen size and the camera
 * shadows come from the class's Config, and the test camera helper supplies the frames. Before
 * each test, a sandbox session is started through the public API against an in-process backend,
 * and the KYC screen is built from its intent. Each test then calls the page's bridge as the
 * script would, works the native screens and finally plays the browser's file chooser. That checks
 * which file the SDK hands back to the page.
 */
package in.torvenor.sdk.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.teldelix.backend.TeldelixBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The web workflow's native steps, as the KYC page asks for them through the SDK's bridge, on a phone with cameras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {DeviceCamera.ShadowImageAnalysis.class,
        DeviceCamera.ShadowImageCapture.class, DeviceCamera.ShadowPreviewView.class},
        instrumentedPackages = {"androidx.camera.core", "androidx.camera.view"})
public class WebStepsTest {
    private TeldelixBackend backend;
    private TorvenorMainActivity kyc;
    private WebView page;

    @Before
    public void setUp() throws Exception {
        // The backend takes the sandbox URL's port, so the page and API calls of the sandbox
        // session reach it.
        backend = TeldelixBackend.start(URI.create(BuildConfig.SANDBOX_URL).getPort());
        DeviceCamera.install();
        KycHostActivity host = Robolectric.buildActivity(KycHostActivity.class).setup().get();
        TorvenorKycConfig config = new TorvenorKycConfig();
        config.setEnvironment(TorvenorEnvironment.SANDBOX);
        TorvenorSession session = new TorvenorSession();
        session.init(host, config);
        session.startSession("DOC7", "asha@example.com", "TOKEN7");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        kyc = Robolectric.buildActivity(TorvenorMainActivity.class, started.intent).setup().get();
        // Lets work posted while the screen was created run before the web view is read.
        shadowOf(Looper.getMainLooper()).idle();
        page = kyc.findViewById(R.id.torvenor_web_view);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Runs the phone until the condition holds: its clock, its screen and, when asked, camera frames. */
    private boolean waitFor(BooleanSupplier condition, boolean frames) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            if (frames) {
                DeviceCamera.frame();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private boolean shown(int id) {
        View view = kyc.findViewById(id);
        // Null-safe, because the view may not be in the screen's current layout yet.
        return view != null && view.isShown();
    }

    // A chooser for one file of the given type, without capture; createIntent asks for GET_CONTENT
    // of that type. The offline test uses it too.
    static WebChromeClient.FileChooserParams params(String accept) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {accept}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public android.content.Intent createIntent() { return new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType(accept); }
        };
    }

    /** The page's file input (of the type it accepts) asks the browser for a file, which asks the app. */
    private Uri[] pageAsksForAFile(String accept) {
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        WebChromeClient browser = shadowOf(page).getWebChromeClient();
        browser.onShowFileChooser(page, callback, params(accept));
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null if the SDK never answers the callback.
        return chosen[0];
    }

    @Test
    public void videoStepRecordsAndHandsTheRecordingToThePage() {
        TorvenorMainActivity bridge = (TorvenorMainActivity) shadowOf(page).getJavascriptInterface("androidKycListener");
        // Screen video_kyc, step 4, is set first. The request then asks for a 3-second video whose
        // OTP, 4821, is to be read aloud.
        bridge.setCurrentState("{\"screen\":\"video_kyc\",\"step\":\"4\"}");
        bridge.startNativeCamera("{\"type\":\"video\",\"description\":\"Read the code aloud\",\"otp\":\"4821\",\"video_length\":3,"
                + "\"method\":\"otp_text\",\"sub_actions\":[{\"type\":\"USER_INSTRUCTION\",\"description\":\"Look at the camera\"}],"
                + "\"kycMessagingConstants\":{\"otpText\":\"Read this code\",\"otpAudio\":\"Listen\","
                + "\"preFaceDetect\":{\"message1\":\"Keep your face in view\",\"message2\":\"(hold still)\"}}}");
        // The camera from now on sees a 480×640 frame with a face in the rectangle 150,160 to
        // 330,440.
        DeviceCamera.sees(DeviceCamera.face(480, 640, new Rect(150, 160, 330, 440), Color.rgb(60, 60, 70), Color.rgb(40, 30, 30)));

        assertTrue("a face brings the record button", waitFor(() -> shown(R.id.fabRecordVideo), true));
        // The OTP is shown with its digits spaced: "4821" becomes "4 8 2 1".
        assertEquals("4 8 2 1", ((TextView) kyc.findViewById(R.id.txt_otp_torvenor)).getText().toString());
        kyc.findViewById(R.id.fabRecordVideo).performClick();
        // No frames are pushed now; the wait only runs the clock until the 3-second recording ends
        // and its review screen shows.
        assertTrue("the recording stops at the video's length and is shown to the user", waitFor(() -> shown(R.id.submit_video), false));
        // The phone's player has the recording ready.
        VideoView player = kyc.findViewById(R.id.video_view);
        // The shadow player never prepares by itself, so its prepared listener is called with a
        // new MediaPlayer.
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer());
        kyc.findViewById(R.id.submit_video).performClick();

        Uri[] handed = pageAsksForAFile("video/*");
        assertNotNull(handed);
        assertEquals(1, handed.length);
        assertTrue(handed[0].toString(), handed[0].getPath().endsWith(".mp4"));
        // Handing the recording to the page leaves the KYC screen open for the rest of the web
        // flow.
        assertFalse(kyc.isFinishing());
    }

    @Test
    public void imageStepTakesTheCardWithTheCameraAndHandsItToThePage() {
        TorvenorMainActivity bridge = (TorvenorMainActivity) shadowOf(page).getJavascriptInterface("androidKycListener");
        // Screen kyc_id_card, step 2. The request asks for the card's front image.
        bridge.setCurrentState("{\"screen\":\"kyc_id_card\",\"step\":\"2\"}");
        bridge.startNativeCamera("{\"type\":\"image\",\"title\":\"PAN card\",\"description\":\"Place the card in the frame\","
                + "\"image_upload_mode\":\"FRONT\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Uri[][] chosen = new Uri[1][];
        // The SDK clicked the page's file input; the browser asks the app for the picture.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> chosen[0] = value, params("image/*"));
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        DeviceCamera.sees(DeviceCamera.face(800, 500, new Rect(60, 120, 240, 400), Color.rgb(150, 190, 235), Color.rgb(40, 30, 30)));
        // Waits for both the capture button and a streaming camera, so the capture has a frame to
        // take.
        assertTrue("the camera opens", waitFor(() -> shown(R.id.capture_button) && DeviceCamera.streaming(), false));
        kyc.findViewById(R.id.capture_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        kyc.findViewById(R.id.btn_use_this).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The accepted picture goes to the cropper for a result. Robolectric launches neither, so
        // the cropper is built from that intent, and its result is fed back to the KYC screen.
        ShadowActivity.IntentForResult crop = shadowOf(kyc).getNextStartedActivityForResult();
        in.torvenor.sdk.kyc.cropper.CropImageActivity cropper = Robolectric.buildActivity(in.torvenor.sdk.kyc.cropper.CropImageActivity.class, crop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        cropper.findViewById(R.id.torvenor_crop_done).performClick();
        shadowOf(kyc).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(chosen[0]);
        assertEquals(1, chosen[0].length);
        android.graphics.Bitmap handed = android.graphics.BitmapFactory.decodeFile(chosen[0][0].getPath());
        // The handed file's width over height must be 8/5 = 1.6, within 0.05, so any ratio from
        // 1.55 to 1.65 passes.
        assertEquals("cropped to the card's 8:5", 8 / 5f, handed.getWidth() / (float) handed.getHeight(), 0.05f);
    }
}
