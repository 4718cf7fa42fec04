/*
 * Wraps each CameraX frame with its rotation as an InputImage, runs the subclass's detectInImage,
 * and on success clears the overlay, lets onSuccess draw and posts a redraw. Completion,
 * successful or not, clears the busy flag and closes the frame. stop() sets a flag that drops
 * later frames and keeps late results off the overlay.
 */
package in.torvenor.sdk.kyc.mlkit;

import android.annotation.SuppressLint;
import android.media.Image;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Feeds frames to a detector one at a time: a frame that arrives while the previous one is still
 * being detected is dropped (CameraX keeps only the latest frame anyway).
 */
public abstract class VisionProcessorBase<T> implements VisionImageProcessor {
    private static final String TAG = "Torvenor";

    private boolean isShutdown;
    private boolean busy;

    @Override
    @SuppressLint("UnsafeOptInUsageError")
    public void processImageProxy(ImageProxy imageProxy, GraphicOverlay graphicOverlay) {
        Image mediaImage = imageProxy.getImage();
        // Dropped frames must still be closed before returning, since CameraX holds back new
        // frames until the current one is closed.
        if (isShutdown || busy || mediaImage == null) {
            imageProxy.close();
            return;
        }
        busy = true;
        InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
        detectInImage(inputImage)
                .addOnSuccessListener(results -> {
                    // Results that arrive after stop() are not drawn.
                    if (!isShutdown) {
                        graphicOverlay.clear();
                        onSuccess(results, graphicOverlay);
                        graphicOverlay.postInvalidate();
                    }
                })
                .addOnFailureListener(e -> {
                    Log.e(TAG, "detection failed: " + e.getMessage());
                    onFailure(e);
                })
                .addOnCompleteListener(task -> {
                    // The flag is reset here rather than in the success listener, so a failed
                    // detection does not block every later frame.
                    busy = false;
                    imageProxy.close();
                });
    }

    @Override
    public void stop() {
        isShutdown = true;
    }

    protected abstract Task<T> detectInImage(InputImage image);

    protected abstract void onSuccess(@NonNull T results, @NonNull GraphicOverlay graphicOverlay);

    protected void onFailure(@NonNull Exception e) {
    }
}
