/*
 * onCreate reads the builder's extras, applies them to the CropImageView and loads the picture
 * through load(). If loading throws, the screen ends with an error before the buttons are wired.
 * Done goes through crop(), which writes the JPEG and finishes. Cancel and back go through
 * cancel(). Every exit path echoes the source Uri back, except cancel.
 */
package in.torvenor.sdk.kyc.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import in.torvenor.sdk.kyc.R;

/**
 * The crop screen started by CropImage: shows the picture with a crop window of the requested
 * aspect ratio. Done writes the cropped part as a JPEG in the cache directory and returns
 * RESULT_OK with its file Uri; Cancel or back returns RESULT_CANCELED; a picture that cannot be
 * read or written returns 204 with the error.
 */
public class CropImageActivity extends AppCompatActivity {
    /**
     * Caps the long side of the decoded picture to keep the bitmap's memory bounded. The crop is
     * taken from this sampled picture, not from the full-size original.
     */
    private static final int MAX_SIDE = 2048;

    private CropImageView cropImageView;
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.torvenor_crop_activity);
        setTitle(R.string.torvenor_crop_title);
        cropImageView = findViewById(R.id.torvenor_crop_image_view);
        Intent intent = getIntent();
        source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        // A missing guideline extra falls back to ON_TOUCH, which is also the builder's default.
        cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(
                intent.getStringExtra(CropImage.EXTRA_GUIDELINES) != null ? intent.getStringExtra(CropImage.EXTRA_GUIDELINES) : "ON_TOUCH"));
        // The aspect ratio is applied before the fixed flag and before the picture is loaded. Each
        // setter only resets the window once a picture is laid out.
        cropImageView.setAspectRatio(intent.getFloatExtra(CropImage.EXTRA_ASPECT_X, 1f), intent.getFloatExtra(CropImage.EXTRA_ASPECT_Y, 1f));
        cropImageView.setFixedAspectRatio(intent.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false));
        try {
            // Runtime failures such as a denied Uri are caught as well. Any failure while loading
            // ends the screen with code 204.
            cropImageView.setImageBitmap(load(source));
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        findViewById(R.id.torvenor_crop_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.torvenor_crop_done).setOnClickListener(v -> crop());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        // No result intent is set, so CropImage.getActivityResult returns null for a cancel.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void crop() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            // The view returns null only while it holds no picture.
            if (cropped == null) {
                throw new IOException("nothing to crop");
            }
            // createTempFile picks a unique name, so repeated crops never overwrite each other.
            // The files stay in the cache directory.
            File out = File.createTempFile("cropped_", ".jpg", getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            Intent result = new Intent();
            // Echoes the source Uri so the caller can tell which picture the result belongs to.
            result.putExtra(CropImage.EXTRA_SOURCE, source);
            result.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out));
            setResult(RESULT_OK, result);
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception e) {
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_SOURCE, source);
        // The exception travels as a Serializable extra and is read back with
        // getSerializableExtra.
        result.putExtra(CropImage.EXTRA_ERROR, e);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }

    /** Decodes the picture at most MAX_SIDE pixels on its long side, upright by its EXIF data. */
    private Bitmap load(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no picture to crop");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is opened three times, once for the bounds, once for the pixels and once for
        // EXIF, because each read consumes its stream.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // For 4000x3000: 4000/1 > 2048 gives sample 2, and 4000/2 = 2000 <= 2048 stops the loop.
        // The decode then runs at 2000x1500. If the bounds decode fails, outWidth is -1 and the
        // sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // A fresh Options clears inJustDecodeBounds, so this decode returns real pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot read the picture");
        }
        int rotation;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // The EXIF rotation is read from a third stream. A read failure is treated as an
            // upright picture.
            rotation = new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            rotation = 0;
        }
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // Turns the pixels themselves, so the crop window and getCroppedImage both work on the
        // upright picture.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
