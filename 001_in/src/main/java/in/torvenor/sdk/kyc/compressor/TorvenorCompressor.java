/*
 * Builder-style setters adjust the size limits and JPEG quality, then compressToFile does all the
 * work in one pass. It first decodes only the bounds to pick a power-of-two sample size, then
 * decodes the pixels. One matrix applies the exact downscale and the EXIF rotation together, and
 * the result is written out. The output folder is a fixed subfolder of the app cache, so a later
 * call with a same-named input replaces the earlier output.
 */
package in.torvenor.sdk.kyc.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a captured picture for upload: decodes it at most maxWidth x maxHeight (aspect kept),
 * turns it upright by its EXIF orientation and writes it as JPEG into the cache directory under
 * the same name.
 */
public class TorvenorCompressor {
    /**
     * The limits apply to the picture as stored, before the EXIF rotation. A picture turned by 90
     * degrees therefore ends up at most maxHeight wide and maxWidth tall.
     */
    private int maxWidth = 1280;
    private int maxHeight = 1280;
    private int quality = 80;
    private final File destinationDirectory;

    public TorvenorCompressor(Context context) {
        destinationDirectory = new File(context.getCacheDir(), "torvenor_compressed");
    }

    public TorvenorCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public TorvenorCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public TorvenorCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public File compressToFile(File imageFile) throws IOException {
        // A null or missing input fails here, before anything is decoded.
        if (imageFile == null || !imageFile.exists()) {
            throw new IOException("no image to compress");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. A file that
        // is not an image leaves them non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + imageFile.getName());
        }
        int sample = 1;
        // Doubles the sample while the halved size still reaches a limit. For 4000x3000 with 1280
        // limits: sample 1 gives 2000 >= 1280, so sample becomes 2; then 1000 and 750 are both
        // below 1280, so the decode runs at 2000x1500.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + imageFile.getName());
        }
        // Capping the scale at 1 means a small picture is never enlarged. For the 2000x1500
        // decode, min(0.64, 0.853) = 0.64 gives 1280x960.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The rotation is applied after the scale in the same matrix. createBitmap with filtering
        // on then does both in a single copy.
        matrix.postRotate(rotationOf(imageFile));
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        if (!destinationDirectory.exists() && !destinationDirectory.mkdirs()) {
            throw new IOException("cannot create " + destinationDirectory);
        }
        File out = new File(destinationDirectory, imageFile.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            result.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        return out;
    }

    private static int rotationOf(File file) {
        try {
            // Only the three pure rotations are handled. Mirrored or transposed orientations, and
            // a file whose EXIF cannot be read, all count as 0 degrees.
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
