/*
 * Runs an in-app identity check on one screen. Intent extras choose the task (document analysis,
 * selfie or offline KYC) and its options, and camera or web-view fragments are swapped into one
 * container and report back through listener callbacks. Captured images are read from their URIs
 * and turned into Base64 JPEG strings held in fields until uploadData sends them through
 * TorvenorNetworkRepository. Its success and failure callbacks either show an error with a Retake
 * button or end the flow. The isXMLDownload, isRetake and isSelfie flags together decide what the
 * single upload button does next, so they act as the screen's state.
 */
package in.torvenor.sdk.kyc.nativeflow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import in.torvenor.sdk.kyc.APIs.TorvenorNetworkRepository;
import in.torvenor.sdk.kyc.BuildConfig;
import in.torvenor.sdk.kyc.TorvenorCustomizeColor;
import in.torvenor.sdk.kyc.TorvenorException;
import in.torvenor.sdk.kyc.TorvenorExternalWebViewFragment2;
import in.torvenor.sdk.kyc.TorvenorNetworkUtil;
import in.torvenor.sdk.kyc.TorvenorUtil;
import in.torvenor.sdk.kyc.R;
import in.torvenor.sdk.kyc.callback.TorvenorCallbacks;
import in.torvenor.sdk.kyc.mlkit.TorvenorMLCameraFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs ID-card analysis, selfie capture and offline KYC in one screen by swapping fragments into
 * torvenor_cam_container. Every way out goes through close(), which reports a result code to
 * TorvenorCallbacks and finishes the activity.
 */
public class TorvenorIDAnalysisActivity extends AppCompatActivity implements TorvenorCameraFragment.TorvenorCameraListener,
                                                                          TorvenorExternalWebViewFragment2.TorvenorExternalWebViewListener,
                                                                          TorvenorMLCameraFragment.TorvenorMLCameraListener,
                                                                          TorvenorNetworkRepository.OnAPIResponseListener {

    /**
     * Set to this in onCreate and used as the context for utility calls and inside posted
     * runnables.
     */
    private Activity mActivity;

    /**
     * Each start method reuses an existing instance, so the flags passed at creation stay fixed
     * until the matching remove method sets the field back to null.
     */
    private TorvenorCameraFragment torvenorCameraFragment = null;
    private TorvenorExternalWebViewFragment2 torvenorExternalWebViewFragment2 = null;
    private TorvenorMLCameraFragment mlCameraFragment = null;

    private ImageView img_front;
    private ImageView img_back;
    private TextView torvenor_txt_front;
    private TextView  torvenor_txt_back;
    private TextView  torvenor_retake_back;
    private TextView  torvenor_retake_front;

    private LinearLayout lnr_layout_front;
    private LinearLayout lnr_layout_back;

    private FrameLayout torvenor_cam_container;
    private Button btn_upload;
    private TextView torvenor_txt_doc_type;
    private RelativeLayout torvenor_layout_loader;
    private RelativeLayout loader_layout;

    private ProgressBar progress_loader;
    private TextView txt_loading;
    private TextView torvenor_txt_error;

    /**
     * Marks the next capture as a face picture, which picks the lens in startMLCameraScreen. It is
     * switched on by upload clicks and cleared by enableRetakeButton.
     */
    private boolean isSelfie;
    /**
     * Set only by enableRetakeButton; the next upload click then restarts the whole task under a
     * new request id.
     */
    private boolean isRetake;
    /**
     * Base64 JPEG strings that stay empty until the matching capture. An empty back image is sent
     * as is when only the front was taken.
     */
    private String base64FrontImage = "";
    private String base64backImage = "";
    private String base64SelfieImage = "";
    /**
     * Holds the card image for the face-match request; it is filled by a delayed post in
     * doFaceMatch.
     */
    private String base64SelfieImage2 = "";
    /**
     * URI strings passed to updateAnalysisResult in close; each stays null if that picture was
     * never taken.
     */
    private String selife_uri;
    private String front_uri;
    private String back_uri;

    /**
     * Passed to the camera fragments and cleared in onImageTaken, so later cameras open in
     * front-only mode.
     */
    private boolean isBackRequired;
    private String environment = null;
    private String baseUrl = null;
    private String clientId = null;
    private String clientSecret = null;
    private String logo = null;
    /**
     * Stays null when the extra is absent and is sent as is with every request.
     */
    private String referenceId;
    private String uniqueRequestId;
    /**
     * The id actually sent to the server. It starts equal to uniqueRequestId, is replaced on each
     * retake by regenerateRequestId and is cleared in close.
     */
    private String regenerate_uniqueRequestId;

    private boolean isFacematch;
    private boolean isFaceDetection;
    private boolean isBothSide;
    private boolean verify;
    private boolean idTypeValidation;
    private boolean isLivenessOn;
    /**
     * Defaults to 0 when the extra is missing; it is only forwarded to the ML camera fragment.
     */
    private int numberOfDetection;

    private String task_type;
    /**
     * The integer extra kept as text, for example 80 becomes "80" and a missing extra becomes "0".
     */
    private String faceMatchPercentage;

    /**
     * Stays empty when ID_TYPE_LIST is not supplied, which also hides the document-type label.
     */
    private List<TorvenorIDCardType> cardTypeList = new ArrayList<>();
    private String idType = null;

    //Offline kyc fields
    private String zipBase64 = "";
    /**
     * Filled by onPhysicalKycDownloadSuccess and sent by uploadKYCToServer.
     */
    private String kycShareCode = "";
    private File zipKycFile = null;
    /**
     * Set once the offline KYC download succeeds and never cleared here, so from then on every
     * upload click goes to selfie capture.
     */
    private boolean isXMLDownload;
    /**
     * Chosen by which retake label was tapped and passed to the ML camera on creation.
     */
    private boolean isBackRetake;

    private String[] checkForRequiredPermission = {Manifest.permission.CAMERA};
    /**
     * Counts regenerated request ids to make each retake id distinct; close resets it to 0.
     */
    private int retake_count = 0;
    /**
     * While true, back presses are ignored. onHttpNetworkError sets it and onExternalWebViewError
     * clears it.
     */
    public boolean isErrorPop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torvenor_id_analysis2);
        // Locks the screen to its current orientation. A rotation would recreate the activity and
        // lose the images and flags, which live only in fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        mActivity = this;
        // Must run before initView, because initView starts the task and that reads task_type and
        // the flags loaded here.
        setBundleData();

        initView();
    }

    private void initView() {
        torvenor_txt_doc_type = findViewById(R.id.torvenor_txt_doc_type);
        img_front = findViewById(R.id.img_front);
        img_back = findViewById(R.id.img_back);
        torvenor_retake_back = findViewById(R.id.torvenor_retake_back);
        torvenor_retake_front = findViewById(R.id.torvenor_retake_front);

        torvenor_cam_container = findViewById(R.id.torvenor_cam_container);
        btn_upload = findViewById(R.id.torvenor_btn_upload);

        torvenor_txt_back = findViewById(R.id.torvenor_txt_back);
        torvenor_txt_front = findViewById(R.id.torvenor_txt_front);

        lnr_layout_back = findViewById(R.id.lnr_layout_back);
        lnr_layout_front = findViewById(R.id.lnr_layout_front);
        torvenor_layout_loader = findViewById(R.id.torvenor_layout_loader);
        loader_layout = findViewById(R.id.loader_layout);

        progress_loader = findViewById(R.id.progress_loader);
        txt_loading = findViewById(R.id.txt_loading);
        torvenor_txt_error = findViewById(R.id.torvenor_txt_error);

        // Everything but the camera container starts hidden; the capture callbacks reveal the
        // thumbnails and button later.
        hideImageViews();
        btn_upload.setVisibility(View.GONE);
        torvenor_layout_loader.setVisibility(View.GONE);
        torvenor_txt_error.setVisibility(View.GONE);

        TorvenorUtil.sendBroadcastMessage(this, "SESSION_START");

        initializeOnclick();
        // Listeners are attached first, because this call may already open a camera or close the
        // flow.
        permissionCheckAndExecuteTask();
        setDocumentType();
        updatePrimaryColor();


    }

    private void setBundleData() {

        environment = getIntent().getStringExtra("environment");
        task_type = getIntent().getStringExtra("task_type");
        baseUrl = getIntent().getStringExtra("base_url");
        clientId = getIntent().getStringExtra("client_id");
        clientSecret = getIntent().getStringExtra("client_secret");
        // A key that is missing reads as false, so every optional feature is off unless the caller
        // passes it.
        isFacematch = getIntent().getExtras().getBoolean("face_match");
        isFaceDetection = getIntent().getExtras().getBoolean("enableFaceDetection");
        isBothSide = getIntent().getExtras().getBoolean("both_side");
        verify = getIntent().getExtras().getBoolean("verify");
        idTypeValidation = getIntent().getExtras().getBoolean("ID_TYPE_VALIDATE");
        isLivenessOn = getIntent().getExtras().getBoolean("liveness_on");
        numberOfDetection = getIntent().getIntExtra("number_detection", 0);
        faceMatchPercentage = String.valueOf(getIntent().getIntExtra("face_match_percent", 0));

        // idType is the name of the first listed card type. For a list [X, Y] it is "X", and only
        // that type passes when ID_TYPE_VALIDATE is on.
        if (getIntent().getParcelableArrayListExtra("ID_TYPE_LIST") != null) {
            cardTypeList = getIntent().getParcelableArrayListExtra("ID_TYPE_LIST");
            assert cardTypeList != null;
            idType = cardTypeList.size() > 0 ? cardTypeList.get(0).name() : null;
        }

        if (getIntent().hasExtra("logo")) {
            logo = getIntent().getStringExtra("logo");
        }

        if (getIntent().hasExtra("reference_id")) {
            referenceId = getIntent().getStringExtra("reference_id");
        }

        // Both ids start the same; only regenerate_uniqueRequestId changes on retakes.
        if (getIntent().hasExtra("unique_request_id")) {
            uniqueRequestId = getIntent().getStringExtra("unique_request_id");
            regenerate_uniqueRequestId = uniqueRequestId;
        }
    }

    /**
     * The camera permission is checked, not requested: if face match, selfie or both sides is
     * needed without it, the flow closes with TORVENOR_PERMISSIONS_REQUIRED. Any task type other than
     * ID_ANALYSIS or SELFIE goes to offline KYC.
     */
    private void permissionCheckAndExecuteTask() {
        if ((isFacematch || task_type.equals(TorvenorTaskType.SELFIE.name()) || isBothSide) && !TorvenorUtil.permissionsGranted(mActivity, checkForRequiredPermission)) {
            TorvenorException.TorvenorKYCErrorCode kycErrorCode = TorvenorException.TorvenorKYCErrorCode.TORVENOR_PERMISSIONS_REQUIRED;
            close(kycErrorCode.getErrorCode(), kycErrorCode.getMessage());
        } else {
            if (task_type.equals(TorvenorTaskType.ID_ANALYSIS.name()) || task_type.equals(TorvenorTaskType.SELFIE.name())) {
                validateCameraSide();
            } else {
                startOFFLineKyc();
            }
        }
    }

    /**
     * Sets the capture flags for the task and opens the camera. The last branch is reached from
     * checkForKycFaceMatch during offline KYC, where it turns on selfie capture only if face match
     * was requested. The SELFIE branch leaves isBackRequired unchanged.
     */
    private void validateCameraSide() {
        if (task_type.equals(TorvenorTaskType.ID_ANALYSIS.name()) && isBothSide) {
            isBackRequired = true;
            isSelfie = false;
        } else if (task_type.equals(TorvenorTaskType.ID_ANALYSIS.name())) {
            isBackRequired = false;
            isSelfie = false;
        } else if (task_type.equals(TorvenorTaskType.SELFIE.name())) {
            isSelfie = true;
        } else {
            isSelfie = isFacematch;
        }
        chooseCameraType();
    }

    private void initializeOnclick() {

        // The branches are tested in order, so an offline KYC session (isXMLDownload) always goes
        // back to selfie capture, even after a failed match has set isRetake.
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isXMLDownload) {
                    isRetake = false;
                    isSelfie = isFacematch;
                    // A new id such as base_OKYC_1 marks the repeat attempt, so the server sees it
                    // as a separate request.
                    regenerate_uniqueRequestId = regenerateRequestId();
                    hideUpload();
                    chooseCameraType();
                } else if (isRetake) {
                    isRetake = false;
                    regenerate_uniqueRequestId = regenerateRequestId();
                    permissionCheckAndExecuteTask();
                    hideUpload();
                    hideLoader();
                } else if (!isSelfie && isFacematch) {
                    isSelfie = isFacematch;
                    hideUpload();
                    chooseCameraType();
                } else {
                    uploadData();
                }
            }
        });

        // Reopens the ML camera for the front side. The fragment is only rebuilt, and so only
        // picks up the new isBackRetake, if it was removed earlier.
        torvenor_retake_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBackRetake = false;
                hideUpload();
                startMLCameraScreen();
            }
        });
        torvenor_retake_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBackRetake = true;
                hideUpload();
                startMLCameraScreen();
            }
        });

    }

    /**
     * Builds the camera fragment once and then reuses it for every later call, so the selfie and
     * back-side flags are those from its first creation.
     */
    private void startCameraScreen() {
        if (torvenorCameraFragment == null) {
            torvenorCameraFragment = TorvenorCameraFragment.newInstance(isSelfie, isBackRequired, isBackRetake);
            torvenorCameraFragment.setTorvenorCameraListener(this);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.torvenor_cam_container, torvenorCameraFragment, "");
        fragmentTransaction.commit();
    }

    /**
     * Same reuse pattern as startCameraScreen. The flags passed here apply only when
     * mlCameraFragment is null, which is the state after removeMLFragment.
     */
    private void startMLCameraScreen() {
        boolean isFacePicture = isSelfie;
        // 0 for a selfie capture, 1 for a document capture
        int lensFacing = isFacePicture ? 0 : 1;
        if (mlCameraFragment == null) {
            mlCameraFragment = TorvenorMLCameraFragment.Companion.newInstance(
                    lensFacing,
                    isLivenessOn,
                    numberOfDetection,
                    isFacePicture,
                    isBackRequired,
                    isBackRetake,
                    isFaceDetection
            );
            mlCameraFragment.setTorvenorCameraListener(this);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.torvenor_cam_container, mlCameraFragment, "");
        fragmentTransaction.commit();
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the activity state has been
     * saved, for example when a callback arrives while the screen is in the background.
     */
    private void removeMLFragment() {
        if (mlCameraFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(mlCameraFragment);
            ft.commitAllowingStateLoss();
            mlCameraFragment = null;
        }
    }

    /**
     * Removes both camera fragments, so callers do not need to know which one is showing.
     */
    private void removeFragment() {
        if (torvenorCameraFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(torvenorCameraFragment);
            ft.commitAllowingStateLoss();
            torvenorCameraFragment = null;
        }
        removeMLFragment();
    }

    private void removeKYCFragment() {
        if (torvenorExternalWebViewFragment2 != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(torvenorExternalWebViewFragment2);
            ft.commitAllowingStateLoss();
            torvenorExternalWebViewFragment2 = null;
        }
    }

    /**
     * Posted to the UI thread because it is also reached from network callbacks. Fragments are
     * removed before the result is reported and the activity finishes, so none is left attached.
     */
    private void close(final int code, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                retake_count = 0;
                regenerate_uniqueRequestId = "";
                removeFragment();
                removeKYCFragment();
                removeMLFragment();
                // The URIs are null for any picture that was not taken in this session.
                TorvenorCallbacks.getInstance().updateAnalysisResult(code, message, selife_uri, front_uri, back_uri);
                mActivity.finish();
            }
        });
    }

    private void showUpload() {
        btn_upload.setVisibility(View.VISIBLE);
        btn_upload.setAllCaps(true);
    }

    private void hideUpload() {
        // Shows the camera container again for the next capture while the button is out of the
        // way.
        torvenor_cam_container.setVisibility(View.VISIBLE);
        btn_upload.setVisibility(View.GONE);
    }

    /**
     * The "ID_CARD_ANALYSIS" request type comes back in the repository callbacks and chooses how
     * the response is parsed. A bearer token is built from the client credentials on each call.
     */
    private void uploadImageToServer() {
        TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "ANALYSIS_STARTED");
        showLoader();
        TorvenorNetworkRepository networkRepository = new TorvenorNetworkRepository(this);
        String token = TorvenorNetworkUtil.generateBearerToken(clientId, clientSecret);
        networkRepository.torvenorIDCardAnalysis(base64FrontImage, token, baseUrl, base64backImage, "ID_CARD_ANALYSIS", base64SelfieImage, isFacematch, verify, referenceId, regenerate_uniqueRequestId, faceMatchPercentage);

    }

    @SuppressLint("SetTextI18n")
    public void setDocumentType() {
        // Example: with validation on and list [X, Y], the label reads "X"; with validation off it
        // reads "[X, Y]". An empty list hides the label.
        String doctype = idTypeValidation && cardTypeList.size() > 0 ? idType : Arrays.toString(cardTypeList.toArray());
        torvenor_txt_doc_type.setVisibility(cardTypeList.size() > 0 ? View.VISIBLE : View.GONE);
        torvenor_txt_doc_type.setText("You can upload\n " + doctype);

    }

    /**
     * Opens the ML camera in every case; isSelfie decides inside startMLCameraScreen whether the
     * front or back lens is used.
     */
    public void chooseCameraType() {
        if((task_type.equals(TorvenorTaskType.SELFIE.name()) ||  isSelfie) && isFaceDetection){
            startMLCameraScreen();
        }else{
            startMLCameraScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The base method is never called, so back never finishes the activity directly. The user has
     * to confirm, and then the flow closes with code -1000.
     */
    @Override
    public void onBackPressed() {
        if(!isErrorPop) {
            DialogInterface.OnClickListener dialogListener = (dialog, which) ->
            {
                dialog.dismiss();
                TorvenorUtil.sendBroadcastMessage(mActivity, "CANCELLED_BY_USER");
                close(-1000, "User cancelled before completion.");
            };

            TorvenorUtil.showCancelDialog(mActivity, "You have not completed all the required steps. Cancel anyway?", "Do not Cancel", "Cancel", null, dialogListener);
        }
    }

    /**
     * This is called by TorvenorCameraFragment. The back flags are cleared so a later camera opens in
     * front-only, non-retake mode. The label reads "Take selfie" while a face match still has to
     * follow.
     */
    @Override
    public void onImageTaken(Uri frontUri, Uri backUri, Uri selfieUri) {
        // The camera fragment is dropped before the thumbnails are shown, so a later capture
        // starts with a new fragment.
        removeFragment();
        isBackRetake = false;
        isBackRequired = false;
        if (isFacematch)
            btn_upload.setText("Take selfie");
        else btn_upload.setText("Upload");
        if (frontUri != null) {
            showFrontImage();
            img_front.setImageURI(frontUri);
            // Images are encoded right away, so the Base64 fields are ready when uploadData runs.
            base64FrontImage = uriToBitmap(frontUri);
            front_uri = String.valueOf(frontUri);
        }
        if (backUri != null) {
            showBackImage();
            img_back.setImageURI(backUri);
            base64backImage = uriToBitmap(backUri);
            back_uri = String.valueOf(backUri);
        }

        // A selfie-only task ends here with code 10011. The message is the selfie URI as text,
        // which is "null" if none was given.
        if (task_type.equals(TorvenorTaskType.SELFIE.name())) {
            close(10011, String.valueOf(selfieUri));
            return;
        } else {
            // A selfie that came back with the documents is uploaded at once. In that case the
            // button still appears below, showing "Processing...".
            if (selfieUri != null){
                base64SelfieImage = uriToBitmap(selfieUri);
                selife_uri = String.valueOf(selfieUri);
                uploadData();
            }
        }
        showUpload();
    }

    /**
     * Camera errors end the flow with the fragment's own code and message.
     */
    @Override
    public void onError(int resultCode, String message) {
        close(resultCode, message);
    }

    public void showToast(String msg) {
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              // Centred vertically so the toast does not cover the capture
                              // controls at the bottom.
                              Toast toast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
                              toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                              toast.show();
                          }
                      }
        );

    }

    public void showFrontImage() {
        // Hides the loader layer so the front thumbnail is not covered by an old error or spinner.
        torvenor_layout_loader.setVisibility(View.GONE);
        lnr_layout_front.setVisibility(View.VISIBLE);
        torvenor_txt_front.setVisibility(View.VISIBLE);
    }

    public void showBackImage() {
        torvenor_txt_back.setVisibility(View.VISIBLE);
        lnr_layout_back.setVisibility(View.VISIBLE);
    }

    public void hideImageViews() {
        torvenor_txt_back.setVisibility(View.GONE);
        torvenor_txt_front.setVisibility(View.GONE);
        lnr_layout_back.setVisibility(View.GONE);
        lnr_layout_front.setVisibility(View.GONE);
    }

    /**
     * Disables the button and dims it to half opacity until a response comes back; only
     * enableRetakeButton makes it usable again. Any task other than ID_ANALYSIS is sent as an
     * offline KYC upload.
     */
    public void uploadData() {
        btn_upload.setText("Processing...");
        btn_upload.setClickable(false);
        btn_upload.setAlpha((float) 0.5);
        btn_upload.setAllCaps(false);

        if (task_type.equals(TorvenorTaskType.ID_ANALYSIS.name())) {
            uploadImageToServer();
        } else {
            uploadKYCToServer();
        }
    }

    /**
     * The view changes are posted to the UI thread, but hideImageViews runs straight away on the
     * calling thread.
     */
    public void showLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                torvenor_layout_loader.setVisibility(View.VISIBLE);
                loader_layout.setVisibility(View.VISIBLE);
                torvenor_txt_error.setVisibility(View.GONE);
            }
        });
        hideImageViews();
    }

    public void hideLoader() {
        // The immediate post sets "Connecting..."; 120 ms later the spinner hides and the text
        // becomes "Please wait...". The outer torvenor_layout_loader is left as is, so an error shown
        // by showErrorMessage stays visible.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loader_layout.setVisibility(View.GONE);
                txt_loading.setText("Please wait...");
            }
        }, 120);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                txt_loading.setText("Connecting...");
            }
        });
    }

    /**
     * Reuses the outer loader layer as the error panel, with the spinner part hidden, so the
     * message stays until showLoader or showFrontImage hides it.
     */
    public void showErrorMessage(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader_layout.setVisibility(View.GONE);
                torvenor_layout_loader.setVisibility(View.VISIBLE);
                torvenor_txt_error.setVisibility(View.VISIBLE);
                torvenor_txt_error.setText(error);
            }
        });
    }

    /**
     * Clearing isSelfie makes the next attempt start again from document capture, not from the
     * selfie.
     */
    public void enableRetakeButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_upload.setVisibility(View.VISIBLE);
                btn_upload.setText("Retake");
                btn_upload.setClickable(true);
                btn_upload.setAlpha((float) 1);
                btn_upload.setAllCaps(true);
                isRetake = true;
                isSelfie = false;

            }
        });
    }

    /**
     * Returns a Base64 JPEG string, not a bitmap. It is synchronized because it runs both in
     * callbacks and in the delayed posts of doFaceMatch.
     */
    public synchronized String uriToBitmap(Uri uri) {

        Bitmap mBitmap = null;
        // try-with-resources closes the content stream even when decoding fails.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            mBitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return encodeImage(mBitmap);
    }

    public String encodeImage(Bitmap bm) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 100. Base64.DEFAULT inserts a line break every 76 characters of output.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        String encImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encImage;
    }

    /**
     * Returns true only for a result the flow can finish with. A missing analysis_response throws
     * JSONException, and the caller turns that into a retake. If neither id_type nor result_meta
     * is present, it returns false without showing anything.
     */
    private boolean analysisResponseID(String apires) throws JSONException {
        JSONObject apiResponse = new JSONObject(apires);
        if (apiResponse.has("error_message")) {
            String errorMessage = apiResponse.getString("error_message");
        }
        JSONObject jsonObject = apiResponse.getJSONObject("analysis_response");

        boolean isValid = false;
        if (jsonObject.has("id_type")) {
            // The type is compared without regard to case, so an expected "X" matches a returned
            // "x".
            if (idTypeValidation && idType != null && idType.equalsIgnoreCase(jsonObject.getString("id_type"))) {
                String idType = jsonObject.getString("id_type");
                isValid = true;
            } else if (idTypeValidation) {
                isValid = false;
                enableRetakeButton();
                showErrorMessage("Please upload valid " + idType + " and retry");
                TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "ID_CARD_INVALID");
                return isValid;
            } else {
                // With validation off, any recognised document type is accepted.
                isValid = true;
            }
        }

        // The face result overrides the document check. For example, an accepted id_type with
        // match_result "NOT_MATCHED" still returns false and shows the confidence percentage.
        if (apiResponse.has("result_meta")) {
            JSONObject faceJsonObj = apiResponse.getJSONObject("result_meta");
            String faceStatus = faceJsonObj.getString("match_result");
            String faceConfidence = faceJsonObj.getString("confidence");
            if (!faceStatus.equalsIgnoreCase("MATCHED")) {
                isValid = false;
                showErrorMessage("Face not matched. Matched percentage is " + faceConfidence + "%");
                enableRetakeButton();
                TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "FACE_NOT_MATCHED");
            } else {
                isValid = true;
            }
        }
        return isValid;

    }

    public void startOFFLineKyc() {
        // The page address is the build-time base URL with "offline-kyc" appended. The fragment
        // reports a download through onPhysicalKycDownloadSuccess or a failure through
        // onExternalWebViewError.
        String OFFLINE_KYC_URL = BuildConfig.UIDAI_URL + "offline-kyc";
        if (torvenorExternalWebViewFragment2 == null) {
            torvenorExternalWebViewFragment2 = TorvenorExternalWebViewFragment2.newInstance(OFFLINE_KYC_URL, clientId, clientSecret, "native_session", baseUrl);
            torvenorExternalWebViewFragment2.setTorvenorExternalWebViewListener(this);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.torvenor_cam_container, torvenorExternalWebViewFragment2, "");
        fragmentTransaction.commit();
    }

    private void uploadKYCToServer() {
        showLoader();
        String bearerKey = TorvenorNetworkUtil.generateBearerToken(clientId, clientSecret);
        TorvenorNetworkRepository networkRepository = new TorvenorNetworkRepository(this);
        // base64SelfieImage is still empty when no selfie was taken, which is the case without
        // face match.
        networkRepository.torvenorUploadStatelessKYC(zipBase64, bearerKey, baseUrl, "OFFLINE_KYC", base64SelfieImage, isFacematch, verify, referenceId, regenerate_uniqueRequestId, kycShareCode, faceMatchPercentage);
    }

    /**
     * Any response without result_meta counts as valid. Unparseable JSON returns false without an
     * error message or retake button, so the screen stays on the loader.
     */
    public boolean kycAnalysisResponse(String apiResponse) {
        boolean isValid = true;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(apiResponse);

            if (jsonObject.has("result_meta")) {
                JSONObject faceJsonObj = jsonObject.getJSONObject("result_meta");
                String faceStatus = faceJsonObj.getString("match_result");
                String faceConfidence = faceJsonObj.getString("confidence");
                if (!faceStatus.equalsIgnoreCase("MATCHED")) {
                    isValid = false;
                    showErrorMessage("Face not matched. Matched percentage is " + faceConfidence + "%");
                    enableRetakeButton();
                    TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "FACE_NOT_MATCHED");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            isValid = false;
        }
        return isValid;
    }

    private void checkForKycFaceMatch() {
        // With face match on, a brief loader is shown and then the selfie camera opens through
        // validateCameraSide. Without face match, the downloaded zip is uploaded at once.
        if (task_type.equals(TorvenorTaskType.OFFLINE_KYC.name()) && isFacematch) {
            showLoader();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoader();
                    validateCameraSide();
                }
            }, 100);
        } else {
            uploadKYCToServer();
        }
    }

    @Override
    public void onPhysicalKycDownloadSuccess(File zipFile, String kycShareCode, String base64EncodedString) {
        // The web view is removed first so the camera can take over the container. The zip and
        // share code are kept for the later upload.
        removeKYCFragment();
        isXMLDownload = true;
        this.zipKycFile = zipFile;
        this.kycShareCode = kycShareCode;
        this.zipBase64 = base64EncodedString;
        checkForKycFaceMatch();
    }

    @Override
    public void onExternalWebViewError(int code, String message) {
        isErrorPop = false;
        close(code, message);
    }

    @Override
    public void onHttpNetworkError(boolean pop) {
        // Only records whether a network error dialog is up, so onBackPressed can skip its own
        // dialog.
        isErrorPop = pop;
    }

    @Override
    public void onOfflineKYCSuccess(@NotNull String offlineKYCSuccessMessage) {

    }

    //Repository interface method
    @Override
    public void onIDCardAnalysisSuccess(String response, int responsecode, String requestType) {
        hideLoader();
        // An empty or missing request type cannot be routed and ends the flow with code 1009.
        if (requestType != null && !"".equals(requestType)) {
            if (requestType.equals("ID_CARD_ANALYSIS")) {
                try {
                    if (analysisResponseID(response)) {
                        TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "ANALYSIS_SUCCESS");
                        // The raw server response is handed back as the result message with code
                        // 1006.
                        close(1006, response);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed leaves the user with a Retake button
                    // instead of ending the flow.
                    enableRetakeButton();
                }
            } else if (requestType.equals("OFFLINE_KYC")) {
                if (kycAnalysisResponse(response)) {
                    // The downloaded zip is deleted before closing with code 1001. On a failed
                    // match it is kept so the selfie can be retried against it.
                    TorvenorUtil.deleteFile(TorvenorIDAnalysisActivity.this, zipKycFile);
                    TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "OFFLINE_KYC_SUCCESS");
                    close(1001, response);
                }
            }
        } else {
            close(1009, "Something went wrong.");
        }
    }

    @Override
    public void onIDCardsAnalysisFailure(int responseCode, String errorMessage, String requestType) {
        handleFailureResponse(responseCode, errorMessage, requestType);
    }

    private void handleFailureResponse(int responseCode, String errorMessage, String requestType) {
        // HTTP 400 is treated as a retryable input problem: the server's "message" text is shown
        // if present and a retake is offered. Any other code ends the flow with that code and the
        // raw error text.
        if (responseCode == 400) {
            try {
                JSONObject jsonObject = new JSONObject(errorMessage);
                if (jsonObject.has("message")) {
                    showErrorMessage(jsonObject.getString("message"));
                }
                enableRetakeButton();
                TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "ANALYSIS_FAILURE_RE_TAKE");

            } catch (JSONException e) {
                e.printStackTrace();
                enableRetakeButton();
            }
        } else {
            // Any request type other than ID_CARD_ANALYSIS broadcasts OFFLINE_KYC_FAIL.
            if(requestType.equals("ID_CARD_ANALYSIS")){
                TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "ANALYSIS_FAILURE");
            }else{
                TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "OFFLINE_KYC_FAIL");
            }
            hideLoader();
            close(responseCode, errorMessage);
        }
    }

    /**
     * Builds the id from the original one, not from the last regenerated one. For example, with
     * uniqueRequestId "abc" during ID_ANALYSIS, the first retake gives "abc_IDA_1" and the next
     * "abc_IDA_2".
     */
    public String regenerateRequestId() {

        regenerate_uniqueRequestId = "";
        retake_count = retake_count + 1;
        String task_types = "";
        if (task_type.equals(TorvenorTaskType.ID_ANALYSIS.name())) {
            task_types = "IDA";
        } else if (task_type.equals(TorvenorTaskType.OFFLINE_KYC.name())) {
            task_types = "OKYC";
        } else if (task_type.equals(TorvenorTaskType.SELFIE.name())) {
            task_types = "selfie";
        } else {
            // An unknown task type is used as its own suffix.
            task_types = task_type;
        }
        return uniqueRequestId + "_" + task_types + "_" + retake_count;
    }

    /**
     * Applies the configured primary colour to the button, both retake labels and the spinner
     * tint.
     */
    public void updatePrimaryColor(){
        btn_upload.setBackgroundColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));
        torvenor_retake_back.setTextColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));
        torvenor_retake_front.setTextColor(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity));
        progress_loader.setIndeterminateTintList(ColorStateList.valueOf(TorvenorCustomizeColor.getInstance().getPrimaryColor(mActivity)));
    }


    @Override
    public void onMLImageCaptured(@NotNull Uri imageUri) {
        removeMLFragment();
        if (imageUri != null && !task_type.equals(TorvenorTaskType.SELFIE.name())){
            base64SelfieImage = uriToBitmap(imageUri);
            selife_uri = String.valueOf(imageUri);
            uploadData();
        } else
            close(10011, String.valueOf(imageUri));
    }

    @Override
    public void doFaceMatch(@NotNull Uri cardUri, @NotNull Uri selfieUri) {
        removeMLFragment();
        showLoader();
        TorvenorNetworkRepository networkRepository = new TorvenorNetworkRepository(this);
        // The selfie is encoded now and the card image in the first post below.
        base64SelfieImage = uriToBitmap(selfieUri);
        selife_uri = String.valueOf(selfieUri);
        // Both posts use the same 100 ms delay on the main looper, and messages due at the same
        // time run in the order they were posted. So base64SelfieImage2 is filled before the
        // request is built.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                base64SelfieImage2 = uriToBitmap(cardUri);
            }
        }, 100);

        // Sent as the face-match flag of the request, so the server compares the two images.
        isFacematch = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                networkRepository.doFaceMatch(TorvenorNetworkUtil.generateBearerToken(clientId, clientSecret), base64SelfieImage, base64SelfieImage2, baseUrl, "FACE_MATCH", isFacematch, verify, referenceId, regenerate_uniqueRequestId, faceMatchPercentage);
            }
        }, 100);
    }

    //Repository interface method
    @Override
    public void onFaceMatchResult(@Nullable String s, int i, @Nullable String s1) {
        hideLoader();
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.has("result_meta")) {
                JSONObject faceJsonObj = jsonObject.getJSONObject("result_meta");
                String faceStatus = faceJsonObj.getString("match_result");
                String faceConfidence = faceJsonObj.getString("confidence");
                if (!faceStatus.equalsIgnoreCase("MATCHED")) {
                    showErrorMessage("Face not matched. Matched percentage is " + faceConfidence + "%");
                    enableRetakeButton();
                    TorvenorUtil.sendBroadcastMessage((Activity) mActivity, "FACE_NOT_MATCHED");
                } else {
                    close(10011, selife_uri);
                }
            }
        } catch (Exception exception) {
            // Any failure here, including a null or malformed response, falls back to a retake
            // instead of ending the flow.
            enableRetakeButton();
        }
    }

    @Override
    public void onMLError(int i, @Nullable String s) {

    }

    @Override
    public void requestDetailerResponse(@NotNull String response) {

    }

    @Override
    public void requestDetailerFailure(int code, @NotNull String message) {
        close(code, message);
    }

    @Override
    public void onCaptchaLoad(@NotNull Bitmap bitmap) {

    }

    @Override
    public void onCaptchaLoadFailure() {

    }

    @Override
    public void onZipFileDownloadSuccess(@NotNull InputStream inputStream) {

    }

    @Override
    public void onOTPVerify(@NotNull String response, int responseCode, String requestType) {

    }

}
