/*
 * Fakes the device cameras for the KYC tests under Robolectric. install() registers a back and a
 * front camera and grants the permissions, sees() sets the picture, and three shadows route
 * CameraX through that picture. The ImageAnalysis shadow keeps the analyzer and its executor, and
 * frame() converts the current picture to a YUV_420_888 Frame and hands it to that analyzer. The
 * ImageCapture shadow writes the picture to the requested file as a JPEG and reports success, and
 * the PreviewView shadow returns a copy of the picture. All state is static, so install() has to
 * run at the start of each test, before the app opens a camera.
 */
package in.torvenor.sdk.kyc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.net.Uri;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.view.PreviewView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/**
 * The phone's cameras for the KYC tests: a back and a front camera added to the device, and the
 * pictures they see. Robolectric's camera opens and takes capture requests but makes no image, so
 * the pictures are handed in where the camera would make them: the preview, the analysis frames and
 * the still capture. Use with {@link #SHADOWS} and {@link #PACKAGES} in the test's @Config.
 */
public final class DeviceCamera {
    public static final String PACKAGES = "androidx.camera.core";
    static final String VIEW_PACKAGE = "androidx.camera.view";

    /**
     * Read by frame(), writeJpeg() and the preview shadow. It is null until sees() is called and
     * is reset by install().
     */
    private static Bitmap sees;
    /**
     * Set and cleared only by the ImageAnalysis shadow. A non-null value means the app wants
     * frames.
     */
    private static ImageAnalysis.Analyzer analyzer;
    private static Executor analyzerExecutor;

    private DeviceCamera() {
    }

    /** Adds the back ("0") and front ("1") cameras and grants the app the camera and microphone. */
    public static void install() {
        // Clears any picture or analyzer left by an earlier test before the cameras are added.
        sees = null;
        analyzer = null;
        add("0", CameraCharacteristics.LENS_FACING_BACK);
        add("1", CameraCharacteristics.LENS_FACING_FRONT);
        // Granted up front, so the app's permission checks pass without any dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void add(String id, int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        // Gives the front sensor 270 degrees of rotation and the back sensor 90.
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraCharacteristics.LENS_FACING_FRONT ? 270 : 90);
        // Declares a full-level camera with the backward-compatible capability.
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[] {new Range<>(15, 30), new Range<>(24, 24), new Range<>(30, 30)});
        // The HAL's formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (preview, recording) and YCbCr_420_888, at 30 fps.
        java.util.List<StreamConfiguration> streams = new java.util.ArrayList<>();
        java.util.List<StreamConfigurationDuration> frames = new java.util.ArrayList<>();
        // Three formats times three sizes give nine stream configurations. Each has a minimum
        // frame duration of 33,333,333 ns, which is 1/30 s, or 30 fps.
        for (int format : new int[] {0x21, 0x22, 0x23}) {
            for (Size size : new Size[] {new Size(1280, 720), new Size(640, 480), new Size(320, 240)}) {
                streams.add(new StreamConfiguration(format, size.getWidth(), size.getHeight(), false));
                frames.add(new StreamConfigurationDuration(format, size.getWidth(), size.getHeight(), 33_333_333L));
            }
        }
        // Every other configuration and duration slot of the StreamConfigurationMap constructor
        // gets an empty array, so only the nine streams above are offered.
        StreamConfiguration[] none = new StreamConfiguration[0];
        StreamConfigurationDuration[] noDurations = new StreamConfigurationDuration[0];
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(
                streams.toArray(none), frames.toArray(noDurations), noDurations, none, noDurations, noDurations,
                none, noDurations, noDurations, none, noDurations, noDurations, none, noDurations, noDurations,
                new HighSpeedVideoConfiguration[0], null, false));
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers the characteristics under the id with Robolectric's CameraManager, so that
        // CameraX finds the camera when it lists them.
        shadowOf(cameras).addCamera(id, characteristics);
    }

    /** What the camera sees from now on (upright). */
    public static void sees(Bitmap picture) {
        sees = picture;
    }

    /** Whether the app has the camera running, with frames analysed. */
    public static boolean streaming() {
        // True from the app's setAnalyzer call until its clearAnalyzer call.
        return analyzer != null;
    }

    /** The camera delivers one analysis frame of what it sees; false if nothing analyses frames. */
    public static boolean frame() {
        // The analyzer is read once into a local, so a clearAnalyzer call that runs before the
        // executor does cannot leave the lambda holding null.
        ImageAnalysis.Analyzer current = analyzer;
        if (current == null || sees == null) {
            return false;
        }
        // The frame is built on the calling thread, while analyze runs on whatever executor the
        // app passed to setAnalyzer.
        Frame frame = new Frame(sees);
        analyzerExecutor.execute(() -> current.analyze(frame));
        return true;
    }

    /** A plain picture of a face: a skin-toned oval with eyes and a mouth, where the box says, on a background. */
    public static Bitmap face(int width, int height, Rect box, int background, int eyes) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        drawFace(canvas, box, eyes);
        return bitmap;
    }

    /**
     * Eyes sit at 30% and 70% across and 38% down, each with a radius of 8% of the box width, and
     * the mouth bar spans 30–70% across and 70–76% down. For example, a 200×200 box at (100,100)
     * puts the eyes at (160,176) and (240,176) with radius 16, and the mouth at x 160–240, y
     * 240–252.
     */
    public static void drawFace(Canvas canvas, Rect box, int eyes) {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(224, 172, 105));
        canvas.drawOval(box.left, box.top, box.right, box.bottom, paint);
        paint.setColor(eyes);
        float w = box.width(), h = box.height();
        canvas.drawCircle(box.left + w * 0.3f, box.top + h * 0.38f, w * 0.08f, paint);
        canvas.drawCircle(box.left + w * 0.7f, box.top + h * 0.38f, w * 0.08f, paint);
        canvas.drawRect(box.left + w * 0.3f, box.top + h * 0.7f, box.left + w * 0.7f, box.top + h * 0.76f, paint);
    }

    /** An analysis frame: the picture in YUV_420_888, upright. */
    static final class Frame implements ImageProxy, ImageInfo {
        private final int width, height;
        private final Plane[] planes;
        private final Image image;
        private Rect crop;

        Frame(Bitmap picture) {
            // Width and height are rounded down to even numbers, because 4:2:0 chroma covers 2×2
            // blocks. A 641×481 picture gives a 640×480 frame, and the last column and row are
            // dropped.
            width = picture.getWidth() & ~1;
            height = picture.getHeight() & ~1;
            int[] argb = new int[width * height];
            picture.getPixels(argb, 0, width, 0, 0, width, height);
            byte[] y = new byte[width * height], u = new byte[width * height / 4], v = new byte[width * height / 4];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int c = argb[row * width + col];
                    int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                    // Luma uses the BT.601 integer formula, in which + binds before >>. For white
                    // (255,255,255): 220×255 + 128 = 56228, shifted right by 8 gives 219, and
                    // adding 16 gives 235.
                    y[row * width + col] = (byte) Math.max(0, Math.min(255, (66 * r + 129 * g + 25 * b + 128 >> 8) + 16));
                    // Chroma is sampled once per 2×2 block, at its top-left pixel, into
                    // quarter-size planes. Index i is row/2 × width/2 + col/2.
                    if (row % 2 == 0 && col % 2 == 0) {
                        int i = row / 2 * (width / 2) + col / 2;
                        u[i] = (byte) Math.max(0, Math.min(255, (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128));
                        v[i] = (byte) Math.max(0, Math.min(255, (112 * r - 94 * g - 18 * b + 128 >> 8) + 128));
                    }
                }
            }
            // Every plane has pixel stride 1, with row stride width for luma and width/2 for
            // chroma, so there is no padding.
            planes = new Plane[] {new Plane(y, width), new Plane(u, width / 2), new Plane(v, width / 2)};
            crop = new Rect(0, 0, width, height);
            // A bare android.media.Image over the same planes, for code that calls getImage().
            image = new Image() {
                @Override public int getFormat() { return ImageFormat.YUV_420_888; }
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Image.Plane[] getPlanes() { return planes; }
                @Override public void close() { }
            };
        }

        /**
         * One class serves as both an Image.Plane and a CameraX PlaneProxy, so both getPlanes
         * methods can return the same array.
         */
        static final class Plane extends Image.Plane implements ImageProxy.PlaneProxy {
            private final byte[] data;
            private final int rowStride;

            Plane(byte[] data, int rowStride) {
                this.data = data;
                this.rowStride = rowStride;
            }

            @Override public int getRowStride() { return rowStride; }
            @Override public int getPixelStride() { return 1; }
            /**
             * Wraps the array anew on each call, so each caller gets its own position and limit
             * over the shared bytes.
             */
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
        }

        @Override public void close() { }
        @Override public Rect getCropRect() { return crop; }
        @Override public void setCropRect(Rect rect) { crop = rect; }
        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return planes; }
        /**
         * The frame is its own ImageInfo and reports rotation 0, because the picture is already
         * upright.
         */
        @Override public ImageInfo getImageInfo() { return this; }
        @Override public Image getImage() { return image; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return 0; }
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder builder) { }
    }

    /** Writes what the camera sees to a file, as a JPEG. */
    static void writeJpeg(String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            // Requires sees() to have been called first, because sees is used directly here.
            sees.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    @Implements(ImageAnalysis.class)
    public static class ShadowImageAnalysis {
        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer newAnalyzer) {
            analyzerExecutor = executor;
            analyzer = newAnalyzer;
        }

        @Implementation
        protected void clearAnalyzer() {
            analyzer = null;
        }
    }

    @Implements(ImageCapture.class)
    public static class ShadowImageCapture {
        @Implementation
        protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
            try {
                // The file is written synchronously on the calling thread, and success is reported
                // on the app's executor. The file and its URI both come from options.getFile(),
                // and an IOException is thrown as IllegalStateException.
                writeJpeg(options.getFile().getPath());
                executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(Uri.fromFile(options.getFile()))));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The preview shows what the camera sees. */
    @Implements(PreviewView.class)
    public static class ShadowPreviewView extends org.robolectric.shadows.ShadowViewGroup {
        @Implementation
        protected Bitmap getBitmap() {
            // Returns a new immutable copy, so the app cannot change the picture the other shadows
            // use. It returns null when no picture has been set.
            return sees == null ? null : sees.copy(Bitmap.Config.ARGB_8888, false);
        }
    }

    public static final Class<?>[] SHADOWS = {ShadowImageAnalysis.class, ShadowImageCapture.class, ShadowPreviewView.class};
}
