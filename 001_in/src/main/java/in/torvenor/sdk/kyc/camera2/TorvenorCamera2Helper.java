/*
 * Runs a Camera2 still camera that previews onto a TextureView and writes full-size JPEGs to the
 * app's cache directory. start() creates a background HandlerThread and opens the chosen camera
 * once the texture exists. It then builds one session holding both the preview surface and a JPEG
 * ImageReader; every camera, session and reader callback runs on that thread. Results reach the
 * caller through TorvenorCamera2Listener: opened (with preview size, display orientation and
 * mirror flag), capture completed, picture bytes plus file, closed, and errors. Each open
 * remembers its own handler, so an open that settles after stop() or a restart closes its camera
 * instead of adopting it.
 */
package in.torvenor.sdk.kyc.camera2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A Camera2 still camera on a TextureView: preview with continuous auto-focus, tap-to-focus, and
 * JPEG capture written to the cache directory. Build it with the Builder, then start() / stop();
 * captureImage() freezes the preview until reSetCamera().
 */
public class TorvenorCamera2Helper {
    /**
     * Upper bound for preview stream sizes in choosePreviewSize; the JPEG size is not capped.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;
    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private final Context context;
    private TorvenorCamera2Listener listener;
    private final String specificCameraId;
    private final boolean isMirror;
    private final TextureView textureView;
    /**
     * Used only to pick a preview stream whose aspect ratio matches the view; when null, a 4:3
     * ratio is assumed.
     */
    private final Point previewViewSize;
    /**
     * Surface.ROTATION_* of the display, fixed at build time; it feeds the display, JPEG and
     * tap-to-sensor orientation math.
     */
    private final int rotation;

    /**
     * Thread and handler for all camera callbacks; start() creates them and stop() drops them.
     */
    private HandlerThread thread;
    private Handler handler;
    /**
     * Handler of an open request whose state callback has not arrived yet. While it is set, stop()
     * leaves that thread alive so openSettled can close the late camera and quit the thread
     * itself.
     */
    private Handler openingHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private ImageReader imageReader;
    private CaptureRequest.Builder previewRequestBuilder;
    private String cameraId;
    private Size previewSize;
    /**
     * Sensor pixel coordinates in which tap-to-focus regions are expressed; when null,
     * setFocusArea does nothing.
     */
    private Rect activeArray;
    /**
     * Read from the camera in openCamera, with 90 when the camera does not report it.
     */
    private int sensorOrientation;
    private boolean frontFacing;

    private TorvenorCamera2Helper(Builder builder) {
        context = builder.context;
        listener = builder.cameraListener;
        specificCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        textureView = builder.previewDisplayView;
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
    }

    /**
     * Only context and previewOn are required; without rotation it is 0 (ROTATION_0), and without
     * a preview view size the 4:3 ratio applies.
     */
    public static final class Builder {
        private Context context;
        private TorvenorCamera2Listener cameraListener;
        private String specificCameraId;
        private boolean isMirror;
        private TextureView previewDisplayView;
        private Point previewViewSize;
        private int rotation;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder cameraListener(TorvenorCamera2Listener listener) {
            this.cameraListener = listener;
            return this;
        }

        /** "0" is usually the back camera and "1" the front one. */
        public Builder specificCameraId(String cameraId) {
            // Used only if the device lists this id; otherwise pickCamera takes the first listed
            // camera.
            this.specificCameraId = cameraId;
            return this;
        }

        public Builder isMirror(boolean isMirror) {
            this.isMirror = isMirror;
            return this;
        }

        public Builder previewOn(TextureView view) {
            this.previewDisplayView = view;
            return this;
        }

        public Builder previewViewSize(Point size) {
            this.previewViewSize = size;
            return this;
        }

        /** The display rotation (Surface.ROTATION_*). */
        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public TorvenorCamera2Helper build() {
            if (context == null || previewDisplayView == null) {
                throw new IllegalStateException("context and previewOn are required");
            }
            return new TorvenorCamera2Helper(this);
        }
    }

    /**
     * Does nothing while a device is open. The thread is created once per start/stop cycle and
     * outlives a later start() until stop() runs.
     */
    public synchronized void start() {
        if (cameraDevice != null) {
            return;
        }
        if (thread == null) {
            thread = new HandlerThread("TorvenorCamera2");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            // Opening waits for the texture. The handler check inside keeps a texture that appears
            // after stop() from opening the camera.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    synchronized (TorvenorCamera2Helper.this) {
                        if (handler != null) {
                            openCamera();
                        }
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    /**
     * Closes in dependency order: session, device, then JPEG reader. onCameraClosed fires only
     * when a device was actually open.
     */
    public synchronized void stop() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
            if (listener != null) {
                listener.onCameraClosed();
            }
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (thread != null) {
            // A pending open will deliver its callback on this thread, and openSettled quits it
            // then; the thread is quit here only when nothing is pending.
            if (openingHandler == null) {
                thread.quitSafely();
            }
            thread = null;
            handler = null;
        }
    }

    /**
     * Clearing the listener after stop() means work still in flight reports to nobody.
     */
    public void release() {
        stop();
        listener = null;
    }

    /** Restarts the live preview after a capture (or opens the camera again). */
    public synchronized void reSetCamera() {
        // Without a session or preview builder there is nothing to resume, so the camera is
        // reopened from scratch.
        if (session == null || previewRequestBuilder == null) {
            stop();
            start();
            return;
        }
        try {
            // Reuses the stored preview builder, so regions and AUTO focus set by setFocusArea
            // carry over.
            session.setRepeatingRequest(previewRequestBuilder.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            error(e);
        }
    }

    /**
     * Halts the repeating preview, then sends one still request to the JPEG reader.
     * onCaptureCompleted comes from this request's callback, while the image itself arrives
     * separately through savePicture.
     */
    public synchronized void captureImage() {
        if (session == null || cameraDevice == null) {
            return;
        }
        try {
            CaptureRequest.Builder capture = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            capture.addTarget(imageReader.getSurface());
            // Still captures use continuous-picture focus even after a tap-to-focus.
            capture.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The JPEG carries its rotation so the saved picture is upright for the current
            // display rotation.
            capture.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation());
            session.stopRepeating();
            session.capture(capture.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
                    if (listener != null) {
                        listener.onCaptureCompleted();
                    }
                }
            }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            error(e);
        }
    }

    /** Focuses and meters on a tap at (x, y) of a preview view viewWidth wide. */
    public synchronized void setFocusArea(int x, int y, int viewWidth) throws CameraAccessException {
        // Returns quietly until a session and sensor array exist. Camera exceptions from the
        // capture calls reach the caller.
        if (session == null || previewRequestBuilder == null || activeArray == null || viewWidth <= 0) {
            return;
        }
        // Before layout the view is treated as square.
        int viewHeight = textureView.getHeight() > 0 ? textureView.getHeight() : viewWidth;
        // View coordinates to sensor coordinates: undo the display rotation.
        float nx = (float) x / viewWidth, ny = (float) y / viewHeight;
        float sx, sy;
        // Rotates normalised view coordinates into sensor coordinates. At 90 degrees, a tap at the
        // view's top-right (nx = 1, ny = 0) gives sx = 0, sy = 0, the sensor's top-left.
        switch (displayOrientation()) {
            case 90: sx = ny; sy = 1 - nx; break;
            case 180: sx = 1 - nx; sy = 1 - ny; break;
            case 270: sx = 1 - ny; sy = nx; break;
            default: sx = nx; sy = ny; break;
        }
        // The region is a square a fifth of the shorter sensor side, clipped to the array. With a
        // 4000x3000 array, half is 300, and a centre tap gives Rect(1700, 1200, 2300, 1800).
        int half = Math.min(activeArray.width(), activeArray.height()) / 10;
        int cx = activeArray.left + (int) (sx * activeArray.width());
        int cy = activeArray.top + (int) (sy * activeArray.height());
        Rect area = new Rect(Math.max(activeArray.left, cx - half), Math.max(activeArray.top, cy - half),
                Math.min(activeArray.right, cx + half), Math.min(activeArray.bottom, cy + half));
        // METERING_WEIGHT_MAX - 1 is 999.
        MeteringRectangle[] regions = {new MeteringRectangle(area, MeteringRectangle.METERING_WEIGHT_MAX - 1)};
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
        // AUTO mode plus one START trigger runs a single focus sweep on the region. The trigger
        // goes out once through capture, and the repeating request carries IDLE so the sweep is
        // not retriggered on every frame.
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        session.capture(previewRequestBuilder.build(), null, handler);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        session.setRepeatingRequest(previewRequestBuilder.build(), null, handler);
    }

    @SuppressLint("MissingPermission")
    private synchronized void openCamera() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            cameraId = pickCamera(manager);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation == null ? 90 : orientation;
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            frontFacing = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                throw new IllegalStateException("camera " + cameraId + " has no stream configurations");
            }
            previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class));
            Size jpegSize = largest(map.getOutputSizes(ImageFormat.JPEG));
            imageReader = ImageReader.newInstance(jpegSize.getWidth(), jpegSize.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(this::savePicture, handler);
            // Snapshot of the handler of this start cycle; each callback compares it with the
            // current handler to tell whether it is stale.
            final Handler h = handler;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    synchronized (TorvenorCamera2Helper.this) {
                        if (!openSettled(camera, h)) {
                            return;
                        }
                        cameraDevice = camera;
                        createSession();
                    }
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    if (!openSettled(camera, h)) {
                        return;
                    }
                    camera.close();
                    cameraDevice = null;
                    if (listener != null) {
                        listener.onCameraClosed();
                    }
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    if (!openSettled(camera, h)) {
                        return;
                    }
                    camera.close();
                    cameraDevice = null;
                    error(new IllegalStateException("camera error " + error));
                }
            }, handler);
            // Assigned while the lock is still held, and openSettled takes the same lock, so no
            // callback can check openingHandler before it is set.
            openingHandler = h;
        } catch (CameraAccessException | RuntimeException e) {
            error(e);
        }
    }

    /**
     * Returns true when the open belongs to the current start cycle. Otherwise it closes the
     * camera and quits the old looper, which stop() deliberately left running. Example: start,
     * stop, start; the first open's callback finds handler pointing at the new thread and is
     * discarded.
     */
    private synchronized boolean openSettled(CameraDevice camera, Handler h) {
        if (openingHandler == h) {
            openingHandler = null;
        }
        if (handler == h) {
            return true;
        }
        camera.close();
        h.getLooper().quitSafely();
        return false;
    }

    private String pickCamera(CameraManager manager) throws CameraAccessException {
        String[] ids = manager.getCameraIdList();
        // An empty list ends the open through error() with "no camera".
        if (ids.length == 0) {
            throw new IllegalStateException("no camera");
        }
        if (specificCameraId != null && Arrays.asList(ids).contains(specificCameraId)) {
            return specificCameraId;
        }
        return ids[0];
    }

    /**
     * Builds the preview request and the session and reports onCameraOpened once the repeating
     * preview is running.
     */
    private void createSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture == null || cameraDevice == null) {
                return;
            }
            // Sizes the texture's buffers so the preview stream is produced at previewSize.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface previewSurface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(previewSurface);
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            final CameraDevice device = cameraDevice;
            // Configuring the preview and JPEG surfaces together lets captureImage run without
            // rebuilding the session.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession s) {
                            synchronized (TorvenorCamera2Helper.this) {
                                // A session configured for a device that has since been closed or
                                // replaced is dropped.
                                if (cameraDevice != device) {
                                    return;
                                }
                                session = s;
                                try {
                                    session.setRepeatingRequest(previewRequestBuilder.build(), null, handler);
                                } catch (CameraAccessException | IllegalStateException e) {
                                    error(e);
                                    return;
                                }
                            }
                            // Called outside the lock. The mirror flag is true only for a front
                            // camera built with isMirror.
                            if (listener != null) {
                                listener.onCameraOpened(device, cameraId, previewSize, displayOrientation(), isMirror && frontFacing);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession s) {
                            error(new IllegalStateException("camera session could not be configured"));
                        }
                    }, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            error(e);
        }
    }

    /**
     * Copies the JPEG bytes and closes the Image before any file I/O, so a reader slot (of 2)
     * frees up even if writing fails. The file is not deleted here; the listener receives both the
     * bytes and the file.
     */
    private void savePicture(ImageReader reader) {
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        byte[] bytes;
        try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        } finally {
            image.close();
        }
        try {
            // createTempFile gives each capture a unique IMG_*.jpg name in the cache directory.
            File file = File.createTempFile("IMG_", ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            if (listener != null) {
                listener.onPictureAvailable(bytes, file);
            }
        } catch (IOException e) {
            error(e);
        }
    }

    /**
     * Any value other than ROTATION_90/180/270 counts as 0 degrees.
     */
    private int rotationDegrees() {
        switch (rotation) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    /** How far the preview must turn to be upright on the display. */
    private int displayOrientation() {
        // Front camera example: sensor 270, rotation 0 gives (360 - 270) % 360 = 90. Back camera
        // example: sensor 90, rotation 90 gives 0.
        if (frontFacing) {
            return (360 - (sensorOrientation + rotationDegrees()) % 360) % 360;
        }
        return (sensorOrientation - rotationDegrees() + 360) % 360;
    }

    private int jpegOrientation() {
        // Front cameras add the display rotation and back cameras subtract it. For example, front
        // 270 at rotation 90 gives 0, and back 90 at rotation 0 gives 90.
        if (frontFacing) {
            return (sensorOrientation + rotationDegrees()) % 360;
        }
        return (sensorOrientation - rotationDegrees() + 360) % 360;
    }

    /** The largest size up to 1920x1080 whose ratio is closest to the preview view's. */
    private Size choosePreviewSize(Size[] sizes) {
        // When the sensor and display differ by 90 degrees, the view ratio is inverted to compare
        // in sensor terms. Example: sensor 90, rotation 0, view 1080x1920 gives ratio 1920 / 1080
        // = 1.78.
        boolean swapped = sensorOrientation % 180 != rotationDegrees() % 180;
        float viewRatio = 4f / 3f;
        if (previewViewSize != null && previewViewSize.x > 0 && previewViewSize.y > 0) {
            viewRatio = swapped ? (float) previewViewSize.y / previewViewSize.x : (float) previewViewSize.x / previewViewSize.y;
        }
        Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Size size : sizes) {
            if (size.getWidth() > MAX_PREVIEW_WIDTH || size.getHeight() > MAX_PREVIEW_HEIGHT) {
                continue;
            }
            float diff = Math.abs((float) size.getWidth() / size.getHeight() - viewRatio);
            // A size wins by being more than 0.01 closer in ratio, or by being within 0.01 and
            // larger in area. So 1920x1080 beats 1280x720 for ratio 1.78.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
                bestDiff = diff;
            }
        }
        // If no size fits within 1920x1080, the first listed size is used.
        return best != null ? best : sizes[0];
    }

    /**
     * Areas are multiplied as long to avoid int overflow. An empty array throws, and openCamera
     * reports that through error().
     */
    private static Size largest(Size[] sizes) {
        Size best = sizes[0];
        for (Size size : sizes) {
            if ((long) size.getWidth() * size.getHeight() > (long) best.getWidth() * best.getHeight()) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Only reports the failure; no camera state is changed here.
     */
    private void error(Exception e) {
        if (listener != null) {
            listener.onCameraError(e);
        }
    }
}
