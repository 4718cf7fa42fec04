package in.torvenor.sdk.kyc.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.mlkit.vision.face.Face;

import java.util.List;

/**
 * Process-wide hub between the SDK's parts: the face detector pushes each frame's faces to the
 * screen that listens (the selfie camera or the video recorder; the latest registration wins), and
 * TorvenorIDAnalysisActivity posts its final result here for the host's analysis listener.
 */
public final class TorvenorCallbacks {

    /** Receives the faces found in each analysed camera frame (an empty list when none). */
    public interface TorvenorFaceListener {
        void faceDetected(List<Face> faces);
    }

    /** Receives the outcome of a native task run by TorvenorIDAnalysisActivity. */
    public interface TorvenorAnalysisListener {
        void onAnalysisResult(int code, String message, String selfieUri, String frontUri, String backUri);
    }

    private static TorvenorCallbacks instance;

    private TorvenorFaceListener faceListener;
    private TorvenorAnalysisListener analysisListener;

    private TorvenorCallbacks() {
    }

    public static synchronized TorvenorCallbacks getInstance() {
        if (instance == null) {
            instance = new TorvenorCallbacks();
        }
        return instance;
    }

    public void listenFaceDetection(TorvenorFaceListener listener) {
        this.faceListener = listener;
    }

    public void listenAnalysisResult(TorvenorAnalysisListener listener) {
        this.analysisListener = listener;
    }

    /** Called by the face detector with one frame's faces; delivered on the main thread. */
    public void updateFaces(final List<Face> faces) {
        final TorvenorFaceListener listener = faceListener;
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.faceDetected(faces);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.faceDetected(faces));
        }
    }

    public void updateAnalysisResult(int code, String message, String selfieUri, String frontUri, String backUri) {
        TorvenorAnalysisListener listener = analysisListener;
        if (listener != null) {
            listener.onAnalysisResult(code, message, selfieUri, frontUri, backUri);
        }
    }
}
