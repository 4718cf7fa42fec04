// Stand-in for com.google.mlkit.vision.face.FaceDetector (ML Kit face detection, not served here). Detection runs on the framework's android.media.FaceDetector: it finds frontal faces and gives their boxes, but no head angles (always 0) and no eye-open / smiling probabilities (always null), so liveness actions are never seen.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceDetector implements Closeable {
    private static final int MAX_FACES = 3;
    private static final float MIN_CONFIDENCE = 0.3f;

    private final FaceDetectorOptions options;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    /** Faces in the upright image, in its pixel coordinates (as ML Kit reports them). */
    public Task<List<Face>> process(InputImage image) {
        return Tasks.call(executor, () -> detect(image));
    }

    @Override
    public void close() {
        executor.shutdown();
    }

    private List<Face> detect(InputImage image) {
        Bitmap bitmap = toUprightRgb565(image);
        if (bitmap == null) {
            return Collections.emptyList();
        }
        android.media.FaceDetector detector = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), MAX_FACES);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = detector.findFaces(bitmap, found);
        float minSize = options.getMinFaceSize() * Math.min(bitmap.getWidth(), bitmap.getHeight());
        List<Face> faces = new ArrayList<>();
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            android.media.FaceDetector.Face f = found[i];
            if (f == null || f.confidence() < MIN_CONFIDENCE) {
                continue;
            }
            f.getMidPoint(mid);
            float eyes = f.eyesDistance();
            float halfWidth = eyes * 1.2f;
            if (halfWidth * 2 < minSize) {
                continue;
            }
            Rect box = new Rect(Math.round(mid.x - halfWidth), Math.round(mid.y - eyes * 1.1f),
                    Math.round(mid.x + halfWidth), Math.round(mid.y + eyes * 1.9f));
            faces.add(new Face(box, 0f, 0f, 0f, null, null, null));
        }
        return faces;
    }

    private static Bitmap toUprightRgb565(InputImage image) {
        Bitmap source = image.getBitmapInternal();
        if (source == null) {
            byte[] nv21 = null;
            if (image.getMediaImage() != null) {
                nv21 = yuv420ToNv21(image.getMediaImage());
            } else if (image.getByteBuffer() != null && image.getFormat() == InputImage.IMAGE_FORMAT_NV21) {
                ByteBuffer buffer = image.getByteBuffer().duplicate();
                buffer.rewind();
                nv21 = new byte[buffer.remaining()];
                buffer.get(nv21);
            }
            if (nv21 == null) {
                return null;
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            new YuvImage(nv21, ImageFormat.NV21, image.getWidth(), image.getHeight(), null)
                    .compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 80, jpeg);
            byte[] bytes = jpeg.toByteArray();
            source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (source == null) {
                return null;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(image.getRotationDegrees());
        Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The framework detector needs RGB_565 and an even width.
        int width = upright.getWidth() & ~1;
        Bitmap rgb565 = Bitmap.createBitmap(width, upright.getHeight(), Bitmap.Config.RGB_565);
        new android.graphics.Canvas(rgb565).drawBitmap(upright, 0, 0, null);
        return rgb565;
    }

    private static byte[] yuv420ToNv21(Image image) {
        int width = image.getWidth(), height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride(), yPixelStride = planes[0].getPixelStride();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[pos++] = y.get(row * yRowStride + col * yPixelStride);
            }
        }
        ByteBuffer u = planes[1].getBuffer(), v = planes[2].getBuffer();
        int uvRowStride = planes[1].getRowStride(), uvPixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * uvRowStride + col * uvPixelStride;
                out[pos++] = v.get(index);
                out[pos++] = u.get(index);
            }
        }
        return out;
    }
}
