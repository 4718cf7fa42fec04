// Stand-in for com.google.mlkit.vision.face.FaceDetection (ML Kit face detection, not served here): hands out the stand-in FaceDetector, which finds a face by the skin-toned pixels of the picture.
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
