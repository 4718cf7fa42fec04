package in.torvenor.sdk.kyc.mlkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Size;

import com.google.mlkit.vision.face.FaceDetectorOptions;

/** Camera and detector settings kept in the default shared preferences. */
public final class PreferenceUtils {

    private static final String PREF_TARGET_ANALYSIS_SIZE = "torvenor_camerax_target_analysis_size";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Stores whether the live viewport is on; null stores false. */
    public static void setCameraLiveportEnabled(Context context, Boolean enabled, int prefKeyId) {
        prefs(context).edit().putBoolean(context.getString(prefKeyId), enabled != null && enabled).apply();
    }

    public static boolean isCameraLiveViewportEnabled(Context context, int prefKeyId) {
        return prefs(context).getBoolean(context.getString(prefKeyId), false);
    }

    /**
     * Options for live face detection: fast mode, no landmarks or contours, the given
     * classification mode (eyes open / smiling; null means none) and faces of at least 10%.
     */
    public static FaceDetectorOptions getFaceDetectorOptionsForLivePreview(Context context, Integer classificationMode) {
        return new FaceDetectorOptions.Builder()
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
                .setClassificationMode(classificationMode != null ? classificationMode : FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
                .setMinFaceSize(0.1f)
                .build();
    }

    /** The analysis resolution set as "WxH", or null to let CameraX choose. */
    public static Size getCameraXTargetAnalysisSize(Context context) {
        String value = prefs(context).getString(PREF_TARGET_ANALYSIS_SIZE, null);
        if (value == null) {
            return null;
        }
        try {
            return Size.parseSize(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
