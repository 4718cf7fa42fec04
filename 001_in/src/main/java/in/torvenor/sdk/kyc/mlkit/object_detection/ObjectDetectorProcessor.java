/*
 * Creates an ML Kit object detector from the given options and sends each frame's InputImage to it
 * through the base class. Each detected object's bounding box becomes one overlay graphic. stop()
 * marks the base as shut down and then closes the detector.
 */
package in.torvenor.sdk.kyc.mlkit.object_detection;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.objects.DetectedObject;
import com.google.mlkit.vision.objects.ObjectDetection;
import com.google.mlkit.vision.objects.ObjectDetector;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

import java.util.List;

import in.torvenor.sdk.kyc.mlkit.FaceDetectorProcessor;
import in.torvenor.sdk.kyc.mlkit.GraphicOverlay;
import in.torvenor.sdk.kyc.mlkit.VisionProcessorBase;

/** Detects objects (ML Kit's default model) in camera frames and outlines them on the overlay. */
public class ObjectDetectorProcessor extends VisionProcessorBase<List<DetectedObject>> {
    private final ObjectDetector detector;

    public ObjectDetectorProcessor(Context context, ObjectDetectorOptions options) {
        detector = ObjectDetection.getClient(options);
    }

    @Override
    public void stop() {
        // The shutdown flag is set before closing, so frames that arrive in between are closed by
        // the base rather than handed to a closed detector.
        super.stop();
        detector.close();
    }

    @Override
    protected Task<List<DetectedObject>> detectInImage(InputImage image) {
        return detector.process(image);
    }

    @Override
    protected void onSuccess(@NonNull List<DetectedObject> objects, @NonNull GraphicOverlay graphicOverlay) {
        for (DetectedObject object : objects) {
            graphicOverlay.add(FaceDetectorProcessor.box(graphicOverlay, object.getBoundingBox()));
        }
    }
}
