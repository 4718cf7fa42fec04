/*
 * ActivityBuilder stores the options and packs them into an Intent under the package-private
 * EXTRA_ keys. CropImageActivity reads and writes those same keys. getActivityResult then rebuilds
 * a CropImageView.CropResult from the returned intent. The three start methods differ only in who
 * receives the result.
 */
package in.torvenor.sdk.kyc.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

/**
 * Entry point of the crop screen: CropImage.activity(uri).setAspectRatio(..).start(..) opens
 * CropImageActivity; getActivityResult reads what it returned. Result codes: RESULT_OK with the
 * cropped picture's file Uri, CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE (204) with the error, or
 * RESULT_CANCELED when the user backs out.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * CropImageActivity reads and writes these keys by the same constants. Any rename has to keep
     * both sides in step.
     */
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_FIX_ASPECT = "CROP_IMAGE_EXTRA_FIX_ASPECT";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop screen's result, or null when the intent carries none. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        // A cancelled crop sets no result intent, so data is null and this returns null. An intent
        // with neither a result Uri nor an error also gives null.
        if (data == null || (!data.hasExtra(EXTRA_RESULT_URI) && !data.hasExtra(EXTRA_ERROR))) {
            return null;
        }
        // At most one of the Uri and the error is set. CropResult.isSuccessful only tests whether
        // the error is null.
        return new CropImageView.CropResult(data.getParcelableExtra(EXTRA_SOURCE),
                data.getParcelableExtra(EXTRA_RESULT_URI), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        /**
         * By default the ratio is 1:1 but not fixed, so the window can be resized freely.
         */
        private float aspectX = 1f;
        private float aspectY = 1f;
        private boolean fixAspectRatio;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setAspectRatio(float aspectX, float aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            // Setting a ratio also turns fixing on. A later setFixAspectRatio(false) keeps these
            // values but frees the window.
            this.fixAspectRatio = true;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            intent.putExtra(EXTRA_FIX_ASPECT, fixAspectRatio);
            // The guideline is sent as the enum's name, and the activity turns it back with
            // Guidelines.valueOf.
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            return intent;
        }

        /** Result comes to the activity's onActivityResult with request code 203. */
        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** Result comes to the fragment's onActivityResult with request code 203. */
        @SuppressWarnings("deprecation")
        public void start(Context context, Fragment fragment) {
            // Uses the fragment's own startActivityForResult, so the result goes to the fragment
            // and not to its host activity.
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        /** Result comes to the launcher's callback. */
        public void start(ActivityResultLauncher<Intent> launcher, Context context, Fragment fragment) {
            // The fragment argument is not used here. The intent is built from the context alone.
            launcher.launch(getIntent(context));
        }
    }
}
