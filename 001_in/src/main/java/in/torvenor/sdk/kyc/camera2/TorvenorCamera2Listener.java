package in.torvenor.sdk.kyc.camera2;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

import java.io.File;

/** What TorvenorCamera2Helper reports; callbacks arrive on the helper's camera thread. */
public interface TorvenorCamera2Listener {

    /** The camera is open and previewing at previewSize; displayOrientation is the preview's rotation. */
    void onCameraOpened(CameraDevice cameraDevice, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    /** A preview frame (NV21 and its planes); the helper only sends these when asked to. */
    void onPreview(byte[] nv21, byte[] y, byte[] u, Size previewSize, int stride, int rotation, int displayOrientation);

    void onCameraClosed();

    void onCameraError(Exception e);

    /** The still capture is done; the preview is frozen until reSetCamera(). */
    void onCaptureCompleted();

    /** The captured JPEG, also written to pictureFile. */
    void onPictureAvailable(byte[] picture, File pictureFile);
}
