// Stand-in for com.google.mlkit.vision.face.FaceDetector (ML Kit face detection, not served here). A face is found by a plain rule on the picture's pixels: the box of its skin-toned pixels (red above 95, green above 40, blue above 20, red leading by more than 15), when they cover at least 2% of the picture and the box leaves some of the picture outside it (a plain picture has none). One face at most; no head angles (always 0) and no eye-open / smiling probabilities (always null), so liveness actions are never seen.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Of the options, only the minimum face size is read; the landmark, contour, classification,
 * performance and tracking settings change nothing here, unlike in ML Kit.
 */
public class FaceDetector implements Closeable {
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
        Bitmap bitmap = toUpright(image);
        if (bitmap == null) {
            return Collections.emptyList();
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1, skin = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = pixels[y * width + x];
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && r - g > 15) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                    skin++;
                }
            }
        }
        Rect box = new Rect(left, top, right + 1, bottom + 1);
        boolean wholePicture = box.width() >= width * 0.95 && box.height() >= height * 0.95;
        // ML Kit takes the minimum size as the ratio of the head's width to the image's width;
        // here the shorter side of the box is compared with that ratio times the image's shorter
        // side, so the default 0.1 on a 640×480 picture needs a box at least 48 pixels on each
        // side.
        float minSize = options.getMinFaceSize() * Math.min(width, height);
        if (skin < width * height / 50 || wholePicture || Math.min(box.width(), box.height()) < minSize) {
            return Collections.emptyList();
        }
        List<Face> faces = new ArrayList<>();
        faces.add(new Face(box, 0f, 0f, 0f, null, null, null));
        return faces;
    }

    private static Bitmap toUpright(InputImage image) {
        // Only bitmaps, media images and NV21 byte buffers are read, and any other input gives an
        // empty list, whereas ML Kit also reads YV12 and YUV_420_888 buffers.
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
            source = nv21ToBitmap(nv21, image.getWidth(), image.getHeight());
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(image.getRotationDegrees());
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** BT.601 YCbCr to RGB, pixel by pixel. */
    private static Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = Math.max(0, (nv21[row * width + col] & 0xff) - 16);
                int uv = width * height + (row / 2) * width + (col / 2) * 2;
                int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp((1192 * y + 1634 * v) >> 10);
                int g = clamp((1192 * y - 833 * v - 400 * u) >> 10);
                int b = clamp((1192 * y + 2066 * u) >> 10);
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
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
