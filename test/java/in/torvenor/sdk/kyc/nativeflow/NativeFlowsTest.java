/*
 * Drives the ID-analysis screen the way a calling app would, inside Robolectric. Each test starts
 * a TeldelixBackend, registers client credentials with it and opens the screen from a host
 * activity with those credentials and the backend's URL. The test then shows drawn pictures to
 * DeviceCamera, taps buttons and reads the outcome from the callback listener that setUp
 * registers. waitFor is the shared clock: it runs the main looper, redraws the window and
 * optionally pushes camera frames until a condition holds or ten seconds pass. The result field
 * stays null until the callback fires, and tests read that null as "nothing was reported".
 */
package in.torvenor.sdk.kyc.nativeflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.KycServer;
import com.teldelix.backend.TeldelixBackend;

import in.torvenor.sdk.kyc.DeviceCamera;
import in.torvenor.sdk.kyc.KycHostActivity;
import in.torvenor.sdk.kyc.R;
import in.torvenor.sdk.kyc.callback.TorvenorCallbacks;
import in.torvenor.sdk.kyc.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The SDK's native tasks as a caller starts them, against the KYC server stand-in, on a phone with cameras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {DeviceCamera.ShadowImageAnalysis.class,
        DeviceCamera.ShadowImageCapture.class, DeviceCamera.ShadowPreviewView.class},
        instrumentedPackages = {"androidx.camera.core", "androidx.camera.view"})
public class NativeFlowsTest {
    private TeldelixBackend backend;
    private KycHostActivity host;
    // Holds the callback's code, message, selfie, front and back in that order, each as a string,
    // or null while no callback has come.
    private String[] result;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the client is registered and before any screen exists, so
        // the credentials in start() already match.
        backend = TeldelixBackend.start(0);
        KycServer.of(backend).addClient("client-7", "secret-7");
        DeviceCamera.install();
        host = Robolectric.buildActivity(KycHostActivity.class).setup().get();
        // The code is stored through String.valueOf, so tests compare it as text such as "1006".
        TorvenorCallbacks.getInstance().listenAnalysisResult((code, message, selfie, front, back) ->
                result = new String[] {String.valueOf(code), message, selfie, front, back});
    }

    @After
    public void tearDown() {
        // Stops the backend after every test, so each test gets a server of its own.
        backend.stop();
    }

    /** The caller starts a task as its app would; the screen it opens. */
    private TorvenorIDAnalysisActivity start(Intent task) {
        // setClass points the caller's task intent at the screen class; the base URL ends in "kyc"
        // and the id and secret match those registered in setUp.
        host.startActivity(task.setClass(host, TorvenorIDAnalysisActivity.class)
                .putExtra("base_url", backend.url() + "kyc").putExtra("client_id", "client-7").putExtra("client_secret", "secret-7"));
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is taken and the screen is built from it by hand.
        Intent started = shadowOf(host).getNextStartedActivity();
        TorvenorIDAnalysisActivity screen = Robolectric.buildActivity(TorvenorIDAnalysisActivity.class, started).setup().get();
        // Waits for the camera to stream without pushing frames; whether streaming began is not
        // checked here.
        waitFor(DeviceCamera::streaming, false);
        return screen;
    }

    private static boolean waitFor(BooleanSupplier condition, boolean frames) {
        return waitFor(null, condition, frames);
    }

    /** Runs the device until the condition holds: the main looper, the screen's drawing and, when asked, camera frames. */
    private static boolean waitFor(android.app.Activity screen, BooleanSupplier condition, boolean frames) {
        // The deadline is wall-clock time, and each pass sleeps 50 ms, so there are at most about
        // 200 passes.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Advances the paused main looper's clock by 50 ms and runs the tasks that fall due in
            // that time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (screen != null) {
                View window = screen.getWindow().getDecorView();
                // Draws the whole window into a throwaway bitmap of its size, so the views'
                // drawing code runs on each pass as it would on screen.
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            // The screen is drawn before the camera's next frame comes, as on a phone
            if (frames) {
                DeviceCamera.frame();
            }
            try {
                // Gives work on other threads real time to progress, since idling the looper only
                // moves its simulated clock.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only after the deadline, so a false result always costs about ten seconds.
        return false;
    }

    private static void tap(android.app.Activity screen, int id) {
        View view = screen.findViewById(id);
        // The failure message names the view's resource entry, so a failed check shows which
        // button was hidden.
        assertTrue("visible: " + screen.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user takes the card's picture, keeps it and crops it in the SDK's cropper. */
    private void captureCard(TorvenorIDAnalysisActivity screen, Bitmap card) {
        DeviceCamera.sees(card);
        tap(screen, R.id.capture_button);
        tap(screen, R.id.btn_use_this);
        // The screen asks for the cropper with startActivityForResult; that request is recorded
        // rather than run.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(cropper, R.id.torvenor_crop_done);
        // Passing the request's own intent matches the screen's pending request, and the cropper's
        // code and data are handed back as Android would.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user holds their face in the circle until the capture button comes, takes the selfie and keeps it. */
    private void takeSelfie(TorvenorIDAnalysisActivity screen, Bitmap selfie) {
        DeviceCamera.sees(selfie);
        // Frames are needed here because the capture button only appears after the camera has
        // delivered the face.
        assertTrue("a face in the circle brings the capture button",
                waitFor(screen, () -> screen.findViewById(R.id.capture_button).isShown(), true));
        tap(screen, R.id.capture_button);
        tap(screen, R.id.btn_use_this);
    }

    /** A light blue card (a PAN card by the stand-in's colour rule) with its holder's photo. */
    private static Bitmap card(boolean sameHolder) {
        // The card is 800x500 with the holder's photo at 60..240 by 120..400, a 180x280 area.
        Bitmap card = Bitmap.createBitmap(800, 500, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.rgb(150, 190, 235));
        Rect photo = new Rect(60, 120, 240, 400);
        DeviceCamera.drawFace(canvas, photo, Color.rgb(40, 30, 30));
        if (!sameHolder) {
            // Someone else: dark glasses and a beard.
            android.graphics.Paint dark = new android.graphics.Paint();
            dark.setColor(Color.rgb(20, 20, 20));
            // The band covers x 80..220 and y 200..260 across the eyes, and the oval covers x
            // 90..210 and y 300..400 over the chin.
            canvas.drawRect(photo.left + 20, photo.top + 80, photo.right - 20, photo.top + 140, dark);
            canvas.drawOval(photo.left + 30, photo.top + 180, photo.right - 30, photo.bottom, dark);
        }
        return card;
    }

    private static Bitmap selfie() {
        // The 480x640 portrait frame holds a 180x280 face rectangle, the same size as the photo
        // drawn on the card.
        return DeviceCamera.face(480, 640, new Rect(150, 160, 330, 440), Color.rgb(60, 60, 70), Color.rgb(40, 30, 30));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the drawn screen shows something of the view where it lies, not the white layer of the screen over it. */
    private static boolean drawnOnTop(android.app.Activity screen, int id) {
        View window = screen.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        View view = screen.findViewById(id);
        int[] at = new int[2];
        // The location in the window gives the same coordinates as the bitmap that the decor view
        // was drawn into.
        view.getLocationInWindow(at);
        for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
            for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
                if (drawn.getPixel(x, y) != Color.WHITE) {
                    return true;
                }
            }
        }
        return false;
    }

    // Asks for a PAN-only ID check with type validation, face detection and a face match that must
    // reach minimumMatch percent.
    private Intent idCardTask(int minimumMatch) {
        ArrayList<TorvenorIDCardType> types = new ArrayList<>();
        types.add(TorvenorIDCardType.PAN);
        return new Intent().putExtra("task_type", "ID_ANALYSIS").putExtra("face_match", true)
                .putExtra("enableFaceDetection", true).putExtra("face_match_percent", minimumMatch)
                .putExtra("ID_TYPE_VALIDATE", true).putParcelableArrayListExtra("ID_TYPE_LIST", types);
    }

    private boolean finished() {
        // No camera frames are pushed, because by this point only the backend call and the
        // callback remain.
        return waitFor(() -> result != null, false);
    }

    @Test
    public void idCardWithFaceMatchIsAnalysed() {
        TorvenorIDAnalysisActivity screen = start(idCardTask(80));
        captureCard(screen, card(true));
        // After the crop, the upload button offers the selfie step instead of an upload.
        assertEquals("Take selfie", ((TextView) screen.findViewById(R.id.torvenor_btn_upload)).getText().toString());
        tap(screen, R.id.torvenor_btn_upload);
        takeSelfie(screen, selfie());

        assertTrue(finished());
        assertEquals("1006", result[0]);
        JsonObject answer = JsonParser.parseString(result[1]).getAsJsonObject();
        assertEquals("PAN", answer.getAsJsonObject("analysis_response").get("id_type").getAsString());
        assertEquals("MATCHED", answer.getAsJsonObject("result_meta").get("match_result").getAsString());
        // The screen closes itself once it has reported a successful analysis.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selfieWithLivenessIsFaceMatchedAgainstItsAutoCapture() {
        TorvenorIDAnalysisActivity screen = start(new Intent().putExtra("task_type", "SELFIE").putExtra("liveness_on", true)
                .putExtra("enableFaceDetection", true).putExtra("face_match_percent", 80));
        DeviceCamera.sees(selfie());
        // The liveness step captures the face by itself, then the user takes the selfie that is matched against it.
        takeSelfie(screen, selfie());

        assertTrue(finished());
        assertEquals("10011", result[0]);
        // The third field carries the selfie as a file Uri.
        assertTrue(result[2], result[2].startsWith("file:"));
    }

    @Test
    public void cardOfSomeoneElseIsBelowTheMinimumMatchAndOffersRetake() {
        TorvenorIDAnalysisActivity screen = start(idCardTask(80));
        captureCard(screen, card(false));
        tap(screen, R.id.torvenor_btn_upload);
        takeSelfie(screen, selfie());

        // A face match below 80 percent shows an error on the screen instead of finishing.
        assertTrue(waitFor(() -> screen.findViewById(R.id.torvenor_txt_error).isShown(), false));
        assertTrue(text(screen, R.id.torvenor_txt_error), text(screen, R.id.torvenor_txt_error).startsWith("Face not matched. Matched percentage is "));
        // Upper-casing makes the check ignore the case in which the button's text is set.
        assertEquals("RETAKE", text(screen, R.id.torvenor_btn_upload).toUpperCase());
        assertTrue("the message is not covered", drawnOnTop(screen, R.id.torvenor_txt_error));
        assertTrue("Retake is not covered", drawnOnTop(screen, R.id.torvenor_btn_upload));
        // A match below the minimum fires no callback, so result stays null.
        assertNull(result);
    }

    @Test
    public void noFaceInThePictureGivesNoCaptureButton() {
        TorvenorIDAnalysisActivity screen = start(new Intent().putExtra("task_type", "SELFIE").putExtra("enableFaceDetection", true));
        // An empty face rectangle gives a frame with no face in it.
        DeviceCamera.sees(DeviceCamera.face(480, 640, new Rect(0, 0, 0, 0), Color.rgb(200, 200, 190), Color.BLACK));

        // The condition never holds, so this waits the full ten seconds before returning false.
        assertFalse(waitFor(screen, () -> screen.findViewById(R.id.capture_button).isShown(), true));
        assertEquals("Position your face in the circle", text(screen, R.id.torvenor_txt_capture));
    }
}
