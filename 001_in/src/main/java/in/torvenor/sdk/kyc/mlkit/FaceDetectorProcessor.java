/*
 * detectInImage hands each image to the ML Kit face detector built from the given options.
 * onSuccess adds one white outline per face to the overlay and then forwards the whole list to the
 * TorvenorCallbacks singleton. stop() closes the detector, so the processor cannot be used
 * afterwards. BoxGraphic maps a detection box from image to overlay coordinates when it is drawn.
 */
package in.torvenor.sdk.kyc.mlkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.List;

import in.torvenor.sdk.kyc.callback.TorvenorCallbacks;

/**
 * Detects faces in camera frames and pushes each frame's faces (possibly none) to the listener
 * registered with TorvenorCallbacks.listenFaceDetection, outlining them on the overlay.
 */
public class FaceDetectorProcessor extends VisionProcessorBase<List<Face>> {
    private final FaceDetector detector;

    public FaceDetectorProcessor(Context context, FaceDetectorOptions options) {
        detector = FaceDetection.getClient(options);
    }

    @Override
    public void stop() {
        // The base class is stopped before the detector is closed.
        super.stop();
        detector.close();
    }

    @Override
    protected Task<List<Face>> detectInImage(InputImage image) {
        return detector.process(image);
    }

    @Override
    protected void onSuccess(@NonNull List<Face> faces, @NonNull GraphicOverlay graphicOverlay) {
        for (Face face : faces) {
            // Boxes are only added here; nothing in this method clears earlier ones from the
            // overlay.
            graphicOverlay.add(box(graphicOverlay, face.getBoundingBox()));
        }
        // The list is forwarded even when it is empty.
        TorvenorCallbacks.getInstance().updateFaces(faces);
    }

    /** An outline of a detected box (image coordinates) for the overlay. */
    public static GraphicOverlay.Graphic box(GraphicOverlay overlay, Rect box) {
        return new BoxGraphic(overlay, box);
    }

    static class BoxGraphic extends GraphicOverlay.Graphic {
        private final Rect box;
        private final Paint paint = new Paint();

        BoxGraphic(GraphicOverlay overlay, Rect box) {
            super(overlay);
            this.box = box;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // The 4-pixel stroke is in raw pixels and not scaled by density.
            paint.setStrokeWidth(4f);
        }

        @Override
        public void draw(Canvas canvas) {
            // translateX mirrors for the front lens, which swaps left and right. min and max keep
            // the rectangle ordered: on a 1000-wide overlay, mirrored edges at 100 and 300 map to
            // 900 and 700 and are drawn from 700 to 900.
            float x0 = translateX(box.left), x1 = translateX(box.right);
            canvas.drawRect(Math.min(x0, x1), translateY(box.top), Math.max(x0, x1), translateY(box.bottom), paint);
        }
    }
}
