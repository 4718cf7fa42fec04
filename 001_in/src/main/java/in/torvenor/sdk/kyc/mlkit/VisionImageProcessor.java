package in.torvenor.sdk.kyc.mlkit;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;

/** Runs a detector on CameraX frames and draws its results on a GraphicOverlay. */
public interface VisionImageProcessor {

    /** Takes over the frame: it is closed once the detector is done with it. */
    void processImageProxy(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException;

    /** Stops the detector and releases it. */
    void stop();
}
