/*
 * Writes a blank 800x400 PNG to the app's cache directory, opens the cropper on it with an intent
 * built by CropImage with a fixed 4:2.5 ratio, taps Done and checks the size of the picture handed
 * back. The result comes back as the activity's result code and result intent, and
 * CropImage.getActivityResult turns that intent into the cropped file's Uri.
 */
package in.torvenor.sdk.kyc.cropper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import in.torvenor.sdk.kyc.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    @Test
    public void doneReturnsAFileCroppedToTheIdCardRatio() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A width-to-height ratio of 4 to 2.5 is 1.6, which is the same ratio as 8:5.
        android.content.Intent intent = CropImage.activity(Uri.fromFile(picture)).setAspectRatio(4f, 2.5f)
                .setFixAspectRatio(true).setGuidelines(CropImageView.Guidelines.ON).getIntent(context);

        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Runs main-thread work still queued after setup before Done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.torvenor_crop_done).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Uri cropped = CropImage.getActivityResult(shadow.getResultIntent()).getUri();
        byte[] jpeg = java.nio.file.Files.readAllBytes(new File(cropped.getPath()).toPath());
        Bitmap result = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The widest 8:5 window inside 800x400 is 640x400.
        assertEquals(400, result.getHeight(), 2);
        // With the height held at 400, the width is 400 x 1.6 = 640; both checks allow 2 pixels
        // either way.
        assertEquals(640, result.getWidth(), 2);
    }
}
